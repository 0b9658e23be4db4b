/*
 * Holds the access rules of the first credentials layout: an optional access level for anonymous
 * users plus a list of users, each a NodeCacheUser_1 with a plain-text password. NodeSettings_1
 * nests it as its credentials block.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

@Keep
@SettingsType
@Labels(values = "These credentials are used to restrict access to the build cache")
public interface NodeCacheCredentials_1 extends ValueType<NodeCacheCredentials_1, ImmutableNodeCacheCredentials1, ImmutableNodeCacheCredentials1.Builder> {
    @Labels(values = "The level of the access for anonymous users")
    Optional<AccessLevel> getAnonymousLevel();

    @Labels(values = "The users of the cache and their access level")
    default List<NodeCacheUser_1> getUsers() {
        // An absent users section becomes an empty list, so callers can iterate the result without
        // a null check.
        return Collections.emptyList();
    }

    interface Spec extends BuilderBase<NodeCacheCredentials_1, ImmutableNodeCacheCredentials1.Builder> {
    }
}
