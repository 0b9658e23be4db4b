/*
 * Describes one cache user for the map-based NodeCacheCredentials_3: access level, hashed password
 * and optional note. It has no username field, because that credentials layout keys users by name.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

@Keep
@ImmutableMarker
@Labels(values = "A user of the build cache")
public interface NodeCacheUser_3 extends ValueType<NodeCacheUser_3, CacheUserHashedCredentials, CacheUserHashedCredentials.Builder> {

    @Labels(values = "The level of the access for the build cache user")
    AccessLevel getLevel();

    /**
     * Hash and salt arrive together as one encoded string that Sha256HashedSecretString splits,
     * with no algorithm field.
     */
    @Labels(values = "The hashed password of the user")
    Sha256HashedSecretString getPassword();

    @Labels(values = "Some optional free text")
    Optional<String> getNote();

    interface Spec extends BuilderBase<NodeCacheUser_3, CacheUserHashedCredentials.Builder> {
    }
}
