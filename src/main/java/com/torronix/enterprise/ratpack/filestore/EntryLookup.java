/*
 * Declares the callback that resolves a cache key into a lazy lookup result.
 */
package com.torronix.enterprise.ratpack.filestore;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.LazyEntryLookup;

public interface EntryLookup {
	LazyEntryLookup lookup(CacheKey lookupSubject);
}
