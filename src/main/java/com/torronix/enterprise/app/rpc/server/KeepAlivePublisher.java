package com.torronix.enterprise.app.rpc.server;

import java.time.Duration;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Passes the items of upstream on, and emits {@link #KEEP_ALIVE} every interval while the
 * subscriber has demand left, until upstream ends or the subscriber cancels. The ticks run on the
 * given scheduler, which must be the event loop upstream signals on, so downstream sees one signal
 * at a time.
 */
final class KeepAlivePublisher implements Publisher<Object> {

    static final Object KEEP_ALIVE = new Object();

    private final Publisher<?> upstream;
    private final Duration interval;
    private final ScheduledExecutorService scheduler;

    KeepAlivePublisher(Publisher<?> upstream, Duration interval, ScheduledExecutorService scheduler) {
        this.upstream = upstream;
        this.interval = interval;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(Subscriber<? super Object> downstream) {
        upstream.subscribe(new Subscriber<Object>() {
            private volatile boolean done;
            private ScheduledFuture<?> ticks;
            // Requested by the subscriber and not yet delivered; only the scheduler touches it.
            private long demand;

            @Override
            public void onSubscribe(Subscription subscription) {
                long nanos = interval.toNanos();
                ticks = scheduler.scheduleAtFixedRate(() -> {
                    if (!done && demand > 0) {
                        demand--;
                        downstream.onNext(KEEP_ALIVE);
                    }
                }, nanos, nanos, TimeUnit.NANOSECONDS);
                downstream.onSubscribe(new Subscription() {
                    @Override
                    public void request(long n) {
                        scheduler.execute(() -> demand = Math.min(Long.MAX_VALUE - n, demand) + n);
                        subscription.request(n);
                    }

                    @Override
                    public void cancel() {
                        stop();
                        subscription.cancel();
                    }
                });
            }

            @Override
            public void onNext(Object item) {
                demand--;
                downstream.onNext(item);
            }

            @Override
            public void onError(Throwable error) {
                stop();
                downstream.onError(error);
            }

            @Override
            public void onComplete() {
                stop();
                downstream.onComplete();
            }

            private void stop() {
                done = true;
                if (ticks != null) {
                    ticks.cancel(false);
                }
            }
        });
    }
}
