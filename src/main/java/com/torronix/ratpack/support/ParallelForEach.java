/*
 * Drives a Reactive Streams publisher with bounded parallelism. A ForkingSubscriber asks for
 * maxForks items up front and forks one execution per item; each finished fork asks for one more,
 * so at most maxForks items are in flight. The subscriber shares activeCount, the first failure
 * and a done flag across fork threads, and settles the completion promise once, when the stream
 * has ended and the last fork has finished. A fork failure cancels the subscription.
 */
package com.torronix.ratpack.support;

import com.torronix.ratpack.util.EmptyPromises;

import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import ratpack.exec.ExecController;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.util.Promised;

/**
 * Runs an operation for each item of a publisher in forked executions, with at most {@code maxForks} running at once.
 *
 * <p>If any operation fails, the subscription is cancelled and the first failure is reported.
 */
public final class ParallelForEach<T> {

    /**
     * Delay between checks of activeCount in untilIdle.
     */
    private static final Duration POLL_INTERVAL = Duration.ofMillis(100);

    private final ForkingSubscriber<T> subscriber;

    private ParallelForEach(ForkingSubscriber<T> subscriber) {
        this.subscriber = subscriber;
    }

    public static <T> ParallelForEach<T> run(int maxForks, Publisher<T> publisher, Function<T, Operation> workFunction) {
        // ExecController.require needs a Ratpack thread, so this overload must be called from one.
        return run(maxForks, publisher, workFunction, ExecController.require());
    }

    public static <T> ParallelForEach<T> run(int maxForks, Publisher<T> publisher, Function<T, Operation> workFunction, ExecController execController) {
        ForkingSubscriber<T> subscriber = new ForkingSubscriber<>(execController, maxForks, workFunction);
        // Subscribing triggers onSubscribe, which requests the first items, so work may start
        // before run returns.
        publisher.subscribe(subscriber);
        return new ParallelForEach<>(subscriber);
    }

    /**
     * Returns an operation that completes once the publisher has finished and no forked operation is still active.
     *
     * <p>It fails with the first failure, if there was one.
     */
    public Operation completion() {
        return subscriber.completion.promise().operation();
    }

    /**
     * Returns an operation that completes once no forked operation is active, checking again after a short delay while some are.
     */
    public Operation untilIdle() {
        // Reads only activeCount and not done, so it can finish while the publisher still has
        // items to deliver; completion waits for both. With 3 forks active it waits 100 ms and
        // checks again.
        return OperationLoop.of(() ->
            subscriber.activeCount.get() == 0
                ? EmptyPromises.empty()
                : Promise.value(Optional.of(Promise.ofNull().defer(POLL_INTERVAL).operation()))
        ).toOperation();
    }

    private static class ForkingSubscriber<T> implements Subscriber<T> {

        private final ExecController execController;
        private final int maxForks;
        private final Function<T, Operation> workFunction;

        /**
         * Forks started and not yet finished; raised before each fork starts and lowered in its
         * onComplete.
         */
        private final AtomicInteger activeCount = new AtomicInteger();
        /**
         * Holds the first failure only; later ones are dropped.
         */
        private final AtomicReference<Throwable> failure = new AtomicReference<>();

        /**
         * Settled exactly once by complete(), guarded by settled.
         */
        private final Promised<Void> completion = new Promised<>();

        private Subscription subscription;
        /**
         * Set by the publisher ending or any failure; volatile because fork completions read it on
         * other threads.
         */
        private volatile boolean done;
        /**
         * Guards complete() when onComplete and the last fork's completion both find activeCount
         * at 0.
         */
        private final AtomicBoolean settled = new AtomicBoolean();

        private ForkingSubscriber(ExecController execController, int maxForks, Function<T, Operation> workFunction) {
            this.execController = execController;
            this.maxForks = maxForks;
            this.workFunction = workFunction;
        }

        @Override
        public void onSubscribe(Subscription upstream) {
            this.subscription = upstream;
            // Initial demand caps concurrency; further demand comes one at a time from finished
            // forks.
            this.subscription.request(maxForks);
        }

        @Override
        public void onNext(T item) {
            // Raised before forking, so activeCount cannot read 0 while this item's work is
            // pending.
            activeCount.incrementAndGet();

            execController.fork()
                .onError(error -> {
                    onError(error);
                    subscription.cancel();
                })
                .onComplete(execution -> {
                    // With maxForks 2 and three items: items 1 and 2 fork; item 1 finishing
                    // requests item 3; after onComplete sets done, the last fork to finish sees 0
                    // and settles completion.
                    int remainingActive = activeCount.decrementAndGet();
                    if (remainingActive == 0 && done) {
                        complete();
                    }

                    // Demand stops once done, so no new items arrive after a failure or the
                    // publisher's end.
                    if (!done) {
                        subscription.request(1);
                    }
                })
                .start(Operation.flatten(() -> workFunction.apply(item)));
        }

        @Override
        public void onError(Throwable throwable) {
            done = true;
            failure.updateAndGet(existing -> existing == null ? throwable : existing);
            // With forks still running, the last fork's onComplete settles instead.
            if (activeCount.get() == 0) {
                complete();
            }
        }

        @Override
        public void onComplete() {
            done = true;
            if (activeCount.get() == 0) {
                complete();
            }
        }

        private void complete() {
            // Only the first caller proceeds; later calls return without touching the promise.
            if (!settled.compareAndSet(false, true)) {
                return;
            }
            Throwable firstError = this.failure.get();
            if (firstError != null) {
                this.completion.error(firstError);
            } else {
                this.completion.success(null);
            }
        }

    }
}
