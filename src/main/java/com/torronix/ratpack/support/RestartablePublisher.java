package com.torronix.ratpack.support;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.func.BiAction;
import ratpack.stream.TransformablePublisher;

import com.torronix.ratpack.stream.PausableSubscription;

/**
 * A special publisher that can restart the publishing stream of data when an upstream publisher fails.
 * <p>
 * On failure the given factory methods is called with the original exception that caused the
 * failure. If the factory method returns new publisher, its data is transparently forwarded downstream.
 *
 * @param <T> The type of element signaled
 */
public class RestartablePublisher<T> implements TransformablePublisher<T> {

    private static final Logger LOG = LoggerFactory.getLogger(RestartablePublisher.class);

    private final TransformablePublisher<T> upstream;
    private final BiAction<Throwable, Consumer<TransformablePublisher<T>>> publisherFactory;

    /**
     * Demand requested downstream but not yet delivered. It is requested again from each new
     * upstream, so a restart resumes with whatever is still owed.
     */
    private final AtomicLong outstandingDemand = new AtomicLong();

    private final AtomicBoolean subscribed = new AtomicBoolean();
    private final AtomicBoolean paused = new AtomicBoolean();

    private Subscriber<? super T> downstream;
    private Subscriber<? super T> upstreamSubscriber;
    private Subscription upstreamSubscription;
    private boolean cancelled;

    public RestartablePublisher(TransformablePublisher<T> upstream, BiAction<Throwable, Consumer<TransformablePublisher<T>>> publisherFactory) {
        this.upstream = upstream;
        this.publisherFactory = publisherFactory;
    }

    /**
     * Only a single subscription is supported for this publisher.
     * Multicasting this publisher is not supported.
     */
    @Override
    public void subscribe(Subscriber<? super T> s) {
        // getAndSet makes every call after the first throw, even when calls race.
        if (subscribed.getAndSet(true)) {
            throw new IllegalStateException("Only one subscription supported");
        }
        this.downstream = s;
        this.upstreamSubscriber = new UpstreamSubscriber();
        // Requests made before the upstream calls onSubscribe are only counted in
        // outstandingDemand. They are sent upstream once it does.
        upstream.subscribe(upstreamSubscriber);
        downstream.onSubscribe(new DownstreamSubscription());
    }

    /**
     * This subscriber transparently forwards the original upstream data to the actual downstream.
     * It is also responsible for restarting the stream of data if there is a failure.
     */
    private class UpstreamSubscriber implements Subscriber<T> {

        @Override
        public void onSubscribe(Subscription s) {
            upstreamSubscription = s;
            // A new upstream is cancelled at once if the downstream has already cancelled.
            // Otherwise it gets the full remaining demand: 10 requested with 4 delivered gives a
            // request of 6.
            if (cancelled) {
                s.cancel();
            } else if (outstandingDemand.get() > 0) {
                s.request(outstandingDemand.get());
            }
        }

        @Override
        public void onNext(T item) {
            // Signals from a cancelled upstream that still arrive while paused are dropped.
            if (paused.get()) {
                return;
            }
            outstandingDemand.decrementAndGet();
            downstream.onNext(item);
        }

        @Override
        public void onError(Throwable t) {
            if (paused.get()) {
                return;
            }
            LOG.warn("Failed to fetch new items. Retrying. Error: " + t.getMessage());
            // Cleared so that requests made during the restart are only counted, not sent to the
            // failed subscription.
            upstreamSubscription = null;
            restart(t);
        }

        @Override
        public void onComplete() {
            if (paused.get()) {
                return;
            }
            downstream.onComplete();
        }

    }

    /**
     * Restarts the publisher.
     *
     * @param t exception that caused the failure, or null when resuming
     */
    private void restart(Throwable t) {
        try {
            publisherFactory.execute(t, newUpstream -> {
                if (newUpstream != null) {
                    newUpstream.subscribe(upstreamSubscriber);
                    LOG.info("Stream was restarted. Publisher is back to normal operation.");
                } else {
                    // original exception if there was one, otherwise a generic one
                    downstream.onError(
                        Optional.ofNullable(t).orElseGet(() -> new RuntimeException("Could not restart stream"))
                    );
                }
            });
        } catch (Exception e) {
            downstream.onError(e);
        }
    }

    /**
     * Forwards backpressure demands upstream
     */
    private class DownstreamSubscription implements PausableSubscription {

        @Override
        public void request(long n) {
            // Counted even without an upstream, so the demand can be replayed to the next one.
            outstandingDemand.addAndGet(n);
            if (upstreamSubscription != null) {
                upstreamSubscription.request(n);
            } else {
                LOG.debug("Waiting for subscription. Unfulfilled: {}. ", outstandingDemand);
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            Optional.ofNullable(upstreamSubscription).ifPresent(Subscription::cancel);
        }

        @Override
        public void pause() {
            RestartablePublisher.this.pause();
        }

        @Override
        public void resume() {
            RestartablePublisher.this.resume();
        }
    }

    public void pause() {
        // Only the first pause cancels the upstream. Later calls do nothing until resume.
        if (paused.compareAndSet(false, true)) {
            Optional.ofNullable(upstreamSubscription).ifPresent(Subscription::cancel);
            upstreamSubscription = null;
        }
    }

    public void resume() {
        if (paused.compareAndSet(true, false)) {
            // Asks the factory for a fresh publisher with a null cause. Resuming when not paused
            // throws.
            restart(null);
        } else {
            throw new IllegalStateException("Resuming non-paused subscription");
        }
    }

    public boolean isPaused() {
        return paused.get();
    }
}
