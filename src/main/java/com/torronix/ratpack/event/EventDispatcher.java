/*
 * Looks up the Guice set of listeners for an event's listener type when the Operation runs, and
 * chains one Operation per listener, so each listener runs only after the previous one completes.
 */
package com.torronix.ratpack.event;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.util.Types;
import com.torronix.ratpack.cancellation.CancellationToken;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Operation;

/**
 * Delivers an event to its bound listeners, one after the other.
 */
@Singleton
public final class EventDispatcher {

    private final Injector injector;

    @Inject
    EventDispatcher(Injector injector) {
        this.injector = injector;
    }

    public <L> Operation dispatch(Event<L> event) {
        return dispatch(CancellationToken.none(), event);
    }

    /**
     * Listeners not yet reached when the token is cancelled are skipped.
     */
    @SuppressWarnings("unchecked")
    public <L> Operation dispatch(CancellationToken cancellationToken, Event<L> event) {
        return Operation.flatten(() -> {
            // The Set<L> key must be declared through Event.register or ListenerBinder, or Guice
            // has no binding for it.
            Set<L> listeners = (Set<L>) injector.getInstance(Key.get(Types.setOf(Event.listenerType(event.getClass()).getType())));
            Operation operation = Operation.noop();
            for (L listener : listeners) {
                // Flattened so the cancellation check runs when this step is reached, not when the
                // chain is built.
                operation = operation.next(Operation.flatten(() ->
                    cancellationToken.isCancelled() ? Operation.noop() : event.dispatchTo(listener)
                ));
            }
            return operation;
        });
    }
}
