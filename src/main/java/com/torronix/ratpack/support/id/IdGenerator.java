package com.torronix.ratpack.support.id;

import java.util.UUID;

/**
 * Generates unique ids: random (version 4) UUID strings.
 */
public final class IdGenerator {

    private IdGenerator() {
    }

    public static IdGenerator create() {
        return new IdGenerator();
    }

    public String next() {
        return UUID.randomUUID().toString();
    }
}
