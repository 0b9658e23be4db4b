package com.torronix.enterprise.ratpack.filestore.eviction;

import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;

/**
 * Supplies the current storage state, which MaintainSizeTask reads afresh at every eviction step.
 */
public interface StorageStateProvider {

    FileStoreManagerConfig storageState();

}
