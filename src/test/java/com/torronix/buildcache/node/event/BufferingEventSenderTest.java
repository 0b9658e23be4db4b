/*
 * Tests BufferingEventSender.flush against a hand-written ControllerClient whose status the test
 * swaps between flushes. The fake records each request body in sent and answers null, so the test
 * sees exactly what would be sent. With an Idle status queued events are drained and dropped; once
 * the status is Connecting they go out as one request.
 */
package com.torronix.buildcache.node.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.codahale.metrics.MetricRegistry;
import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.buildcache.node.controller.client.ControllerConnectionStatus;
import com.torronix.buildcache.node.controller.client.ControllerSession;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.buildcache.rpc.cacheeventdescriptor.HitEvent_1;
import com.torronix.buildcache.rpc.config.CacheEventsDescriptor.CacheEventsRequest;
import com.torronix.buildcache.rpc.config.CacheEventsDescriptor.CacheEventsRequest.BuildCacheEvent;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.RpcEndpoint;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.test.exec.ExecHarness;

class BufferingEventSenderTest {

    @Test
    void eventsGoToAConfiguredControllerAndAreDroppedWhenThereIsNone() throws Exception {
        List<Object> sent = new ArrayList<>();
        // A one-element array lets the anonymous client read a status the test changes later,
        // since captured locals must be effectively final.
        ControllerConnectionStatus[] status = {new ControllerConnectionStatus.Idle()};
        // Only call and getStatus matter here; the session methods report no session and connect
        // does nothing.
        ControllerClient client = new ControllerClient() {
            @Override
            public Optional<AuthToken> getSession() {
                return Optional.empty();
            }

            @Override
            public Optional<ControllerSession> getSessionInfo() {
                return Optional.empty();
            }

            @Override
            public Operation connect(ConnectionConfig parent) {
                return Operation.noop();
            }

            @Override
            public <REQ, RES> Promise<RES> call(RpcEndpoint<REQ, RES> endpoint, REQ body, boolean autoConnect) {
                // Records the request body and succeeds with a null result.
                sent.add(body);
                return Promise.value(null);
            }

            @Override
            public ControllerConnectionStatus getStatus() {
                return status[0];
            }
        };
        // Null config values and the system clock; flush is driven explicitly by the test.
        BufferingEventSender sender = new BufferingEventSender(new HttpEventSenderConfig(null, null, null), client, new MetricRegistry(), Clock.systemUTC());

        for (int i = 0; i < 3; i++) {
            sender.enqueue(BuildCacheEvent.of(i, i, new HitEvent_1("key", 1, "client")));
        }
        // no controller configured: the batch leaves the queue and nothing is called
        assertEquals(3, ExecHarness.yieldSingle(e -> sender.flush(10)).getValueOrThrow());
        // The queue is empty after the flush even though nothing was sent.
        assertEquals(0, sender.size());
        assertEquals(List.of(), sent);

        status[0] = new ControllerConnectionStatus.Connecting();
        sender.enqueue(BuildCacheEvent.of(4, 4, new HitEvent_1("key", 1, "client")));
        sender.enqueue(BuildCacheEvent.of(5, 5, new HitEvent_1("key", 1, "client")));
        // flush reports the 2 events taken from the queue, and both travel in a single request,
        // sent.get(0).
        assertEquals(2, ExecHarness.yieldSingle(e -> sender.flush(10)).getValueOrThrow());
        assertEquals(2, ((CacheEventsRequest) sent.get(0)).events.size());
    }
}
