/*
 * A singleton token that becomes cancelled once its onStop receives the stop event; as a tracker
 * handle it stops before the execution tracker drains.
 */
package com.torronix.ratpack.cancellation.service;

import javax.inject.Singleton;

import ratpack.service.StopEvent;

import com.torronix.ratpack.shutdown.ExecutionTrackerHandle;

@Singleton
final class ShutdownCancellationToken implements ServiceCancellationToken, ExecutionTrackerHandle {

    private volatile boolean stopped;

    @Override
    public boolean isCancelled() {
        return stopped;
    }

    @Override
    public void onStop(StopEvent event) throws Exception {
        stopped = true;
    }

}
