package com.torronix.ratpack.auth.basic;

import com.torronix.nullability.Nullable;


/**
 * A username and a plain password as presented, either of which may be missing.
 */
public final class PasswordCredentials {

    private static final PasswordCredentials EMPTY = new PasswordCredentials(null, null);

    @Nullable
    private final String username;
    @Nullable
    private final String password;

    public PasswordCredentials(@Nullable String username, @Nullable String password) {
        this.username = username;
        this.password = password;
    }

    public static PasswordCredentials empty() {
        return EMPTY;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    /**
     * Neither a username nor a password.
     */
    public boolean isEmpty() {
        return isBlank(username) && isBlank(password);
    }

    /**
     * Only one of username and password.
     */
    public boolean isPartial() {
        return isBlank(username) != isBlank(password);
    }

    private static boolean isBlank(@Nullable String value) {
        return value == null || value.isEmpty();
    }
}
