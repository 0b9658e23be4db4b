/*
 * Outcome of authentication: whether the caller is anonymous and which cache permission it holds.
 */
package com.torronix.buildcache.access.control;

public interface AccessGrant {
    boolean isAnonymous();
    CachePermission getPermission();
}
