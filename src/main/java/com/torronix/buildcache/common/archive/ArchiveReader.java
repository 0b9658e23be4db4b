/*
 * Reads archive metadata from a stored entry, delivering the result asynchronously as a Promise.
 */
package com.torronix.buildcache.common.archive;

import ratpack.exec.Promise;

import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;

public interface ArchiveReader {

    Promise<ArchiveMetadata> read(StreamableEntry input);

}
