/*
 * An event carrying a FileStoreManagerConfig. Dispatching it to a StorageOperationFactory calls
 * that listener's createOperation with this event and returns the Operation it builds.
 */
package com.torronix.enterprise.ratpack.filestore.cache;

import com.torronix.ratpack.event.Event;

import ratpack.exec.Operation;

/**
 * The storage state computed by StorageStateMonitor, delivered to each bound StorageOperationFactory.
 */
public final class FileStoreEventListener extends Event<StorageOperationFactory> {

    public final FileStoreManagerConfig storageState;

    public FileStoreEventListener(FileStoreManagerConfig storageState) {
        this.storageState = storageState;
    }

    @Override
    public Operation dispatchTo(StorageOperationFactory listener) {
        return listener.createOperation(this);
    }
}
