/*
 * Wraps another file store and shuts it off for good after its first compaction. Reads, loads,
 * stores and evictions take the shared side of one read-write access and check the closed flag
 * inside it. Compaction takes the exclusive side, so it waits for those calls to settle. Once the
 * store is closed, readers get a not-found result, stores are rejected and evictions return
 * absent.
 */
package com.torronix.enterprise.ratpack.filestore;

import java.time.Duration;
import java.util.function.Predicate;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.util.ReadWriteAccess;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;
import com.torronix.enterprise.ratpack.filestore.e.OptionalEntry;
import com.torronix.enterprise.ratpack.filestore.e.StoreLookupResult;
import com.torronix.enterprise.ratpack.filestore.e.StoreWriteResult;

public class GuardedFileStore  extends DelegatingFileStore {

	/**
	 * A zero default timeout means callers wait for access without a limit.
	 */
	private final ReadWriteAccess access = ReadWriteAccess.create(Duration.ZERO);

	/**
	 * Volatile, so the flag set during compaction is visible to later calls on any thread.
	 */
	private volatile boolean closed;

	public GuardedFileStore(FileStore delegate) {
		super(delegate);
	}

	@Override
	public <T> Promise<T> read(CacheKey key, EntryReader<T> reader) {
		return access.read(
			Promise.flatten(() -> {
				if (closed) {
					// The caller's reader still runs on a miss, so it decides what a closed store
					// yields.
					return reader.read(StoreLookupResult.notFound());
				} else {
					return delegate.read(key, reader);
				}
			})
		);
	}

	@Override
	public <T> Promise<T> readOrLoad(CacheKey key, EntryReader<T> reader, EntryLookup loader) {
		return access.read(
			Promise.flatten(() -> {
				if (closed) {
					return reader.read(StoreLookupResult.notFound());
				} else {
					return delegate.readOrLoad(key, reader, loader);
				}
			})
		);
	}

	@Override
	public Promise<StoreWriteResult> store(EntrySource storeSubmission) {
		return access.read(
			Promise.flatten(() -> {
				if (closed) {
					return Promise.value(StoreWriteResult.rejected());
				} else {
					return delegate.store(storeSubmission);
				}
			})
		);
	}

	@Override
	public Promise<OptionalEntry> evictIf(Predicate<? super CacheKey> evictable) {
		return access.read(
			Promise.flatten(() -> {
				if (closed) {
					return Promise.value(OptionalEntry.absent());
				} else {
					return delegate.evictIf(evictable);
				}
			})
		);
	}

	@Override
	public Promise<OptionalEntry> evict(CacheKey key) {
		return access.read(
			Promise.flatten(() -> {
				if (closed) {
					return Promise.value(OptionalEntry.absent());
				} else {
					return delegate.evict(key);
				}
			})
		);
	}

	@Override
	public Operation compact() {
		return access.write(
			Promise.flatten(() -> {
				// A second compaction is a no-op, and the delegate is compacted at most once.
				if (closed) {
					return Promise.ofNull();
				} else {
					// The flag is set before compacting, so shared calls queued behind this write
					// see the store as closed.
					closed = true;
					// The compaction runs first and then yields a null promise, which gives the
					// write access a promise to wrap.
					return delegate.compact().flatMap(Promise.ofNull());
				}
			})
		).operation();
	}

}
