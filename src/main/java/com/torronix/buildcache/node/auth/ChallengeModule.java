/*
 * Wires client admission and challenge signing into Guice around one shared ConnectionStateHolder,
 * which receives controller status updates and is read by both responders.
 */
package com.torronix.buildcache.node.auth;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.OptionalBinder;
import com.torronix.cacheclient.AccessControl;

public final class ChallengeModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(ConnectionStateHolder.class);
        // The holder is a singleton, so the instance notified as StatusListener is the same one
        // the responders read.
        bind(com.torronix.buildcache.node.controller.client.StatusListener.class).to(ConnectionStateHolder.class);

        // setBinding supplies the actual implementation for each optional binding.
        OptionalBinder.newOptionalBinder(binder(), AccessControl.class).setBinding().to(StatusChallengeResponder.class);
        OptionalBinder.newOptionalBinder(binder(), com.torronix.cacheclient.ChallengeResponder.class).setBinding().to(SigningChallengeResponder.class);
    }
}
