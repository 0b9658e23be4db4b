/*
 * Pairs a deserialized config model with the migration that produced it, or empty when no version
 * change occurred.
 */
package com.torronix.buildcache.node.config.file.model.serialization;

import java.util.Optional;

public final class ConfigMigrationResult<T> {
    public final T model;
    public final Optional<ConfigMigration> migration;

    public ConfigMigrationResult(T model, Optional<ConfigMigration> migration) {
        this.model = model;
        this.migration = migration;
    }
}
