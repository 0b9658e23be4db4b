package com.torronix.ratpack.auth.basic;

import com.torronix.security.secret.SecureString;

import java.util.Objects;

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
        return username.equals(credentials.getUsername())
            && credentials.getPassword() != null
            && password.matches(credentials.getPassword());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BasicAuthCredentials that = (BasicAuthCredentials) o;
        return username.equals(that.username) && password.equals(that.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(username, password);
    }
}
