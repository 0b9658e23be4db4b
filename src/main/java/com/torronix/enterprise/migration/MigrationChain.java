package com.torronix.enterprise.migration;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A chain of model migrations.
 *
 * Starting with an initial model version M1, the {@linkplain #start(Class, Class) migration chain builder API} is
 * used to register M1, and automatically a migration to a successor, e.g. M2, ..., MN.
 */
public final class MigrationChain<M, L extends M> {
    private final ModelVersion<M, L> latestVersion;
    /**
     * Holds migrations in registration order, oldest first. This is the builder's own list, not a
     * copy.
     */
    private final List<Migration<M, ? extends M, ? extends M>> migrations;

    /**
     * Creates a new migration chain builder, registering the first version.
     */
    public static <M, V extends M> VersionBuilder<M, V> start(Class<M> modelType, Class<V> versionType) {
        // Numbering starts at 1. Each addVersion adds one, so version numbers stay consecutive.
        return new VersionBuilderImpl<>(ModelVersionValue.of(modelType, 1, versionType), new ArrayList<>());
    }

    MigrationChain(ModelVersion<M, L> latestVersion, List<Migration<M, ? extends M, ? extends M>> migrations) {
        this.latestVersion = latestVersion;
        this.migrations = migrations;
    }

    /**
     * Looks up information about a model version by its number. Useful for introspection.
     */
    public Optional<ModelVersion<M, ?>> findVersion(int num) {
        // Versions are the source of every migration, followed by the latest version. The first
        // match by number wins.
        return versionStream()
            .filter(m -> m.getNum() == num)
            .findFirst();
    }

    public ModelVersion<M, L> getLatestVersion() {
        return latestVersion;
    }

    public int getLatestNum() {
        return latestVersion.getNum();
    }

    public Class<L> getLatestModelType() {
        return latestVersion.getVersionType();
    }

    public List<Integer> getVersionNums() {
        return versionStream()
            .map(ModelVersion::getNum)
            .collect(Collectors.toUnmodifiableList());
    }

    /**
     * Looks up information about a model version by its type. Useful for introspection.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <V extends M> ModelVersion<M, V> getVersion(Class<V> versionType) {
        // isAssignableFrom also matches subclasses of a registered version type, and the earliest
        // version wins. No match throws IllegalStateException naming both the version and the
        // model.
        return (ModelVersion) versionStream()
            .filter(m -> m.getVersionType().isAssignableFrom(versionType))
            .findFirst()
            .map(v -> v)
            .orElseThrow(() -> new IllegalStateException("Unknown version '"
                + versionType.getSimpleName() + "' of '"
                + latestVersion.getModelType().getSimpleName() + "'"));
    }

    @SuppressWarnings("unchecked")
    public <V extends M> ModelVersion<M, V> getVersionOf(V model) {
        // Looks up by runtime class, so a subclass instance resolves to its registered parent
        // version.
        return getVersion((Class<V>) model.getClass());
    }

    /**
     * Migrate {@code model} to version {@code desiredVersion} or fail with an exception.
     */
    @SuppressWarnings("unchecked")
    public <V extends M, D extends M> D migrate(V model, ModelVersion<M, D> desiredVersion) {
        // A model that is already an instance of the desired type is returned as-is, with no
        // migration.
        if (desiredVersion.getVersionType().isInstance(model)) {
            return desiredVersion.getVersionType().cast(model);
        }
        // Applies one step, then recurses. Each step moves forward one version, so depth is at
        // most the number of migrations.
        for (Migration<M, ? extends M, ? extends M> migration : migrations) {
            if (migration.getFrom().getVersionType().isInstance(model)) {
                return migrate(applyMigration(model, migration), desiredVersion);
            }
        }
        // Reached for unregistered types. It is also reached when the desired version is older
        // than the model, because migration only moves forward until it passes the latest version.
        throw new IllegalArgumentException("Did not find migration for type " + model.getClass());
    }

    public <V extends M> L migrateToLatest(V model) {
        return migrate(model, latestVersion);
    }

    private Stream<ModelVersion<M, ?>> versionStream() {
        return Stream.concat(
            migrations.stream().map(Migration::getFrom),
            Stream.of(latestVersion));
    }

    /**
     * Casts to the step's source type before applying, so the migrator only ever sees its declared
     * input type.
     */
    private <F extends M, T extends M> T applyMigration(M model, Migration<M, F, T> migration) {
        return migration.getMigrator().apply(migration.getFrom().getVersionType().cast(model));
    }
}
