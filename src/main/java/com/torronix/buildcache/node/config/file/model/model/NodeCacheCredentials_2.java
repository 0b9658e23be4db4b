/*
 * Holds the access rules of the second credentials layout: an optional access level for anonymous
 * users plus a list of NodeCacheUser_2 entries, whose passwords are hashed values rather than
 * plain text. NodeSettings_2 nests it as its credentials block.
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
public interface NodeCacheCredentials_2 extends ValueType<NodeCacheCredentials_2, ImmutableNodeCacheCredentials2, ImmutableNodeCacheCredentials2.Builder> {
    @Labels(values = "The level of the access for anonymous users")
    Optional<AccessLevel> getAnonymousLevel();

    @Labels(values = "The users of the cache and their access level")
    default List<NodeCacheUser_2> getUsers() {
        // An absent users section becomes an empty list, so callers can iterate the result without
        // a null check.
        return Collections.emptyList();
    }

    interface Spec extends BuilderBase<NodeCacheCredentials_2, ImmutableNodeCacheCredentials2.Builder> {
    }
}
