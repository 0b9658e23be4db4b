/*
 * Finds the Netty event loop that the calling thread belongs to within Ratpack's event loop group.
 */
package com.torronix.ratpack.support;

import io.netty.channel.EventLoop;
import io.netty.channel.EventLoopGroup;

import ratpack.exec.ExecController;

public final class EventLoops {

    private EventLoops() {
    }

    /**
     * Must be called on one of the group's threads: next() cycles through the loops, and the
     * search stops only at the loop whose thread is the caller's.
     */
    public static EventLoop current() {
        EventLoopGroup eventLoopGroup = ExecController.require().getEventLoopGroup();
        EventLoop eventLoop = eventLoopGroup.next();
        while (!eventLoop.inEventLoop()) {
            eventLoop = eventLoopGroup.next();
        }
        return eventLoop;
    }

}
