/*
 * Holds a known user's name and stored password, and checks credentials a request presents against
 * them.
 */
package com.torronix.ratpack.auth.basic;

import com.torronix.security.secret.SecureString;


/**
 * A username with its secret password (hashed or plain).
 */
public class BasicAuthCredentials implements UserCredentials {

    private final String username;
    private final SecureString<?> password;

    public BasicAuthCredentials(String username, SecureString<?> password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public boolean matches(PasswordCredentials credentials) {
        // The username must be equal exactly, including case. A null presented username fails
        // here. A null presented password is rejected before the stored secret is asked to
        // compare.
        return username.equals(credentials.getUsername())
            && credentials.getPassword() != null
            && password.matches(credentials.getPassword());
    }
}
