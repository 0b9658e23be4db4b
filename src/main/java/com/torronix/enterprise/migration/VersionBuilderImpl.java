/*
 * Builds a migration chain one version at a time. Each addVersion call records a migration from
 * the current version to the next number and returns a new builder for that version. All of these
 * builders share one migrations list.
 */
package com.torronix.enterprise.migration;

import java.util.List;
import java.util.function.Function;

final class VersionBuilderImpl<M, V extends M> implements VersionBuilder<M, V> {
    private final ModelVersion<M, V> version;
    private final List<Migration<M, ? extends M, ? extends M>> migrations;

    VersionBuilderImpl(ModelVersion<M, V> version, List<Migration<M, ? extends M, ? extends M>> migrations) {
        this.version = version;
        this.migrations = migrations;
    }

    @Override
    public ModelVersion<M, V> getCurrentVersion() {
        return version;
    }

    @Override
    public <N extends M> VersionBuilder<M, N> addVersion(Class<N> type, Function<? super V, ? extends N> migrator) {
        // Numbers go up by one from the current version, so a chain started at 1 continues with 2,
        // 3 and so on.
        ModelVersion<M, N> nextVersion = ModelVersionValue.of(
            getCurrentVersion().getModelType(),
            version.getNum() + 1,
            type
        );
        Migration<M, V, N> migration = MigrationValue.of(version, nextVersion, migrator);
        migrations.add(migration);
        return new VersionBuilderImpl<>(nextVersion, migrations);
    }

    @Override
    public MigrationChain<M, V> build() {
        // The version held by the builder that calls build becomes the chain's latest version.
        return new MigrationChain<>(version, migrations);
    }

}
