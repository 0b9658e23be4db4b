/*
 * Serves a byte array held in memory as a cache entry source. openReader returns an
 * already-completed promise of a Reader that exposes the array's length, a one-buffer stream over
 * it and the entry's metadata. Discarding the entry or the reader does nothing, since nothing
 * needs releasing.
 */
package com.torronix.enterprise.ratpack.filestore.d;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.time.Instant;
import java.util.List;

import org.reactivestreams.Publisher;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.stream.Streams;

public final class ByteArrayEntry implements EntrySource {

    private final CacheKey key;
    private final long length;
    private final byte[] bytes;
    private final EntryMetadata metadata;

    public ByteArrayEntry(CacheKey key, byte[] bytes) {
        // When no metadata is given, it is stamped with the current instant.
        this(key, bytes, new EntryMetadata(Instant.now()));
    }

    public ByteArrayEntry(CacheKey key, byte[] bytes, EntryMetadata metadata) {
        this.key = key;
        // The array is kept without copying and its length is captured here, so later writes into
        // it change the streamed bytes but not the reported size.
        this.length = bytes.length;
        this.bytes = bytes;
        this.metadata = metadata;
    }

    @Override
    public EntryMetadata metadata() {
        return metadata;
    }

    @Override
    public Promise<? extends EntrySource.Reader> openReader() {
        return Promise.value(new ByteArrayEntry.Reader());
    }

    @Override
    public Operation discard() {
        return Operation.noop();
    }

    @Override
    public CacheKey key() {
        return key;
    }

    public class Reader implements EntrySource.Reader {
        @Override
        public long size() {
            return length;
        }

        @Override
        public Publisher<ByteBuf> publish() {
            // Each call wraps the shared array in a new buffer without copying, so every
            // subscription reads from offset zero.
            return Streams.publish(List.of(Unpooled.wrappedBuffer(bytes)));
        }

        @Override
        public EntryMetadata metadata() {
            return ByteArrayEntry.this.metadata();
        }

        @Override
        public Operation discard() {
            return Operation.noop();
        }
    }
}
