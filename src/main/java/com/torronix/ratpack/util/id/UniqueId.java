package com.torronix.ratpack.util.id;

import java.util.UUID;

/**
 * A random identifier, unique for practical purposes, usable in file names.
 */
public final class UniqueId {

    private final UUID uuid;

    private UniqueId(UUID uuid) {
        this.uuid = uuid;
    }

    public static UniqueId generate() {
        return new UniqueId(UUID.randomUUID());
    }

    /**
     * 32 lower-case hex digits.
     */
    public String asString() {
        return String.format("%016x%016x", uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }
}
