package com.torronix.ratpack.scheduling.periodic;

import com.torronix.ratpack.service.periodic.PeriodicService;

import java.time.Duration;

import ratpack.exec.ExecController;
import ratpack.service.StartEvent;

/**
 * A periodic service whose pass is {@link #execute()}. With {@link PeriodicTaskOptions.ExecutionMode#INLINE}
 * the first pass runs in the start execution, so what it sets is there before the server serves.
 */
public abstract class PeriodicTask extends PeriodicService {

    private final PeriodicTaskOptions.ExecutionMode mode;

    protected PeriodicTask(String name, ExecController execController, Duration interval) {
        this(name, execController, interval, PeriodicTaskOptions.ExecutionMode.SCHEDULED);
    }

    protected PeriodicTask(String name, ExecController execController, Duration interval, PeriodicTaskOptions.ExecutionMode mode) {
        super(name, execController, interval);
        this.mode = mode;
    }

    protected abstract void execute() throws Exception;

    @Override
    protected final void tick() throws Exception {
        execute();
    }

    @Override
    public void onStart(StartEvent event) throws Exception {
        super.onStart(event);
        if (mode == PeriodicTaskOptions.ExecutionMode.INLINE) {
            execute();
        }
    }

    /**
     * The cancellation token of a pass: true once the task is stopped.
     */
    protected boolean isCancelled() {
        return isStopped();
    }
}
