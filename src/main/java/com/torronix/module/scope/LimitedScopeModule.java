/*
 * Registers one LimitedScope for @LimitedScoped and binds the same object as InstanceLocator, so
 * lookups and scoped providers share its thread-local state.
 */
package com.torronix.module.scope;

import com.google.inject.Injector;
import com.torronix.module.AbstractProvidesModule;

public final class LimitedScopeModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        // getProvider defers access to the Injector, which doesn't exist yet while configure runs.
        LimitedScope scope = new LimitedScope(getProvider(Injector.class));
        bindScope(LimitedScoped.class, scope);
        bind(InstanceLocator.class).toInstance(scope);
    }

}
