/*
 * Describes a socket close: which side closed it, an optional status and reason, and the value
 * returned on open.
 */
package com.torronix.ratpack.websocket;

import java.util.Optional;
import java.util.OptionalInt;

public interface WebSocketClose<T> {

    boolean isFromClient();
    boolean isFromServer();
    OptionalInt getStatusCode();
    Optional<String> getReasonText();
    T getResult();

}
