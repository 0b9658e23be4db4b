/*
 * Functional interface that turns a value of type T into a primitive float.
 */
package com.torronix.enterprise.f.l.function;

@FunctionalInterface
public interface ToFloatFunction<T> {

    float toFloat(T value);
}
