/*
 * Gives the outcome of writing an entry to a store: written carries the entry and whether it
 * replaced an existing one, while conflict and rejected are shared instances without an entry. For
 * each of the three nested kinds exactly one of isWritten, isConflict and isRejected is true.
 * isOverwrite is true only for a write made with overwrite set.
 */
package com.torronix.enterprise.ratpack.filestore.e;

public abstract class StoreWriteResult {

    public abstract boolean isWritten();

    public abstract boolean isOverwrite();

    public abstract boolean isConflict();

    public abstract boolean isRejected();

    public abstract CacheEntry entry();

    /**
     * A new Written is made on each call, and the entry is not checked for null.
     */
    public static StoreWriteResult written(CacheEntry entry, boolean overwrite) {
        return new Written(entry, overwrite);
    }

    public static StoreWriteResult conflict() {
        // Returns the same instance on every call, so conflicts can be compared by identity.
        return Conflict.INSTANCE;
    }

    public static StoreWriteResult rejected() {
        return Rejected.INSTANCE;
    }

    private static final class Written extends StoreWriteResult {
        private final CacheEntry entry;
        private final boolean overwrite;

        public Written(CacheEntry entry, boolean overwrite) {
            this.entry = entry;
            this.overwrite = overwrite;
        }

        @Override
        public boolean isWritten() {
            return true;
        }

        @Override
        public boolean isOverwrite() {
            return overwrite;
        }

        @Override
        public boolean isConflict() {
            return false;
        }

        @Override
        public boolean isRejected() {
            return false;
        }

        @Override
        public CacheEntry entry() {
            return entry;
        }
    }

    private static final class Conflict extends StoreWriteResult {
        private static final StoreWriteResult INSTANCE = new Conflict();

        @Override
        public boolean isWritten() {
            return false;
        }

        @Override
        public boolean isConflict() {
            return true;
        }

        @Override
        public boolean isOverwrite() {
            return false;
        }

        @Override
        public boolean isRejected() {
            return false;
        }

        @Override
        public CacheEntry entry() {
            // A conflict has no entry to give, so entry() throws; check isWritten before calling
            // it.
            throw new UnsupportedOperationException();
        }
    }

    private static final class Rejected extends StoreWriteResult {
        private static final StoreWriteResult INSTANCE = new Rejected();

        @Override
        public boolean isWritten() {
            return false;
        }

        @Override
        public boolean isConflict() {
            return false;
        }

        @Override
        public boolean isOverwrite() {
            return false;
        }

        @Override
        public boolean isRejected() {
            return true;
        }

        @Override
        public CacheEntry entry() {
            // A rejected write likewise has no entry, and entry() throws
            // UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }
    }
}
