/*
 * Holds the access rules used by NodeSettings_3, _4 and _5: an anonymous access level that
 * defaults to NONE and a map of users. Because NodeCacheUser_3 has no username field, the map key
 * is the only name attached to each user.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

import java.util.Collections;
import java.util.Map;

@Keep
@SettingsType
@Labels(values = "These credentials are used to restrict access to the build cache")
public interface NodeCacheCredentials_3 extends ValueType<NodeCacheCredentials_3, ImmutableNodeCacheCredentials, ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder> {
    @Labels(values = "The level of the access for anonymous users")
    default UiAccessLevel getAnonymousLevel() {
        // An absent level falls back to NONE, unlike the Optional in the older layouts;
        // NodeSettings_5 builds its default with READWRITE instead.
        return UiAccessLevel.NONE;
    }

    @Labels(values = "The users of the cache and their access level")
    default Map<String, NodeCacheUser_3> getUsers() {
        // An absent users section gives an empty map, so lookups by name simply find nothing.
        return Collections.emptyMap();
    }

    interface Spec extends BuilderBase<NodeCacheCredentials_3, ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder> {
    }
}
