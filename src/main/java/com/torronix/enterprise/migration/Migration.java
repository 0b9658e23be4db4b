/*
 * One upgrade step: the source version, the target version and the function that converts a source
 * model into the target.
 */
package com.torronix.enterprise.migration;

import com.torronix.enterprise.value.ImmutableMarker;

import java.util.function.Function;

@ImmutableMarker
interface Migration<M, F extends M, T extends M> {
    ModelVersion<M, F> getFrom();
    ModelVersion<M, T> getTo();
    Function<? super F, ? extends T> getMigrator();
}
