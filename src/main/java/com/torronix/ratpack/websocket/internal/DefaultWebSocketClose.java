/*
 * Immutable WebSocketClose value built by WebSocketUpgrader. One public constructor makes a close
 * with no status or reason. The other carries the status and reason from a client's close frame.
 * isFromServer is always the negation of isFromClient, so exactly one of them is true.
 */
package com.torronix.ratpack.websocket.internal;

import com.torronix.ratpack.websocket.WebSocketClose;

import java.util.Optional;
import java.util.OptionalInt;

public class DefaultWebSocketClose<T> implements WebSocketClose<T> {

    private final boolean fromClient;
    private final T openResult;
    private final OptionalInt statusCode;
    private final Optional<String> reasonText;

    public DefaultWebSocketClose(boolean fromClient, T openResult) {
        this(fromClient, openResult, OptionalInt.empty(), Optional.empty());
    }

    /**
     * reasonText must not be null, because Optional.of rejects null.
     */
    public DefaultWebSocketClose(boolean fromClient, T openResult, int statusCode, String reasonText) {
        this(fromClient, openResult, OptionalInt.of(statusCode), Optional.of(reasonText));
    }

    /**
     * Both public constructors delegate here, so statusCode and reasonText are never null
     * references.
     */
    private DefaultWebSocketClose(boolean fromClient, T openResult, OptionalInt statusCode, Optional<String> reasonText) {
        this.fromClient = fromClient;
        this.openResult = openResult;
        this.statusCode = statusCode;
        this.reasonText = reasonText;
    }

    @Override
    public boolean isFromClient() {
        return fromClient;
    }

    @Override
    public boolean isFromServer() {
        return !fromClient;
    }

    @Override
    public OptionalInt getStatusCode() {
        return statusCode;
    }

    @Override
    public Optional<String> getReasonText() {
        return reasonText;
    }

    @Override
    public T getResult() {
        return openResult;
    }
}
