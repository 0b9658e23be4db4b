package com.torronix.enterprise.migration;

import java.util.function.Function;

/**
 * A builder for a chain of migrations that will end with model version {@code V}.
 */
public interface VersionBuilder<M, V extends M> {
    /**
     * Gets the version of the model represented by this builder. Convenience for implementors of migration logic.
     */
    ModelVersion<M, V> getCurrentVersion();

    /**
     * Adds a migration from the current version to version {@code N}.
     */
    <N extends M> VersionBuilder<M, N> addVersion(Class<N> type, Function<? super V, ? extends N> migrator);

    /**
     * Builds migration chain capable of migrating from any known version to the current version.
     */
    MigrationChain<M, V> build();
}
