/*
 * Describes a cache entry that can be opened as a Reader streaming its bytes; the entry and each
 * Reader carry metadata and their own discard step.
 */
package com.torronix.enterprise.ratpack.filestore.e;

import io.netty.buffer.ByteBuf;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.reactivestreams.Publisher;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.file.FileIo;

public interface EntrySource {

    CacheKey key();

    EntryMetadata metadata();

    Promise<? extends Reader> openReader();

    Operation discard();

    interface Reader {

        long size();

        Publisher<ByteBuf> publish();

        EntryMetadata metadata();

        default Operation writeTo(Path path) {
            // publish() is called as soon as writeTo is, while the blocking step creates parent
            // directories first and the file is then created or truncated before writing.
            return Blocking.op(() -> Files.createDirectories(path.getParent()))
                    .flatMap(FileIo.write(publish(), FileIo.open(path, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)))
                    .operation();
        }

        Operation discard();
    }
}
