/*
 * Implements EvictionListener by writing each callback's arguments to an SLF4J logger at info
 * level. It keeps no state, so calls may come in any order.
 */
package com.torronix.enterprise.ratpack.filestore.cache;

import java.time.Duration;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class LoggingCacheListener implements EvictionListener {

    private static final Logger log = LoggerFactory.getLogger(LoggingCacheListener.class);

    @Override
    public void onSpaceChanged(long files, long bytes) {
        log.info("Cache init with {} entries and {} bytes", files, bytes);
    }

    @Override
    public void onEntryAdded(CacheKey key, long bytes) {
        log.info("Cache eviction of {} bytes for id {}", bytes, key);
    }

    @Override
    public void onReset() {
        log.info("Cache purge start");
    }

    @Override
    public void onEntryRemoved(CacheKey key, long bytes, EvictionListener.EvictionScope type) {
        // name() logs the enum constant's declared name, not its toString().
        log.info("Purge {} of {} bytes ({})", key, bytes, type.name());
    }

    @Override
    public void onAgeLimitChanged(long entries, long bytes, Duration elapsedTime) {
        // toMillis truncates, so 2.5 ms of elapsed time prints as 2ms.
        log.info("Cache purge complete, purged {} entries and {} bytes in {}ms", entries, bytes, elapsedTime.toMillis());
    }

}
