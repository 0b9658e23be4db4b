/*
 * Access control built from a spec: the builder collects user grants and an anonymous permission,
 * and create turns them into an immutable map keyed by username plus one shared anonymous grant.
 * Lookups find the user by name first, then check the given credentials with the stored
 * credentials' matches.
 */
package com.torronix.buildcache.access.control;

import com.google.common.collect.Maps;
import com.torronix.ratpack.auth.basic.PasswordCredentials;
import com.torronix.ratpack.auth.basic.UserCredentials;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

final class UserAccessControl implements AccessControl {
    private final Map<String, UserGrant> users;
    private final AccessGrant anonymousGrant;

    private UserAccessControl(List<UserGrant> users, CachePermission anonymousPermission) {
        // Maps.uniqueIndex throws IllegalArgumentException when two users share a username, so
        // create fails on duplicates instead of keeping either one.
        this.users = Maps.uniqueIndex(users, u -> u.credentials.getUsername());
        this.anonymousGrant = new AnonymousGrant(anonymousPermission);
    }

    @Override
    public Optional<AccessGrant> findUser(PasswordCredentials credentials) {
        // An unknown username and a non-matching password both give empty; the final map widens
        // UserGrant to AccessGrant.
        return Optional.ofNullable(users.get(credentials.getUsername()))
                .filter(u -> u.credentials.matches(credentials))
                .map(u -> u);
    }

    @Override
    public AccessGrant getAnonymousGrant() {
        return anonymousGrant;
    }

    @Override
    public boolean hasNoUsers() {
        // Also true for a spec that set only an anonymous permission; CacheHandler then skips
        // credential parsing entirely.
        return users.isEmpty();
    }

    /**
     * Runs the consumer once on a fresh builder and builds the instance from what it recorded.
     */
    static AccessControl create(Consumer<? super AccessControlSpec> consumer) {
        AccessControlBuilder specImpl = new AccessControlBuilder();
        consumer.accept(specImpl);
        return new UserAccessControl(specImpl.grants, specImpl.anonymousPermission);
    }

    private static class AccessControlBuilder implements AccessControlSpec {
        private final List<UserGrant> grants = new ArrayList<>();
        /**
         * Anonymous callers get no access unless withAnonymous is called; repeated calls keep the
         * last permission.
         */
        private CachePermission anonymousPermission = CachePermission.NONE;

        @Override
        public AccessControlSpec withAnonymous(CachePermission permission) {
            this.anonymousPermission = permission;
            return this;
        }

        @Override
        public AccessControlSpec withUser(UserCredentials credentials, CachePermission permission) {
            grants.add(new UserGrant(credentials, permission));
            return this;
        }
    }

    private static class UserGrant implements AccessGrant {
        private final UserCredentials credentials;
        private final CachePermission permission;

        private UserGrant(UserCredentials credentials, CachePermission permission) {
            this.credentials = credentials;
            this.permission = permission;
        }

        @Override
        public boolean isAnonymous() {
            return false;
        }

        @Override
        public CachePermission getPermission() {
            return permission;
        }
    }

    private static class AnonymousGrant implements AccessGrant {
        private final CachePermission permission;

        private AnonymousGrant(CachePermission permission) {
            this.permission = permission;
        }

        @Override
        public boolean isAnonymous() {
            return true;
        }

        @Override
        public CachePermission getPermission() {
            return permission;
        }
    }
}
