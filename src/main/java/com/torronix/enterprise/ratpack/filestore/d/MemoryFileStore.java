/*
 * Keeps cache entries in memory as lists of Netty buffers, tracked in a concurrent set of handles.
 * storeBytes wraps a byte array, and add collects a reader's whole stream before it registers the
 * entry. evict and shutdown release the references the store holds, while readers get retained
 * slices that they release themselves. evictAll stores a key list that getSize measures, and
 * running listEntries sets the sealed flag.
 */
package com.torronix.enterprise.ratpack.filestore.d;

import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.ratpack.filestore.BackingStore;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;
import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.CompositeByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCounted;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.reactivestreams.Publisher;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.stream.Streams;
import ratpack.util.Exceptions;

public final class MemoryFileStore implements BackingStore<MemoryFileStore.MemoryEntry> {

    /**
     * Membership is by identity, since MemoryEntry does not override equals, so two entries under
     * one key both stay here.
     */
    private final Set<MemoryEntry> handles = ConcurrentHashMap.newKeySet();
    private final List<CacheKey> retainedKeys = new ArrayList<>();
    private boolean sealed;
    private long capacityBytes = Long.MAX_VALUE;

    @Override
    public Promise<List<MemoryEntry>> listEntries() {
        return Promise.sync(() -> {
            // The flag is set when the promise runs, not when listEntries is called, because
            // Promise.sync defers its block.
            sealed = true;
            return new ArrayList<>(handles);
        });
    }

    public MemoryEntry storeBytes(CacheKey key, byte[] bytes, EntryMetadata metadata) {
        // wrappedBuffer shares the array without copying, and the size is fixed from the array's
        // length at this point.
        MemoryEntry handle = new MemoryEntry(key, List.of(Unpooled.wrappedBuffer(bytes)), bytes.length, metadata);
        handles.add(handle);
        return handle;
    }

    @Override
    public Promise<MemoryEntry> add(CacheKey key, EntrySource.Reader reader) {
        class ChunkCollector implements Consumer<ByteBuf> {
            private final List<ByteBuf> chunks = new ArrayList<>();
            /**
             * This is a running total of readable bytes as chunks arrive: chunks of 10 and 6 bytes
             * give 16.
             */
            private int size;

            public void addChunk(ByteBuf byteBuf) {
                size += byteBuf.readableBytes();
                chunks.add(byteBuf);
            }

            @Override
            public void accept(ByteBuf byteBuf) {
                addChunk(byteBuf);
            }
        }

        ChunkCollector acc = new ChunkCollector();
        return com.torronix.ratpack.stream.Streams.forEach(reader.publish(), acc)
            .map(() -> {
                // This is reached only after the stream completes, and the new entry takes over
                // every collected chunk.
                MemoryEntry handle = new MemoryEntry(key, acc.chunks, acc.size, reader.metadata());
                handles.add(handle);
                return handle;
            })
            .onError(any -> {
                // On failure the chunks gathered so far are released, since no entry will own
                // them, and then the error is rethrown.
                acc.chunks.forEach(ReferenceCounted::release);
                throw Exceptions.toException(any);
            });
    }

    @Override
    public Operation evict(MemoryEntry handle) {
        return Operation.of(() -> {
            // Removes the handle, then drops the store's reference to each chunk; slices already
            // given to readers keep their own references.
            handles.remove(handle);
            handle.release();
        });
    }

    @Override
    public Operation shutdown() {
        // Releases every entry's chunks but leaves the handles in the set.
        return Operation.of(() -> handles.forEach(MemoryEntry::release));
    }

    @Override
    public Promise<Long> evictAll(List<CacheKey> keys) {
        // flatten defers this block, so the retained list is replaced only when the promise runs,
        // and the result is getSize over the new keys.
        return Promise.flatten(() -> {
            retainedKeys.clear();
            retainedKeys.addAll(keys);
            return getSize();
        });
    }

    @Override
    public Promise<ByteSize> getSummary() {
        // each entry is counted with a fixed overhead of 32 bytes
        long totalMetadataBytes = handles.size() * 32L;
        // Entries of 100, 200 and 300 bytes give 600 content bytes plus 3 × 32 = 96 overhead, so
        // 696 are used and the result is capacityBytes minus 696.
        long totalContentBytes = handles.stream().mapToLong(MemoryEntry::size).sum();
        long usedBytes = totalContentBytes + totalMetadataBytes;
        return Promise.value(ByteSize.ofBytes(capacityBytes - usedBytes));
    }

    @Override
    public Promise<Long> getSize() {
        // Keys match a lowercase ASCII pattern, so each UTF-8 length equals the character count:
        // retained keys "ns/a1" and "b2" give 5 + 2 = 7.
        return Promise.sync(() -> retainedKeys.stream().mapToLong(k -> k.asString().getBytes(StandardCharsets.UTF_8).length).sum());
    }

    public Set<MemoryEntry> getHandles() {
        return handles;
    }

    public List<CacheKey> getRetainedKeys() {
        return retainedKeys;
    }

    public boolean isSealed() {
        return sealed;
    }

    public void setCapacityBytes(long capacityBytes) {
        this.capacityBytes = capacityBytes;
    }

    final static class MemoryEntry implements StreamableEntry {

        private final CacheKey key;
        private final List<ByteBuf> chunks;
        private final int size;
        private final EntryMetadata metadata;

        MemoryEntry(CacheKey key, List<ByteBuf> chunks, int size, EntryMetadata metadata) {
            this.key = key;
            this.chunks = chunks;
            this.size = size;
            this.metadata = metadata;
        }

        @Override
        public CacheKey key() {
            return key;
        }

        @Override
        public long size() {
            return size;
        }

        @Override
        public Publisher<ByteBuf> publish() {
            // Each emitted buffer is a retained slice over the chunk's memory, so the subscriber
            // releases it while the stored chunk stays readable.
            return Streams.publish(chunks).map(ByteBuf::retainedSlice);
        }

        @Override
        public InputStream openStream() {
            if (chunks.size() == 1) {
                return new ByteBufInputStream(chunks.get(0).retainedSlice(), true);
            }
            CompositeByteBuf compositeByteBuf = ByteBufAllocator.DEFAULT.compositeBuffer(chunks.size());
            // Passing true advances the writer index so each slice's bytes are readable, and
            // closing the stream releases the composite and its slices.
            chunks.forEach(chunk -> compositeByteBuf.addComponent(true, chunk.retainedSlice()));
            return new ByteBufInputStream(compositeByteBuf, true);
        }

        @Override
        public Promise<EntryMetadata> fetchMetadata() {
            return Promise.value(metadata);
        }

        public void release() {
            chunks.forEach(ReferenceCounted::release);
        }
    }
}
