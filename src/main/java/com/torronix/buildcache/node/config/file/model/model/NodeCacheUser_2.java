/*
 * Describes one cache user for NodeCacheCredentials_2: access level, username, hashed password and
 * an optional note. Only the note may be absent.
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
public interface NodeCacheUser_2 extends ValueType<NodeCacheUser_2, CacheUserCredentials, CacheUserCredentials.Builder> {

    @Labels(values = "The level of the access for the build cache user")
    AccessLevel getLevel();

    @Labels(values = "The username of the user")
    String getUsername();

    /**
     * The password is a CryptographicHashedValue, which keeps hash, salt and algorithm as separate
     * fields rather than one encoded string.
     */
    @Labels(values = "The hashed password of the user")
    CryptographicHashedValue getPassword();

    @Labels(values = "Some optional free text")
    Optional<String> getNote();

    interface Spec extends BuilderBase<NodeCacheUser_2, CacheUserCredentials.Builder> {
    }
}
