package com.torronix.ratpack.shutdown;

import com.google.inject.Singleton;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecInitializer;
import ratpack.exec.Execution;
import ratpack.exec.util.Promised;
import ratpack.service.Service;
import ratpack.service.ServiceDependencies;
import ratpack.service.ServiceDependenciesSpec;
import ratpack.service.StopEvent;

/**
 * Tracks running executions and, on stop, waits until the other executions have completed.
 */
@Singleton
public final class ExecutionTracker implements ExecInitializer, Service, ServiceDependencies {

    /**
     * RUNNING becomes STOPPING in onStop. It becomes STOPPED once only the stopping execution is
     * still active.
     */
    private enum State {
        RUNNING, STOPPING, STOPPED
    }

    private static final Logger LOG = LoggerFactory.getLogger(ExecutionTracker.class);

    private final Promised<Void> drained = new Promised<>();
    private final AtomicInteger activeCount = new AtomicInteger();
    private final AtomicReference<State> state = new AtomicReference<>(State.RUNNING);

    @Override
    public void init(Execution execution) {
        // Counts every execution, including the one running onStop. That is why the checks use
        // count - 1 and count == 1.
        activeCount.incrementAndGet();
        if (state.get() == State.STOPPING) {
            LOG.info("New execution started while stopping");
        }
        execution.onComplete(() -> {
                int count = activeCount.decrementAndGet();
                if (state.get() == State.STOPPING) {
                    // The one remaining execution is the one performing the stop
                    if (count == 1) {
                        // compareAndSet ensures drained is completed only once, even if executions
                        // finish concurrently.
                        if (state.compareAndSet(State.STOPPING, State.STOPPED)) {
                            drained.success(null);
                        }
                    } else {
                        LOG.info("Waiting for {} executions to complete", count - 1);
                    }
                }
            }
        );
    }

    @Override
    public void onStop(StopEvent event) throws Exception {
        state.set(State.STOPPING);
        int count = activeCount.get();
        // Subscribing to drained inside the stop execution holds that execution open until the
        // others finish. With no other executions, it stops immediately.
        if (count > 1) {
            LOG.info("Waiting for {} executions to complete", count - 1);
            drained.promise().then(v -> LOG.info("Executions completed."));
        } else {
            state.set(State.STOPPED);
        }
    }

    @Override
    public void define(ServiceDependenciesSpec spec) throws Exception {
        // Every other service except handles is a dependency of the tracker, so the tracker stops
        // first while those services keep running during draining.
        spec.dependsOn(ExecutionTracker.class, state -> true, Object.class, s -> s.getClass() != ExecutionTracker.class && !(s instanceof ExecutionTrackerHandle));
        // Handles depend on the tracker, so they start after it and stop before it: their onStop
        // ends the work they keep running (streams, retries, queued calls), so the tracker can
        // drain.
        spec.dependsOn(ExecutionTrackerHandle.class, ExecutionTracker.class);
    }

}
