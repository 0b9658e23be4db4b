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
        AtomicBoolean done = new AtomicBoolean();
        AtomicLong pendingDemand = new AtomicLong();
        StreamSubscription[] source = new StreamSubscription[1];

        // The subscriber hears of its subscription before the source can write anything.
        subscriber.onSubscribe(new Subscription() {
            @Override
            public void request(long n) {
                if (source[0] == null) {
                    pendingDemand.addAndGet(n);
                } else {
                    source[0].request(n);
                }
            }

            @Override
            public void cancel() {
                if (done.compareAndSet(false, true) && source[0] != null) {
                    source[0].cancel();
                }
            }
        });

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

        try {
            source[0] = connect.apply(writeStream);
        } catch (Exception e) {
            writeStream.error(e);
            return;
        }
        if (done.get()) {
            // Cancelled while connecting.
            source[0].cancel();
        } else if (pendingDemand.get() > 0) {
            source[0].request(pendingDemand.get());
        }
    }
}
