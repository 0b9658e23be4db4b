package com.torronix.module;

/**
 * Base for modules that carry no state of their own (often with {@code @Provides} methods).
 * Two instances of the same class are equal, so Guice installs such a module once however many
 * other modules install it.
 */
public abstract class AbstractProvidesModule extends MultiBindingModule {

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

}
