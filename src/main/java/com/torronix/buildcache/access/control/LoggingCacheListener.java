/*
 * Default event listener that writes each cache event as one info log line with the key and, for
 * hits and stores, the size in bytes; it logs nothing else.
 */
package com.torronix.buildcache.access.control;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class LoggingCacheListener implements CacheEventListener {
    private static final Logger logger = LoggerFactory.getLogger(LoggingCacheListener.class);

    @Override
    public void onMiss(CacheKey key, String remoteAddress) {
        logger.info("Cache miss for key {}", key);
    }

    @Override
    public void onHit(CacheKey key, long size, String remoteAddress) {
        logger.info("Cache hit of {} bytes for key {}", size, key);
    }

    /**
     * A store logs the same line whether or not it overwrote an entry.
     */
    @Override
    public void onStore(CacheKey key, long size, String remoteAddress, boolean overwrite) {
        logger.info("Cache store of {} bytes for key {}", size, key);
    }

    @Override
    public void onRedundantStore(CacheKey key, String remoteAddress) {
        logger.info("Redundant cache store for key {}", key);
    }
}
