/*
 * Wraps a StoreWriteResult that may be missing, with null meaning absent.
 */
package com.torronix.enterprise.ratpack.filestore.e;

public final class OptionalStoreResult {

    private final StoreWriteResult storeResult;

    public static OptionalStoreResult empty() {
        return new OptionalStoreResult(null);
    }

    public static OptionalStoreResult of(StoreWriteResult storeResult) {
        // Passing null gives an absent result, the same as empty().
        return new OptionalStoreResult(storeResult);
    }

    private OptionalStoreResult(StoreWriteResult storeResult) {
        this.storeResult = storeResult;
    }

    public boolean isPresent() {
        return storeResult != null;
    }

    public boolean isAbsent() {
        return storeResult == null;
    }

    public StoreWriteResult get() {
        if (isPresent()) {
            return storeResult;
        }
        // Calling get on an absent result throws IllegalStateException, so test isPresent or
        // isAbsent first.
        throw new IllegalStateException();
    }
}
