/*
 * Contract for obtaining a cache entry by key, resolving to empty when none is obtained.
 */
package com.torronix.buildcache.common.replication;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;

import java.util.Optional;

import ratpack.exec.Promise;

public interface StoreReplicator {
    Promise<Optional<EntrySource>> fetch(CacheKey storeKey);
}
