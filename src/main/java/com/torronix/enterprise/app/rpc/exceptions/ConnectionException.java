package com.torronix.enterprise.app.rpc.exceptions;

import com.google.common.base.Throwables;
import com.torronix.enterprise.app.rpc.client.RpcException;

import io.netty.channel.ConnectTimeoutException;
import io.netty.handler.codec.PrematureChannelClosureException;
import io.netty.handler.timeout.ReadTimeoutException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.nio.channels.ClosedChannelException;

import ratpack.http.client.HttpClientReadTimeoutException;

/**
 * The other end could not be reached, or the connection broke before a reply arrived.
 */
public final class ConnectionException extends RpcException {

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * True when error, or one of its causes, is a failure to connect, a timeout or a closed
     * connection.
     */
    public static boolean isConnectionFailure(Throwable error) {
        for (Throwable t : Throwables.getCausalChain(error)) {
            if (t instanceof ConnectionException
                || t instanceof ConnectException
                || t instanceof ConnectTimeoutException
                || t instanceof NoRouteToHostException
                || t instanceof UnknownHostException
                || t instanceof ClosedChannelException
                || t instanceof ReadTimeoutException
                || t instanceof HttpClientReadTimeoutException
                || t instanceof PrematureChannelClosureException
                || t instanceof IOException && "Connection reset by peer".equals(t.getMessage())) {
                return true;
            }
        }
        return false;
    }
}
