package com.torronix.ratpack.streams;

import org.reactivestreams.Subscription;

/**
 * The source side of a {@link WriteStreamPublisher}: told of the subscriber's demand and of its
 * cancelling.
 */
public interface StreamSubscription extends Subscription {
}
