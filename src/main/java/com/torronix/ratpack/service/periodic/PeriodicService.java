package com.torronix.ratpack.service.periodic;

import java.time.Duration;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.service.Service;
import ratpack.service.StartEvent;
import ratpack.service.StopEvent;

/**
 * A service that runs {@link #tick()} in its own execution every interval while the server runs.
 * The next tick is scheduled when the previous tick's execution has completed, so ticks never
 * overlap.
 */
public abstract class PeriodicService implements Service {

    private static final Logger LOG = LoggerFactory.getLogger(PeriodicService.class);

    private final String name;
    private final ExecController execController;
    private final Duration interval;

    private volatile boolean stopped = true;
    private volatile ScheduledFuture<?> scheduled;

    protected PeriodicService(String name, ExecController execController, Duration interval) {
        this.name = name;
        this.execController = execController;
        this.interval = interval;
    }

    /**
     * One pass of the periodic work. Promises subscribed here run in the tick's execution.
     */
    protected abstract void tick() throws Exception;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onStart(StartEvent event) throws Exception {
        stopped = false;
        scheduleNext();
    }

    @Override
    public void onStop(StopEvent event) throws Exception {
        stopped = true;
        ScheduledFuture<?> future = scheduled;
        if (future != null) {
            future.cancel(false);
        }
    }

    /**
     * True before start and after stop.
     */
    protected boolean isStopped() {
        return stopped;
    }

    private void scheduleNext() {
        if (!stopped) {
            scheduled = execController.getExecutor().schedule(this::runTick, interval.toNanos(), TimeUnit.NANOSECONDS);
        }
    }

    private void runTick() {
        if (stopped) {
            return;
        }
        execController.fork()
            .onError(e -> LOG.error("{} failed", name, e))
            .onComplete(e -> scheduleNext())
            .start(e -> tick());
    }
}
