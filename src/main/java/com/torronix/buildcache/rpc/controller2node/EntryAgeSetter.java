/*
 * Fluent setter for the maximum entry age filter, returning B for chaining.
 */
package com.torronix.buildcache.rpc.controller2node;

public interface EntryAgeSetter<B> {
    B maxEntryAge(EntryAgeFilter filter);
}
