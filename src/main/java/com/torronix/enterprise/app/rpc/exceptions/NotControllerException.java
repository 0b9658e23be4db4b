package com.torronix.enterprise.app.rpc.exceptions;

import com.torronix.enterprise.app.rpc.client.RpcException;

/**
 * The address answered, but not as an RPC server: the reply was neither a reply of the endpoint
 * nor an RPC error reply (e.g. a 404 page, or a proxy's error page).
 */
public final class NotControllerException extends RpcException {

    public NotControllerException(String message) {
        super(message);
    }
}
