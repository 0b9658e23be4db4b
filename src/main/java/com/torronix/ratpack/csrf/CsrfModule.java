/*
 * Sets up CSRF protection backed by the session: binds CsrfConfig from "/csrf", binds the token
 * manager, request filter and the session-based token store, and registers CsrfHandler as both
 * listener and extension. A SessionStore binding must come from another module.
 */
package com.torronix.ratpack.csrf;

import com.google.inject.AbstractModule;
import com.torronix.enterprise.config.ConfigBinder;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.enterprise.inject.binder.ExtensionBinder;
import com.torronix.enterprise.inject.binder.ListenerBinder;
import com.torronix.ratpack.security.CsrfSupportModule;
import com.torronix.ratpack.util.state.CsrfSessionState;

import java.time.Instant;

import ratpack.session.SessionModule;
import ratpack.session.SessionStore;

public final class CsrfModule extends AbstractModule {

    @Override
    protected void configure() {
        install(new CsrfSupportModule());
        install(new ConfigModule());
        ConfigBinder.bindConfig(binder(), "/csrf", CsrfConfig.class);

        // Guice fails injector creation if no module binds SessionStore, since tokens are kept in
        // the session.
        requireBinding(SessionStore.class);

        bind(CsrfTokenManager.class);
        bind(CsrfRequestFilter.class);
        // Token storage goes through the session; swapping this binding changes where tokens live.
        bind(CsrfTokenStore.class).to(SessionCsrfTokenStore.class);

        ListenerBinder.register(binder(), CsrfHandler.class);
        ExtensionBinder.register(binder(), CsrfHandler.class);

        // Allow these types to be stored in the session
        SessionModule.allowTypes(binder(), CsrfToken.class, CsrfSessionState.class, Instant.class);
    }

}
