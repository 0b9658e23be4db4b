/*
 * Singleton in-memory holder of the cache's runtime settings, shared by the request handler and
 * the disk space monitor. It starts enabled, with the default max artifact size, no entry age
 * limit and the injected access control, and each setter replaces its value at runtime.
 */
package com.torronix.buildcache.access.control;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.util.size.ByteSize;

import java.time.Duration;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
final class DefaultCacheControl implements CacheControl {
    private static final Logger logger = LoggerFactory.getLogger(DefaultCacheControl.class);

    private ByteSize maxArtifactSize = ByteSize.DEFAULT;
    /**
     * Empty means entries never expire by age.
     */
    private Optional<Duration> maxEntryAge = Optional.empty();
    private AccessControl accessControl;
    /**
     * Volatile, so a state change made on one thread is seen by requests on other threads.
     */
    private volatile CacheState state = CacheState.ENABLED;

    @Inject
    DefaultCacheControl(AccessControl userAccessControl) {
        this.accessControl = userAccessControl;
    }

    @Override
    public ByteSize getMaxArtifactSize() {
        return maxArtifactSize;
    }

    @Override
    public void setMaxArtifactSize(ByteSize maxArtifactSize) {
        // Size changes are logged at info; the other setters log nothing.
        logger.info("Max artifact size set to {}", maxArtifactSize);
        this.maxArtifactSize = maxArtifactSize;
    }

    @Override
    public Optional<Duration> getMaxEntryAge() {
        return maxEntryAge;
    }

    @Override
    public void setMaxEntryAge(Optional<Duration> maxEntryAge) {
        this.maxEntryAge = maxEntryAge;
    }

    @Override
    public AccessControl getAccessControl() {
        return accessControl;
    }

    @Override
    public void setAccessControl(AccessControl accessControl) {
        this.accessControl = accessControl;
    }

    @Override
    public CacheState getState() {
        return state;
    }

    @Override
    public void setState(CacheState state) {
        this.state = state;
    }
}
