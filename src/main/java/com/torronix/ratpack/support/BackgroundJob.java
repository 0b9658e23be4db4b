/*
 * Helpers for work that runs outside the caller's execution. create returns a fork starter whose
 * errors are logged against the fork site. schedule runs a Runnable after a delay in a fresh
 * execution that carries the caller's diagnostic context, and returns a handle to cancel it.
 */
package com.torronix.ratpack.support;

import com.torronix.ratpack.diagnostics.DiagnosticContext;

import java.time.Duration;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.exec.ExecStarter;
import ratpack.exec.Execution;

public final class BackgroundJob {

    private BackgroundJob() {
    }

    public static ExecStarter create(Class<?> forkSite, String description) {
        // Errors in the forked execution are only logged, under the logger of forkSite, and never
        // reach the code that forked.
        return Execution.fork()
            .onError(t -> LoggerFactory.getLogger(forkSite).error("Forked operation '{}' failed", description, t));
    }

    public static UiCredentialsResolver schedule(Class<?> forkSite, String description, Duration waitFor, Runnable runnable) {
        // ExecController.require needs a Ratpack thread, so schedule must be called from inside an
        // execution.
        ExecController execController = ExecController.require();
        // Captured on the calling thread, because the delayed task runs later on an event loop
        // thread without that context.
        DiagnosticContext.Snapshot parentContext = DiagnosticContext.capture();
        ScheduledFuture<?> future = execController.getEventLoopGroup().schedule(
            () -> {
                ExecStarter starter = execController.fork()
                    .onError(t -> LoggerFactory.getLogger(forkSite).error("Deferred operation '{}' failed", description, t));
                // Attaches the captured context before start, so the deferred work logs with the
                // caller's diagnostic values.
                parentContext.attach(starter);
                starter.start(execution -> runnable.run());
            },
            waitFor.toMillis(),
            TimeUnit.MILLISECONDS
        );
        // The handle wraps the ScheduledFuture; cancelling it before the delay ends stops the fork
        // from starting.
        return new UiCredentialsResolver(future);
    }

}
