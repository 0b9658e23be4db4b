/*
 * Mutable runtime settings that the request handler reads on each request: cache state, max upload
 * size, an optional entry age limit and the current access control.
 */
package com.torronix.buildcache.access.control;

import com.torronix.enterprise.util.size.ByteSize;

import java.time.Duration;
import java.util.Optional;

public interface CacheControl {
    CacheState getState();
    void setState(CacheState state);

    ByteSize getMaxArtifactSize();
    void setMaxArtifactSize(ByteSize size);

    Optional<Duration> getMaxEntryAge();
    void setMaxEntryAge(Optional<Duration> maxAge);

    void setAccessControl(AccessControl accessControl);
    AccessControl getAccessControl();
}
