package com.torronix.enterprise.app.rpc.stream;

import java.util.Objects;

/**
 * One message of a typed event stream: its tag and its payload.
 */
public final class StreamEvent<T> {

    private final T type;
    private final Object payload;

    private StreamEvent(T type, Object payload) {
        this.type = Objects.requireNonNull(type, "type");
        this.payload = Objects.requireNonNull(payload, "payload");
    }

    public static <T> StreamEvent<T> of(T type, Object payload) {
        return new StreamEvent<>(type, payload);
    }

    public T type() {
        return type;
    }

    /**
     * The payload as the type its tag names; fails with ClassCastException for another type.
     */
    public <P> P payload(Class<P> payloadType) {
        return payloadType.cast(payload);
    }
}
