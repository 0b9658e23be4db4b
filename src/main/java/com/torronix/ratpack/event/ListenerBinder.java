package com.torronix.ratpack.event;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;

/**
 * Adds listeners of an event to the set {@link EventDispatcher} delivers it to.
 */
public final class ListenerBinder {

    private ListenerBinder() {
    }

    public static <L> void register(Binder binder, Class<? extends Event<L>> eventClass, Class<? extends L> listenerClass) {
        Multibinder.<L>newSetBinder(binder, Event.listenerType(eventClass)).addBinding().to(listenerClass);
    }
}
