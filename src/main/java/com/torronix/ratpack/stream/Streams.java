package com.torronix.ratpack.stream;

import io.netty.util.ReferenceCountUtil;

import java.util.function.Consumer;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

/**
 * Helpers for reactive streams.
 */
public final class Streams {

    private Streams() {
    }

    /**
     * Consumes the whole publisher, releasing each item; completes when the publisher completes.
     */
    public static Operation discard(Publisher<?> publisher) {
        return forEach(publisher, ReferenceCountUtil::release);
    }

    /**
     * Requests every item and passes each to the consumer; completes when the publisher completes.
     */
    public static <T> Operation forEach(Publisher<T> publisher, Consumer<? super T> consumer) {
        return Promise.<Void>async(downstream ->
            publisher.subscribe(new Subscriber<T>() {
                @Override
                public void onSubscribe(Subscription subscription) {
                    subscription.request(Long.MAX_VALUE);
                }

                @Override
                public void onNext(T item) {
                    consumer.accept(item);
                }

                @Override
                public void onError(Throwable throwable) {
                    downstream.error(throwable);
                }

                @Override
                public void onComplete() {
                    downstream.success(null);
                }
            })
        ).operation();
    }
}
