/*
 * Relays a request body publisher to one subscriber unchanged. The one exception is a
 * RequestBodyTooLargeException, which is swapped for the shared NoStackTraceException.INSTANCE.
 * Each subscribe call subscribes the underlying body again, through a new relaying subscriber.
 */
package com.torronix.enterprise.ratpack.filestore;

import io.netty.buffer.ByteBuf;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import ratpack.http.RequestBodyTooLargeException;

/**
 * A request body to be stored. A body over the size limit fails with
 * {@link NoStackTraceException#INSTANCE}, which the store turns into a rejected write.
 */
public final class ByteBufPublisher<T extends ByteBuf> implements Publisher<T> {

    private final Publisher<? extends T> body;

    public ByteBufPublisher(Publisher<? extends T> body) {
        this.body = body;
    }

    @Override
    public void subscribe(Subscriber<? super T> subscriber) {
        body.subscribe(new Subscriber<T>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                // The body's own subscription is handed on, so the subscriber's demand and
                // cancellation go straight to the body.
                subscriber.onSubscribe(subscription);
            }

            @Override
            public void onNext(T item) {
                subscriber.onNext(item);
            }

            @Override
            public void onError(Throwable throwable) {
                // Only that exception type is replaced. Every other error reaches the subscriber
                // as it came, so downstream can recognise the size limit by identity with
                // INSTANCE.
                subscriber.onError(throwable instanceof RequestBodyTooLargeException ? NoStackTraceException.INSTANCE : throwable);
            }

            @Override
            public void onComplete() {
                subscriber.onComplete();
            }
        });
    }
}
