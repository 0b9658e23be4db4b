/*
 * Represents an entry that may be loaded later, in one of two states: of wraps a loader promise,
 * and absent returns a shared instance whose load yields EmptyPromises.empty(). The private
 * constructor limits subclasses to these two nested kinds.
 */
package com.torronix.enterprise.ratpack.filestore.e;

import java.util.Optional;

import ratpack.exec.Promise;

public abstract class LazyEntryLookup {

    private LazyEntryLookup() {
    }

    public abstract boolean isPresent();

    public abstract Promise<Optional<EntrySource>> load();

    public static LazyEntryLookup of(Promise<Optional<EntrySource>> loader) {
        return new LazyEntryLookup.Loaded(loader);
    }

    private static final class Loaded extends LazyEntryLookup {

        private final Promise<Optional<EntrySource>> loader;

        private Loaded(Promise<Optional<EntrySource>> loader) {
            this.loader = loader;
        }

        @Override
        public boolean isPresent() {
            // True only means a loader exists; the loaded Optional can still be empty.
            return true;
        }

        @Override
        public Promise<Optional<EntrySource>> load() {
            // Returns the same promise that was given to of, without running or caching it here.
            return loader;
        }
    }

    public static LazyEntryLookup absent() {
        return LazyEntryLookup.Missing.INSTANCE;
    }


    private static final class Missing extends LazyEntryLookup {
        private static final LazyEntryLookup INSTANCE = new Missing();

        @Override
        public boolean isPresent() {
            return false;
        }

        @Override
        public Promise<Optional<EntrySource>> load() {
            return com.torronix.ratpack.util.EmptyPromises.empty();
        }
    }
}
