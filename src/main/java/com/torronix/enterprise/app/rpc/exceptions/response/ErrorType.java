package com.torronix.enterprise.app.rpc.exceptions.response;

/**
 * The kind of an RPC error reply, sent as its "type".
 */
public enum ErrorType {
    /**
     * The handler failed.
     */
    SERVER_ERROR(500),
    /**
     * The request body could not be read or failed validation.
     */
    INVALID_REQUEST(400),
    /**
     * The endpoint needs a session and the token was missing or matched no session.
     */
    INVALID_SESSION(401);

    public final int httpStatus;

    ErrorType(int httpStatus) {
        this.httpStatus = httpStatus;
    }
}
