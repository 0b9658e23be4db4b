/*
 * Describes one cache user for NodeCacheCredentials_1: access level, username, plain-text password
 * and an optional note. Only the note may be absent, since the other three getters have no
 * default.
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
public interface NodeCacheUser_1 extends ValueType<NodeCacheUser_1, ImmutableNodeCacheUser, ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> {

    @Labels(values = "The level of the access for the build cache user")
    AccessLevel getLevel();

    @Labels(values = "The username of the user")
    String getUsername();

    /**
     * The password is an ordinary String, unlike the hashed forms held by NodeCacheUser_2 and
     * NodeCacheUser_3.
     */
    @Labels(values = "The password of the user")
    String getPassword();

    /**
     * The note is Optional, so a user entry without it stays valid.
     */
    @Labels(values = "Some optional free text")
    Optional<String> getNote();

    interface Spec extends BuilderBase<NodeCacheUser_1, ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> {
    }
}
