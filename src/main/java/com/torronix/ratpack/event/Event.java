package com.torronix.ratpack.event;

import com.google.inject.Binder;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ratpack.exec.Operation;

/**
 * An event delivered to every listener of type L bound for it (see {@link ListenerBinder}) by
 * {@link EventDispatcher}.
 */
public abstract class Event<L> {

    /**
     * The work the listener does for this event.
     */
    public abstract Operation dispatchTo(L listener);

    /**
     * Declares the listener set of the event, so dispatch works with zero listeners.
     */
    public static void register(Binder binder, Class<? extends Event<?>> eventClass) {
        Multibinder.newSetBinder(binder, listenerType(eventClass));
    }

    /**
     * The L of the event class's Event superclass.
     */
    @SuppressWarnings("unchecked")
    static <L> TypeLiteral<L> listenerType(Class<?> eventClass) {
        Class<?> type = eventClass;
        while (type.getSuperclass() != Event.class) {
            type = type.getSuperclass();
            if (type == null) {
                throw new IllegalArgumentException(eventClass.getName() + " does not extend " + Event.class.getName());
            }
        }
        Type listener = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        return (TypeLiteral<L>) TypeLiteral.get(listener);
    }
}
