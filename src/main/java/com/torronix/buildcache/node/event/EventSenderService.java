package com.torronix.buildcache.node.event;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.buildcache.rpc.config.CacheEventsDescriptor.CacheEventsRequest.BuildCacheEvent;
import com.torronix.buildcache.rpc.cacheeventdescriptor.CacheEvent;
import com.torronix.ratpack.support.BackgroundJob;
import com.torronix.ratpack.shutdown.ExecutionTrackerHandle;

import java.time.Clock;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.exec.Promise;
import ratpack.service.DependsOn;
import ratpack.service.StopEvent;

/**
 * Service responsible for <em>draining</em> {@link BuildCacheEvent buildcache events} from a {@link BufferingEventSender} in batches and periodically flushing buffered events to the controller
 * while the controller is connected.
 * <ul>
 *     <li>The soonest a flush can occur is after {@link HttpEventSenderConfig#bufferWindow}.
 *     <li>Further drains are only scheduled while the {@link ControllerClient controller client} is currently connected.
 * </ul>
 * Callers then <em>submit</em> events for later {@link BufferingEventSender#flush flushing} by calling {@link #submit(BuildCacheEvent)}.
 */
@Singleton
@DependsOn(NodeConfigService.class)
final class EventSenderService implements ExecutionTrackerHandle {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventSenderService.class);

    private final HttpEventSenderConfig config;
    private final ControllerClient controllerClient;
    private final BufferingEventSender bufferingSender;
    private final ExecController executor;
    private final Clock clock;

    /**
     * Once set, scheduled drains return at once and only drainOnStop sends events.
     */
    private final AtomicBoolean stopping = new AtomicBoolean();
    /**
     * True while a drain is pending or running. It is set only by scheduleDrain and cleared in
     * onDrainFinished or on a fork error.
     */
    private final AtomicBoolean drainScheduled = new AtomicBoolean();

    @Inject
    EventSenderService(HttpEventSenderConfig config, ControllerClient controllerClient, BufferingEventSender bufferingSender, ExecController execController, Clock clock) {
        this.config = config;
        this.controllerClient = controllerClient;
        this.bufferingSender = bufferingSender;
        this.executor = execController;
        this.clock = clock;
    }

    /**
     * Submits/enqueues a {@link BuildCacheEvent} to be flushed to the controller, scheduling a drain if necessary.
     */
    void submit(BuildCacheEvent<? extends CacheEvent> event) {
        bufferingSender.enqueue(event);
        scheduleDrain();
    }

    @Override
    public void onStop(StopEvent event) throws Exception {
        // Set before the final drain so a drain timer firing now does nothing instead of competing
        // for the same queue.
        stopping.set(true);
        drainOnStop();
    }

    /**
     * Sends full batches until the queue is empty or the controller disconnects. Whatever is still
     * queued then is dropped.
     */
    private void drainOnStop() {
        drainBatch().then(drained -> {
            if (drained > 0) {
                LOGGER.info("Buffering http event sender drain on stop drained {} events", drained);
            }
            // Recursively drain any remaining events
            // Note we do stop if the controller connection drops to just drop any remaining events
            int size = bufferingSender.size();
            if (size > 0 && controllerClient.isConnected()) {
                LOGGER.info("Buffering http event sender has {} remaining after drain, draining again", size);
                drainOnStop();
            }
        });
    }

    private void scheduleDrain() {
        // The compareAndSet lets concurrent submits start only one timer. The first event of a
        // window waits bufferWindow, 2 seconds by default.
        if (drainScheduled.compareAndSet(false, true)) {
            executor
                .getExecutor()
                .schedule(
                    this::drain,
                    config.bufferWindow.toMillis(),
                    TimeUnit.MILLISECONDS
                );
        }
    }

    private Promise<Integer> drainBatch() {
        return bufferingSender.flush(config.maxWriteBatchSize);
    }

    /**
     * Runs the drain as a background execution, because the scheduler thread is not inside a
     * Ratpack execution where promises can be subscribed.
     */
    private void drain() {
        BackgroundJob
            .create(getClass(), "Drain")
            .onError(t -> {
                LOGGER.error("Error scheduling drain.", t);
                // Clears the flag on a fork failure so later submits can schedule again.
                onDrainFinished();
            })
            .start(execution -> drainAgain());
    }

    private void drainAgain() {
        // After stop, nothing reschedules and the flag stays set, so later submits schedule
        // nothing.
        if (stopping.get()) {
            return;
        }

        drainBatch().then(drained -> {
            // drain again if a full batch was flushed and the oldest queued event
            // has already waited longer than the buffer window
            if (drained == config.maxWriteBatchSize && needsImmediateDrain()) {
                LOGGER.warn("Buffering http event sender needs drain immediately after drain, draining again");
                drainAgain();
            } else {
                onDrainFinished();
            }
        });
    }

    private void onDrainFinished() {
        // The flag is cleared before the size check. An event submitted during the drain therefore
        // either schedules its own drain or is caught by this check.
        drainScheduled.set(false);
        // While disconnected nothing is rescheduled. Queued events wait until a later submit
        // schedules a drain.
        if (bufferingSender.size() > 0 && controllerClient.isConnected()) {
            scheduleDrain();
        }
    }

    /**
     * False when the queue is empty.
     */
    private boolean needsImmediateDrain() {
        return bufferingSender.oldestQueuedAt()
            .map(oldest -> oldest.isBefore(clock.instant().minus(config.bufferWindow)))
            .orElse(false);
    }

}
