/*
 * Gives the result of looking up an entry: found wraps a StreamableEntry, and notFound returns one
 * shared instance. The private constructor keeps these the only two kinds, so isFound decides
 * whether entry() is usable.
 */
package com.torronix.enterprise.ratpack.filestore.e;

public abstract class StoreLookupResult {

    public static StoreLookupResult notFound() {
        return StoreLookupResult.NotFound.INSTANCE;
    }

    public static StoreLookupResult found(StreamableEntry entry) {
        // A new Found is made on each call, and a null entry is not rejected.
        return new StoreLookupResult.Found(entry);
    }

    private StoreLookupResult() {
    }

    public abstract boolean isFound();

    public abstract StreamableEntry entry();

    private static final class Found extends StoreLookupResult {

        private final StreamableEntry entry;

        private Found(StreamableEntry entry) {
            this.entry = entry;
        }

        @Override
        public boolean isFound() {
            return true;
        }

        @Override
        public StreamableEntry entry() {
            return entry;
        }

        @Override
        public String toString() {
            // Prints the entry's own toString inside the wrapper.
            return "StoreLookupResult.Found{" +
                    "entry=" + entry +
                    '}';
        }
    }

    private static final class NotFound extends StoreLookupResult {
        private static final StoreLookupResult INSTANCE = new NotFound();

        @Override
        public boolean isFound() {
            return false;
        }

        @Override
        public StreamableEntry entry() {
            // Asking a not-found result for its entry throws, so isFound must be checked first.
            throw new UnsupportedOperationException("not found result");
        }

        @Override
        public String toString() {
            return "StoreLookupResult.NotFound{}";
        }
    }
}
