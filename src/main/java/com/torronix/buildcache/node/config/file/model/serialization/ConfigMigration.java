/*
 * Records a config upgrade as the schema version a file was read at and the version it was
 * migrated to; deserialization builds one only when these differ.
 */
package com.torronix.buildcache.node.config.file.model.serialization;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

@ImmutableMarker
public interface ConfigMigration extends ValueType<ConfigMigration, ImmutableConfigMigration, ImmutableConfigMigration.ImmutableConfigMigrationBuilder> {
    int fromVersion();

    int toVersion();

    interface ConfigMigrationBuilder extends BuilderBase<ConfigMigration, ImmutableConfigMigration.ImmutableConfigMigrationBuilder> {
    }
}
