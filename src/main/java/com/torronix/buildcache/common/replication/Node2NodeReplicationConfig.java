/*
 * Holds node-to-node replication settings built through the JSON creator constructor. Each
 * argument left null falls back to a default, so every field ends up non-null. Four durations
 * cover catalog sync, catalog caching, error back-off and error reporting, and two counts limit
 * concurrent preemptive copies and catalog chunk size. Only the two counts are public; the
 * durations are package-private.
 */
package com.torronix.buildcache.common.replication;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

import java.time.Duration;

@KeepName
@KeepProperties
public final class Node2NodeReplicationConfig {

    final Duration catalogSyncFrequency;
    final Duration catalogCacheDuration;
    final Duration getCacheEntryErrorBackOffInterval;
    final Duration errorReportingFrequency;
    public final int maxConcurrentPreemptiveCopies;
    public final int maxCatalogReplicationChunkSize;

    @JsonCreator
    public Node2NodeReplicationConfig(
        Duration catalogSyncFrequency,
        Duration catalogCacheDuration,
        Duration getCacheEntryErrorBackOffInterval,
        Duration errorReportingFrequency,
        Integer maxConcurrentPreemptiveCopies,
        Integer maxCatalogReplicationChunkSize
    ) {
        this.catalogSyncFrequency = MoreObjects.firstNonNull(catalogSyncFrequency, Duration.ofSeconds(1));
        this.catalogCacheDuration = MoreObjects.firstNonNull(catalogCacheDuration, Duration.ofSeconds(30));
        this.getCacheEntryErrorBackOffInterval = MoreObjects.firstNonNull(getCacheEntryErrorBackOffInterval, Duration.ofSeconds(3));
        this.errorReportingFrequency = MoreObjects.firstNonNull(errorReportingFrequency, Duration.ofMinutes(30));
        // The default is applied to the Integer before it is unboxed into the int field, so a
        // missing value never unboxes null.
        this.maxConcurrentPreemptiveCopies = MoreObjects.firstNonNull(maxConcurrentPreemptiveCopies, 10);
        // CatalogReplicationHandler uses this to split full listings into CATALOG events for nodes
        // at 9.6 or later.
        this.maxCatalogReplicationChunkSize = MoreObjects.firstNonNull(maxCatalogReplicationChunkSize, 100_000);
    }

}
