package com.torronix.ratpack.cancellation.service;

import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.shutdown.ExecutionTrackingModule;

/**
 * Binds the service cancellation token, which is cancelled when the server stops.
 */
public final class CancellationModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        // Installed so that the tracker ordering this token depends on is bound.
        install(new ExecutionTrackingModule());
        bind(ShutdownCancellationToken.class);
        // Both keys resolve to the same singleton instance.
        bind(ServiceCancellationToken.class).to(ShutdownCancellationToken.class);
    }

}
