/*
 * Supplies a shared lookup that answers every cache key with an absent result.
 */
package com.torronix.enterprise.ratpack.filestore;

import com.torronix.enterprise.ratpack.filestore.e.LazyEntryLookup;

public interface EmptyEntryLookup extends EntryLookup {

	EmptyEntryLookup EMPTY = cacheKey -> LazyEntryLookup.absent();

}
