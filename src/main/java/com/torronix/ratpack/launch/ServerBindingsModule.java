/*
 * Subclasses fill a DefaultBindingsSpec in configureBindings; configure then installs the modules
 * the spec collected and runs its binder actions on this module's binder, in that order.
 */
package com.torronix.ratpack.launch;

import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.Module;

import java.util.ArrayList;
import java.util.List;

import ratpack.func.Action;
import ratpack.guice.BindingsSpec;
import ratpack.guice.internal.DefaultBindingsSpec;
import ratpack.server.ServerConfig;

/**
 * A Guice module configured through Ratpack's {@link BindingsSpec}: the modules and binder actions
 * the spec collects are installed and applied by this module.
 */
abstract class ServerBindingsModule extends AbstractModule {

    private final ServerConfig serverConfig;

    ServerBindingsModule(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    protected abstract void configureBindings(BindingsSpec bindingsSpec) throws Exception;

    @Override
    protected final void configure() {
        List<Action<? super Binder>> binderActions = new ArrayList<>();
        List<Module> modules = new ArrayList<>();
        try {
            // The spec only collects into the two lists; nothing reaches the binder until the
            // loops below.
            configureBindings(new DefaultBindingsSpec(serverConfig, binderActions, modules));
            modules.forEach(this::install);
            for (Action<? super Binder> binderAction : binderActions) {
                binderAction.execute(binder());
            }
        } catch (Exception e) {
            // Recorded as a Guice error, so injector creation fails; steps applied before the
            // failure stay applied.
            addError(e);
        }
    }
}
