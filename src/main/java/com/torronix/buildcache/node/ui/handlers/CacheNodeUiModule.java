/*
 * Guice wiring for the node UI handlers.
 */
package com.torronix.buildcache.node.ui.handlers;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.node.ui.UiCredentialsResolver;
import com.torronix.enterprise.console.Console;

public final class CacheNodeUiModule extends AbstractModule {

    @Override
    protected void configure() {
        // Injector creation fails unless another module binds Console.
        requireBinding(Console.class);

        bind(AuthGatedUiHandler.class);
        // Both types resolve to the one singleton instance, because the implementation is
        // annotated @Singleton.
        bind(CacheNodeUiHandler.class).to(AuthGatedUiHandler.class);
        bind(UiCredentialsResolver.class);
    }

}
