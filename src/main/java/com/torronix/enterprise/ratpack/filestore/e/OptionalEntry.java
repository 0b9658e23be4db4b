/*
 * Holds either one CacheEntry or nothing, with a single shared instance for the empty case;
 * callers check isPresent before calling get.
 */
package com.torronix.enterprise.ratpack.filestore.e;

public abstract class OptionalEntry {

    private OptionalEntry() {
    }

    public abstract boolean isPresent();

    public abstract CacheEntry get();

    public static OptionalEntry of(CacheEntry item) {
        // A null item is accepted and still reports present.
        return new Present(item);
    }

    public static OptionalEntry absent() {
        // It is the same instance every time, so comparing by identity with absent() works.
        return Absent.INSTANCE;
    }

    private static class Present extends OptionalEntry {
        private final CacheEntry entry;

        public Present(CacheEntry entry) {
            this.entry = entry;
        }

        @Override
        public boolean isPresent() {
            return true;
        }

        @Override
        public CacheEntry get() {
            return entry;
        }

    }

    private static final class Absent extends OptionalEntry {
        private static final OptionalEntry INSTANCE = new Absent();

        @Override
        public boolean isPresent() {
            return false;
        }

        @Override
        public CacheEntry get() {
            // get on the empty case throws UnsupportedOperationException rather than returning
            // null.
            throw new UnsupportedOperationException();
        }
    }
}
