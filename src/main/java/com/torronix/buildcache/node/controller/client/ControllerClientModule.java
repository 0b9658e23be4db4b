/*
 * Guice module binding ControllerClient to ControllerClientImpl. requireBinding makes injector
 * creation fail unless another module binds NodeInstanceId.
 */
package com.torronix.buildcache.node.controller.client;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.node.controller.NodeInstanceId;

public final class ControllerClientModule extends AbstractModule {

    @Override
    protected void configure() {
        requireBinding(NodeInstanceId.class);

        bind(ControllerClientImpl.class);
        bind(ControllerClient.class).to(ControllerClientImpl.class);
    }
}
