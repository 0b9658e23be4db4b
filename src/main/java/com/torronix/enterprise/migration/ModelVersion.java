/*
 * Identifies one numbered version type within a model family.
 */
package com.torronix.enterprise.migration;

import com.torronix.enterprise.value.ImmutableMarker;

@ImmutableMarker
public interface ModelVersion<M, V extends M> {
    Class<M> getModelType();
    int getNum();
    Class<V> getVersionType();
}
