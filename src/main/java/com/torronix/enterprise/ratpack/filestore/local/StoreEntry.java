/*
 * Store entry that exposes its backing file path and an operation deleting its files.
 */
package com.torronix.enterprise.ratpack.filestore.local;

import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;

import java.nio.file.Path;

import ratpack.exec.Operation;

interface StoreEntry extends StreamableEntry {
    @com.google.common.annotations.VisibleForTesting
    Path path();

    Operation deleteOperation();
}
