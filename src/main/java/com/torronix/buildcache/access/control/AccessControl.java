/*
 * Decides who may use the cache: it looks up password credentials, supplies the grant for
 * unauthenticated requests and reports whether any users exist. Instances are built by passing a
 * callback that fills in a spec.
 */
package com.torronix.buildcache.access.control;

import com.torronix.ratpack.auth.basic.PasswordCredentials;
import com.torronix.ratpack.auth.basic.UserCredentials;

import java.util.Optional;
import java.util.function.Consumer;

public interface AccessControl {
    /**
     * No users and anonymous read-write, so every request is served without credentials being
     * parsed.
     */
    AccessControl DEFAULT = create(s -> s.withAnonymous(CachePermission.READ_WRITE));

    Optional<AccessGrant> findUser(PasswordCredentials credentials);
    AccessGrant getAnonymousGrant();
    boolean hasNoUsers();

    static AccessControl create(Consumer<? super AccessControlSpec> consumer) {
        return UserAccessControl.create(consumer);
    }

    interface AccessControlSpec {
        AccessControlSpec withAnonymous(CachePermission permission);
        AccessControlSpec withUser(UserCredentials credentials, CachePermission permission);
    }
}
