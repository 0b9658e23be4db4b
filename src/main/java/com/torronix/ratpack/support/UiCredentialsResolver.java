package com.torronix.ratpack.support;

import java.util.concurrent.ScheduledFuture;

/**
 * Handle for a task scheduled by BackgroundJob.schedule, used only to cancel it.
 */
public final class UiCredentialsResolver {

    private final ScheduledFuture<?> future;

    public UiCredentialsResolver(ScheduledFuture<?> future) {
        this.future = future;
    }

    public void cancel() {
        // Passing false leaves a run that has already started uninterrupted; cancelling earlier
        // prevents the task from running.
        future.cancel(false);
    }

}
