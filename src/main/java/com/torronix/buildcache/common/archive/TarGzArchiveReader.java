/*
 * Reads the stream as gzip-compressed tar, scans it for an entry named exactly METADATA, and loads
 * that entry as a Java properties file. The result is ArchiveMetadata of type TAR_GZ, or EMPTY
 * when there is no such entry.
 */
package com.torronix.buildcache.common.archive;

import com.google.common.collect.Maps;
import com.google.inject.Singleton;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import ratpack.exec.Blocking;
import ratpack.exec.Promise;

import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;

@Singleton
final class TarGzArchiveReader implements ArchiveReader {

    @Override
    public Promise<ArchiveMetadata> read(StreamableEntry entry) {
        // The stream and decompression work blocks, so it runs on Ratpack's blocking thread pool
        // instead of the event loop.
        return Blocking.get(() -> {
            try (InputStream fileIn = entry.openStream()) {
                try (TarArchiveInputStream tar = new TarArchiveInputStream(new GZIPInputStream(fileIn))) {
                    TarArchiveEntry tarEntry;
                    while ((tarEntry = tar.getNextTarEntry()) != null) {
                        if (tarEntry.getName().equals("METADATA")) {
                            Properties properties = new Properties();
                            // TarArchiveInputStream returns only the current entry's bytes, so
                            // load stops at the end of METADATA. The first matching entry wins.
                            properties.load(tar);
                            return new ArchiveMetadata(ArchiveMetadata.ArchiveType.TAR_GZ, Maps.fromProperties(properties));
                        }
                    }
                } catch (IOException e) {
                    // ignored, the entry is reported without metadata
                }
            }
            // Returned when no METADATA entry exists, or when reading the archive failed.
            return ArchiveMetadata.EMPTY;
        });
    }

}
