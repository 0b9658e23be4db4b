package com.torronix.enterprise.inject.binder;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;

import ratpack.service.Service;

/**
 * Registers a class that listens to the server's start and stop; Ratpack calls every bound
 * Service.
 */
public final class ListenerBinder {

    public static void register(Binder binder, Class<? extends Service> type) {
        Multibinder.newSetBinder(binder, Service.class).addBinding().to(type);
    }

    private ListenerBinder() {
    }
}
