/*
 * Describes a cache user whose password is stored as a SaltedHash rather than as plain text. It
 * converts to and from the RPC HashedUserCredentials type. Equality and hashing cover all four
 * fields, including the hash.
 */
package com.torronix.buildcache.common.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.Objects;
import com.torronix.buildcache.rpc.access.HashedUserCredentials;
import com.torronix.buildcache.rpc.access.SaltedHash;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class HashedCacheUser {

    @NotNull
    public final AnonymousAccessLevel level;

    @NotEmpty
    public final String username;

    /**
     * May be null. AccessControl.merge(AccessControl) treats a null here as "keep the stored
     * hash".
     */
    public final SaltedHash password;

    @Nullable
    public final String note;

    @JsonCreator
    public HashedCacheUser(String username, SaltedHash password, AnonymousAccessLevel level, @Nullable String note) {
        this.username = username;
        this.password = password;
        this.level = level;
        this.note = note;
    }

    public static HashedCacheUser fromRpc(HashedUserCredentials user) {
        return new HashedCacheUser(user.username, user.password, AnonymousAccessLevel.fromRpc(user.level), user.note);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HashedCacheUser cacheUser = (HashedCacheUser) o;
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
        // Always prints eight asterisks, whatever the hash, so nothing about the password shows.
        // The prefix is the literal "CacheUser".
        return "CacheUser{" +
            username + ":********" +
            " (" + level + ") '" + note + "'" +
            '}';
    }

    public HashedUserCredentials toRpc() {
        // Throws if level is null, because it calls level.toRpc().
        return new HashedUserCredentials(username, password, level.toRpc(), note);
    }
}
