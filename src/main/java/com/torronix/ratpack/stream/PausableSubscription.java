package com.torronix.ratpack.stream;

import org.reactivestreams.Subscription;

/**
 * A subscription whose delivery can be paused and resumed by the subscriber.
 */
public interface PausableSubscription extends Subscription {

    void pause();

    void resume();
}
