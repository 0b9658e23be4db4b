/*
 * Builds, for each subscriber, a Subscription handed out at once, then runs the onSubscribe
 * action, then calls connect with a WriteStream wired to that subscriber. Demand requested before
 * connect returns is summed in pendingDemand and forwarded to the returned StreamSubscription in
 * one request. A cancel made before then is passed on once that subscription exists. The done flag
 * is shared by cancel, error and complete, so only the first of them takes effect. The monitor of
 * the source array guards the handover.
 */
package com.torronix.ratpack.streams;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import ratpack.func.Action;
import ratpack.func.Function;
import ratpack.stream.WriteStream;
import ratpack.util.Exceptions;

/**
 * A publisher fed by a source that writes to a {@link WriteStream}: for each subscriber, connect
 * is given a write stream to that subscriber and returns the subscription the subscriber's demand
 * and cancelling go to. Nothing reaches the subscriber after it cancelled or after the stream
 * completed or failed.
 */
public final class WriteStreamPublisher<T> implements Publisher<T> {

    private final Action<? super Subscriber<? super T>> onSubscribe;
    private final Function<? super WriteStream<T>, ? extends StreamSubscription> connect;

    public WriteStreamPublisher(
        Action<? super Subscriber<? super T>> onSubscribe,
        Function<? super WriteStream<T>, ? extends StreamSubscription> connect
    ) {
        this.onSubscribe = onSubscribe;
        this.connect = connect;
    }

    @Override
    public void subscribe(Subscriber<? super T> subscriber) {
        // Each subscribe call gets its own state, so subscribers never share demand, cancellation
        // or source.
        AtomicBoolean done = new AtomicBoolean();
        AtomicLong pendingDemand = new AtomicLong();
        // One-element array used both as the holder the anonymous classes write through and as the
        // lock for the handover.
        StreamSubscription[] source = new StreamSubscription[1];

        // The subscriber hears of its subscription before the source can write anything.
        subscriber.onSubscribe(new Subscription() {
            @Override
            public void request(long n) {
                StreamSubscription s;
                // Checking source and adding to pendingDemand under the handover lock means each
                // request is either counted before the handover drains it or sent straight to the
                // source. For example, request(3) then request(5) before connect returns gives one
                // request(8) afterwards.
                synchronized (source) {
                    s = source[0];
                    if (s == null) {
                        pendingDemand.addAndGet(n);
                    }
                }
                if (s != null) {
                    s.request(n);
                }
            }

            @Override
            public void cancel() {
                StreamSubscription s = null;
                synchronized (source) {
                    // compareAndSet lets only the first cancel act; cancelling after completion or
                    // error, or twice, never reaches the source. If the source is still null, the
                    // set flag tells the handover to cancel it.
                    if (done.compareAndSet(false, true)) {
                        s = source[0];
                    }
                }
                if (s != null) {
                    s.cancel();
                }
            }
        });

        // An exception from the onSubscribe action propagates unchecked out of subscribe, and
        // connect is then not called.
        Exceptions.uncheck(() -> onSubscribe.execute(subscriber));
        WriteStream<T> writeStream = new WriteStream<T>() {
            @Override
            public void item(T item) {
                if (!done.get()) {
                    subscriber.onNext(item);
                }
            }

            @Override
            public void error(Throwable error) {
                // An error arriving after completion, cancel or an earlier error is dropped.
                if (done.compareAndSet(false, true)) {
                    subscriber.onError(error);
                }
            }

            @Override
            public void complete() {
                if (done.compareAndSet(false, true)) {
                    subscriber.onComplete();
                }
            }
        };

        StreamSubscription connected;
        try {
            // A failing connect is reported to the subscriber through error, which is itself
            // dropped if the subscriber already cancelled.
            connected = connect.apply(writeStream);
        } catch (Exception e) {
            writeStream.error(e);
            return;
        }
        boolean cancelled;
        long demand;
        // Publishing the source and reading done and the pending demand together closes the gap in
        // which request or cancel saw no source.
        synchronized (source) {
            source[0] = connected;
            cancelled = done.get();
            demand = pendingDemand.getAndSet(0);
        }
        if (cancelled) {
            // Cancelled while connecting.
            connected.cancel();
        } else if (demand > 0) {
            connected.request(demand);
        }
    }
}
