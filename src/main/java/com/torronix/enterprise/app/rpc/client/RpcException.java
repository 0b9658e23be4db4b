package com.torronix.enterprise.app.rpc.client;

/**
 * Base of the failures an RPC call can end with.
 */
public class RpcException extends RuntimeException {

    public RpcException(String message) {
        super(message);
    }

    public RpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
