package com.torronix.ratpack.appmeta.version;

import java.time.Instant;

/**
 * When the app's injector was created.
 */
public final class ApplicationStartTime {

    public final Instant instant;

    public ApplicationStartTime(Instant instant) {
        this.instant = instant;
    }
}
