/*
 * Buffers build cache events in memory and sends them to the controller in batches when a caller
 * flushes. Producers call enqueue, which appends a timestamped entry to a lock-free FIFO queue
 * unless the counted size has reached the configured limit. A scheduler calls flush with a batch
 * limit, which polls up to that many entries and posts them as one request. oldestQueuedAt exposes
 * the head's enqueue time so callers can tell when a drain is overdue.
 */
package com.torronix.buildcache.node.event;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.buildcache.node.controller.client.ControllerClientException;
import com.torronix.buildcache.node.controller.client.ControllerConnectionStatus;
import com.torronix.buildcache.rpc.config.NodeApiDescriptors;
import com.torronix.buildcache.rpc.config.CacheEventsDescriptor.CacheEventsRequest;
import com.torronix.buildcache.rpc.config.CacheEventsDescriptor.CacheEventsRequest.BuildCacheEvent;
import com.torronix.buildcache.rpc.config.CacheEventsDescriptor.CacheEventsResponse;
import com.torronix.buildcache.rpc.cacheeventdescriptor.CacheEvent;
import com.torronix.ratpack.metrics.Histograms;

import java.time.Clock;
import java.time.Instant;
import java.util.List;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import ratpack.exec.Promise;
import ratpack.func.Action;

/**
 * A bounded, thread safe queue for sending {@link BuildCacheEvent}s to the controller in batches.
 * <ul>
 *  <li>This sender outright drops events that exceed the configured {@link HttpEventSenderConfig#maxEventQueueSize max queue size}.</li>
 * </ul>
 * Callers must still schedule this sender to run.
 */
@Singleton
final class BufferingEventSender {

    /**
     * Already-completed promise yielding 0, shared by every flush that finds nothing to send.
     */
    private static final Promise<Integer> EMPTY_PROMISE = Promise.value(0);

    private final ControllerClient controllerClient;
    private final Clock clock;

    private final Queue<QueuedEvent> queue = new ConcurrentLinkedQueue<>();
    private final int maxQueueSize;
    /**
     * Counts entries separately from the queue; enqueue compares it with maxQueueSize and the size
     * gauge reads it.
     */
    private final AtomicInteger queueSize = new AtomicInteger();
    private final AtomicInteger droppedCount = new AtomicInteger();

    private final Meter enqueueMeter;
    private final Meter dequeueMeter;
    private final Histogram batchSizeHistogram;
    private final Histogram flushTimeHistogram;

    @Inject
    BufferingEventSender(HttpEventSenderConfig config, ControllerClient controllerClient, MetricRegistry metricRegistry, Clock clock) {
        this.controllerClient = controllerClient;
        this.clock = clock;
        this.maxQueueSize = config.maxEventQueueSize;

        this.enqueueMeter = metricRegistry.meter("buildcache.event.sender.queue.enqueue");
        this.dequeueMeter = metricRegistry.meter("buildcache.event.sender.queue.dequeue");
        metricRegistry.register("buildcache.event.sender.queue.size", (Gauge<Integer>) queueSize::get);
        this.batchSizeHistogram = Histograms.create(metricRegistry, "buildcache.event.sender.batch.size");
        this.flushTimeHistogram = Histograms.create(metricRegistry, "buildcache.event.sender.batch.flush.time");

        metricRegistry.register("buildcache.event.sender.queue.dropped", (Gauge<Integer>) droppedCount::get);
    }

    /**
     * Enqueue an event to be sent on the next flush.
     */
    void enqueue(BuildCacheEvent<? extends CacheEvent> event) {
        // Entries over the limit are not queued and only raise the dropped gauge: with
        // maxQueueSize 3 and three entries queued, a fourth call is counted as dropped.
        if (queueSize.get() < maxQueueSize) {
            queue.offer(new QueuedEvent(clock.instant(), event));
            queueSize.incrementAndGet();
            enqueueMeter.mark();
        } else {
            droppedCount.getAndIncrement();
        }
    }

    int size() {
        return queue.size();
    }

    /**
     * The queue is FIFO, so the head holds the earliest enqueue time; an empty queue yields
     * Optional.empty().
     */
    Optional<Instant> oldestQueuedAt() {
        return Optional.ofNullable(queue.peek())
            .map(queuedEvent -> queuedEvent.queuedAt);
    }

    /**
     * Flush up to maxEvents.
     */
    Promise<Integer> flush(int maxEvents) {
        // Fast path: an empty queue returns the shared zero promise without deferring any work.
        if (queue.isEmpty()) {
            return EMPTY_PROMISE;
        }

        // flatten defers polling until the promise is subscribed, so events leave the queue only
        // when the flush actually runs.
        return Promise.flatten(() -> {
            int batchSize = 0;
            List<BuildCacheEvent<? extends CacheEvent>> events = Lists.newArrayList();
            QueuedEvent event;
            // Polls until maxEvents entries are taken or the queue runs dry: with 25 queued and
            // maxEvents 10, ten are removed and 15 remain. Entries leave the queue here, before
            // the send, so a failed send does not put them back.
            while (batchSize < maxEvents && (event = queue.poll()) != null) {
                queueSize.decrementAndGet();
                dequeueMeter.mark();
                events.add(event.event);
                batchSize++;
            }
            // Another flush may have emptied the queue between the isEmpty check and this deferred
            // poll.
            if (batchSize == 0) {
                return EMPTY_PROMISE;
            }

            int finalBatchSize = batchSize;
            batchSizeHistogram.update(finalBatchSize);
            // The histogram records the send time in milliseconds, and the promise yields the
            // batch's event count rather than the controller's response.
            return sendBatch(events)
                .time(duration -> flushTimeHistogram.update(duration.toMillis()))
                .map(v -> finalBatchSize);
        });
    }

    private Promise<CacheEventsResponse> sendBatch(List<BuildCacheEvent<? extends CacheEvent>> events) {
        // With no controller configured nobody receives the batch: it is dropped instead of
        // waiting in the client's queue for a connection that never comes.
        if (controllerClient.getStatus() instanceof ControllerConnectionStatus.Idle) {
            return Promise.value(null);
        }
        // ControllerClientException failures are handed to a no-op action instead of propagating
        // to the caller.
        return controllerClient
            .call(NodeApiDescriptors.cacheEvents, new CacheEventsRequest(events))
            .onError(ControllerClientException.class, Action.noop());
    }

    /**
     * Pairs an event with the clock instant at which it was queued, read by oldestQueuedAt.
     */
    private static final class QueuedEvent {
        private final Instant queuedAt;
        private final BuildCacheEvent<? extends CacheEvent> event;

        private QueuedEvent(Instant queuedAt, BuildCacheEvent<? extends CacheEvent> buildCacheEvent) {
            this.queuedAt = queuedAt;
            this.event = buildCacheEvent;
        }
    }
}
