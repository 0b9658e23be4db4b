/*
 * Binds the execution tracker so the injector creates and supplies it.
 */
package com.torronix.ratpack.shutdown;

import com.torronix.module.AbstractProvidesModule;

public final class ExecutionTrackingModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        bind(ExecutionTracker.class);
    }

}
