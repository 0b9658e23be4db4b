package com.torronix.enterprise.ratpack.filestore;

import com.torronix.enterprise.ratpack.filestore.e.CacheEntry;
import com.torronix.enterprise.ratpack.filestore.e.StoreListing;

/**
 * IndexedFileStore invokes callbacks under its listener lock; exceptions from onStored and
 * onEvicted are only logged.
 */
public interface FileStoreListener {

    /**
     * Invoked when first adding a listener to give it the initial state of the store
     */
    default void onListing(StoreListing listing) {}

    default void onStored(CacheEntry entry) {}

    default void onEvicted(CacheEntry entry) {}

}
