/*
 * Contract for sending email as a Ratpack Operation, with defaults for an enabled flag, extra
 * headers, a logged send, and a fire-and-forget send in a forked execution.
 */
package com.torronix.ratpack.email;

import java.util.Collections;
import java.util.Map;

import org.slf4j.Logger;

import com.torronix.ratpack.support.BackgroundJob;
import ratpack.exec.Operation;

public interface EmailSender {

    Operation send(EmailMessage descriptor);

    default boolean isEnabled() {
        return true;
    }

    default Map<String, String> headers() {
        return Collections.emptyMap();
    }

    default Operation send(EmailMessage descriptor, Logger logger) {
        // The log line runs first; send(descriptor) is subscribed inside next, so sending starts
        // only after it.
        return Operation.of(() -> logger.info("Sending email: " + descriptor.describe()))
            .next(() -> send(descriptor).then());
    }

    default void sendInBackground(EmailMessage descriptor, Logger logger) {
        // Runs in its own execution via BackgroundJob, so failures are logged against EmailSender
        // instead of reaching the caller.
        BackgroundJob.create(EmailSender.class, "Send email").start(send(descriptor, logger));
    }

}
