/*
 * Holds a user's name, salted password hash and access level, plus an optional note, as an
 * immutable value created by Jackson through its constructor.
 */
package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class HashedUserCredentials {

    @NotBlank
    public final String username;

    @NotNull
    public final SaltedHash password;

    @NotNull
    public final UserAccessLevel level;

    /**
     * The note has no constraint, so unlike the other fields it may be null.
     */
    public final String note;

    @JsonCreator
    public HashedUserCredentials(String username, SaltedHash password, UserAccessLevel level, String note) {
        this.username = username;
        this.password = password;
        this.level = level;
        this.note = note;
    }
}
