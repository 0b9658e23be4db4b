package com.torronix.enterprise.app.rpc.exceptions;

import com.torronix.enterprise.app.rpc.client.RpcException;

/**
 * The address answered as an RPC server, but not as the one the caller expected.
 */
public final class ControllerMismatchException extends RpcException {

    public ControllerMismatchException(String message) {
        super(message);
    }
}
