/*
 * Module base that forces subclasses to define equals and hashCode, on top of set-binding support.
 */
package com.torronix.module;

import com.torronix.nullability.Nullable;

public abstract class AbstractBindingModule extends MultiBindingModule {
    @Override
    public abstract int hashCode();

    @Override
    public abstract boolean equals(@Nullable Object o);

}
