/*
 * Creates a Ratpack Operation for a given FileStoreEventListener.
 */
package com.torronix.enterprise.ratpack.filestore.cache;

import ratpack.exec.Operation;

public interface StorageOperationFactory {

    Operation createOperation(FileStoreEventListener fileStoreEventListener);

}
