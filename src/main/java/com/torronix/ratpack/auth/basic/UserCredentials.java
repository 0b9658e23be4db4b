package com.torronix.ratpack.auth.basic;

/**
 * A known user, checked against the credentials a request presents.
 */
public interface UserCredentials {

    String getUsername();

    /**
     * True when the username is this user's and the password is this user's secret.
     */
    boolean matches(PasswordCredentials credentials);
}
