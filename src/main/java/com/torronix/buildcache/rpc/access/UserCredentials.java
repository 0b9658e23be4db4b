/*
 * Holds a user's name, plaintext password and access level, plus an optional note, with
 * bean-validation rules on the required fields.
 */
package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class UserCredentials {

    @NotBlank
    public final String username;

    @NotBlank
    public final String password;

    @NotNull
    public final UserAccessLevel level;

    public final String note;

    @JsonCreator
    public UserCredentials(String username, String password, UserAccessLevel level, String note) {
        this.username = username;
        this.password = password;
        this.level = level;
        this.note = note;
    }
}
