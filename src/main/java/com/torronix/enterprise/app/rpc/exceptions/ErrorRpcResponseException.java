package com.torronix.enterprise.app.rpc.exceptions;

import com.google.common.base.Throwables;
import com.torronix.enterprise.app.rpc.client.RpcException;
import com.torronix.enterprise.app.rpc.exceptions.response.ErrorResponse;
import com.torronix.enterprise.app.rpc.exceptions.response.ErrorType;

/**
 * The other end answered with an error reply.
 */
public final class ErrorRpcResponseException extends RpcException {

    public final ErrorResponse response;

    public ErrorRpcResponseException(ErrorResponse response) {
        super(response.toString());
        this.response = response;
    }

    /**
     * True when error, or one of its causes, is an error reply.
     */
    public static boolean isErrorResponse(Throwable error) {
        return find(error) != null;
    }

    /**
     * True when error, or one of its causes, is an error reply saying the session is not valid.
     */
    public static boolean indicatesInvalidSession(Throwable error) {
        ErrorRpcResponseException found = find(error);
        return found != null && found.response.getType() == ErrorType.INVALID_SESSION;
    }

    private static ErrorRpcResponseException find(Throwable error) {
        for (Throwable t : Throwables.getCausalChain(error)) {
            if (t instanceof ErrorRpcResponseException) {
                return (ErrorRpcResponseException) t;
            }
        }
        return null;
    }
}
