/*
 * Describes a cache user with a plain-text password and an access level. It converts to and from
 * the RPC UserCredentials type and to PasswordCredentials for authentication. Equality and hashing
 * cover all four fields.
 */
package com.torronix.buildcache.common.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.torronix.buildcache.rpc.access.UserCredentials;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.auth.basic.PasswordCredentials;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class CacheUser {

    @NotNull
    public final AnonymousAccessLevel level;

    @NotEmpty
    public final String username;

    /**
     * Has no constraint, so it may be null.
     */
    public final String password;

    public final String note;

    @JsonCreator
    public CacheUser(String username, String password, AnonymousAccessLevel level, String note) {
        this.username = username;
        this.password = password;
        this.level = level;
        this.note = note;
    }

    public static CacheUser fromRpc(UserCredentials user) {
        return new CacheUser(user.username, user.password, AnonymousAccessLevel.fromRpc(user.level), user.note);
    }

    /**
     * Passes the username and password through unchanged, including nulls.
     */
    public PasswordCredentials toCredentials() {
        return new PasswordCredentials(username, password);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CacheUser cacheUser = (CacheUser) o;
        return level == cacheUser.level &&
            Objects.equal(username, cacheUser.username) &&
            Objects.equal(password, cacheUser.password) &&
            Objects.equal(note, cacheUser.note);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(level, username, password, note);
    }

    @Override
    public String toString() {
        // Replaces each password character with an asterisk, and shows a null password as an empty
        // mask. For example, "secret" prints as ******, which shows the password's length but not
        // its value.
        return "CacheUser{" +
            username + ":" + Strings.repeat("*", Strings.nullToEmpty(password).length()) +
            " (" + level + ") '" + note + "'" +
            '}';
    }

    public UserCredentials toRpc() {
        // Throws if level is null, because it calls level.toRpc().
        return new UserCredentials(username, password, level.toRpc(), note);
    }
}
