package com.torronix.enterprise.inject.binder;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;

import ratpack.handling.HandlerDecorator;

/**
 * Registers a class that extends the application's handler chain; Ratpack applies every bound
 * HandlerDecorator before the application's handlers.
 */
public final class ExtensionBinder {

    public static void register(Binder binder, Class<? extends HandlerDecorator> type) {
        Multibinder.newSetBinder(binder, HandlerDecorator.class).addBinding().to(type);
    }

    private ExtensionBinder() {
    }
}
