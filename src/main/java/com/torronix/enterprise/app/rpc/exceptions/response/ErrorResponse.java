package com.torronix.enterprise.app.rpc.exceptions.response;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * The JSON body of an RPC error reply: {@code {"type": "...", "message": "..."}}.
 */
public final class ErrorResponse {

    public final ErrorType type;
    public final String message;

    @JsonCreator
    public ErrorResponse(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public ErrorType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
