/*
 * Guice module base whose bindAll adds each listed class as an element of a set binding for the
 * given type.
 */
package com.torronix.module;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;

import java.util.List;

class MultiBindingModule extends AbstractModule {

    /**
     * An empty list still declares the set binding, so injecting the set yields an empty set.
     */
    protected <T> void bindAll(TypeLiteral<T> type, List<Class<? extends T>> contents) {
        Multibinder<T> options = Multibinder.newSetBinder(binder(), type);
        for (Class<? extends T> t : contents) {
            options.addBinding().to(t);
        }
    }

}
