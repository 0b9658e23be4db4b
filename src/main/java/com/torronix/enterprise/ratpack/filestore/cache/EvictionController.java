/*
 * Declares the operations for reading store size and storage state, replacing the eviction
 * configuration, and evicting either every entry or one key asynchronously through Ratpack
 * promises.
 */
package com.torronix.enterprise.ratpack.filestore.cache;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.CatalogSize;
import com.torronix.enterprise.ratpack.filestore.e.OptionalEntry;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

/**
 * Controlling the storage and dealing the eviction.
 */
public interface EvictionController {

    CatalogSize currentStore();

    FileStoreManagerConfig getStorageState();

    void setConfig(EvictionConfig config);

    EvictionConfig getConfig();

    Operation evictToTarget();

    Promise<OptionalEntry> evictKey(CacheKey key);

}
