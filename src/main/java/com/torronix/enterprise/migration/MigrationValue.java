package com.torronix.enterprise.migration;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;
import java.util.function.Function;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "ModelMigration", generator = "Immutables")
@SuppressFBWarnings
@Immutable
final class MigrationValue<M, F extends M, T extends M> implements Migration<M, F, T> {
    private final ModelVersion<M, F> from;
    private final ModelVersion<M, T> to;
    private final Function<? super F, ? extends T> migrator;

    private MigrationValue() {
        from = null;
        to = null;
        migrator = null;
    }

    private MigrationValue(ModelVersion<M, F> from, ModelVersion<M, T> to, Function<? super F, ? extends T> migrator) {
        this.from = Objects.requireNonNull(from, "from");
        this.to = Objects.requireNonNull(to, "to");
        this.migrator = Objects.requireNonNull(migrator, "migrator");
    }

    @Override
    public ModelVersion<M, F> getFrom() {
        return from;
    }

    @Override
    public ModelVersion<M, T> getTo() {
        return to;
    }

    @Override
    public Function<? super F, ? extends T> getMigrator() {
        return migrator;
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof MigrationValue && equalTo(0, (MigrationValue<?, ?, ?>) another);
    }

    private boolean equalTo(int synthetic, MigrationValue<?, ?, ?> another) {
        return from.equals(another.from) && to.equals(another.to) && migrator.equals(another.migrator);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + from.hashCode();
        h += (h << 5) + to.hashCode();
        h += (h << 5) + migrator.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ModelMigration{from=" + from + ", to=" + to + ", migrator=" + migrator + "}";
    }

    public static <M, F extends M, T extends M> Migration<M, F, T> of(
        ModelVersion<M, F> from,
        ModelVersion<M, T> to,
        Function<? super F, ? extends T> migrator
    ) {
        return new MigrationValue<>(from, to, migrator);
    }
}
