package com.torronix.buildcache.access.control;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.torronix.enterprise.ratpack.filestore.cache.FileStoreEventListener;
import com.torronix.enterprise.ratpack.filestore.cache.StorageOperationFactory;

import ratpack.exec.Operation;

@Singleton
final class DiskSpaceMonitor implements StorageOperationFactory {

    private final CacheControl control;

    @Inject
    DiskSpaceMonitor(CacheControl control) {
        this.control = control;
    }

    // Stops accepting writes when no space is left and resumes once space is available again
    @Override
    public Operation createOperation(FileStoreEventListener event) {
        return Operation.of(() -> {
            // DISABLED is never changed here. Only the other two states switch.
            if (control.getState() != CacheState.DISABLED) {
                // Only exactly zero available bytes (an effective target of zero) stops writes.
                // Any available space moves INSUFFICIENT_SPACE back to ENABLED.
                if (event.storageState.getEffectiveTargetSize().isZero()) {
                    control.setState(CacheState.INSUFFICIENT_SPACE);
                } else if (control.getState() == CacheState.INSUFFICIENT_SPACE) {
                    control.setState(CacheState.ENABLED);
                }
            }
        });
    }
}
