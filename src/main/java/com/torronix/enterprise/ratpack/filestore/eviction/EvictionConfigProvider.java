package com.torronix.enterprise.ratpack.filestore.eviction;

import com.torronix.enterprise.ratpack.filestore.cache.EvictionConfig;

/**
 * Supplies the eviction config; the tasks call it on every use, so they see whatever is current at
 * that moment.
 */
public interface EvictionConfigProvider {
    EvictionConfig config();
}
