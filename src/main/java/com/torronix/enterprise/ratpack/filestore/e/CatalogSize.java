/*
 * Defines a value type that pairs an item count with a byte total, whose immutable form is
 * CatalogSizeSnapshot.
 */
package com.torronix.enterprise.ratpack.filestore.e;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

/**
 * Represents the size of a catalog.
 */
@ImmutableMarker
public interface CatalogSize extends ValueType<CatalogSize, CatalogSizeSnapshot, CatalogSizeSnapshot.Builder> {

    long items();

    long bytes();

    /**
     * Sets both items and bytes, the two attributes that the snapshot builder requires.
     */
    static CatalogSize of(long items, long bytes) {
        return ValueType.create(CatalogSize.class, builder -> builder.items(items).bytes(bytes));
    }

    interface CatalogSizeBuilder extends BuilderBase<CatalogSize, CatalogSizeSnapshot.Builder> {
    }
}
