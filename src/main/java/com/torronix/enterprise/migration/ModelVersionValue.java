package com.torronix.enterprise.migration;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "ModelVersion", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ModelVersionValue<M, V extends M> implements ModelVersion<M, V> {
    private final Class<M> modelType;
    private final int num;
    private final Class<V> versionType;

    private ModelVersionValue() {
        modelType = null;
        num = 0;
        versionType = null;
    }

    private ModelVersionValue(Class<M> modelType, int num, Class<V> versionType) {
        this.modelType = Objects.requireNonNull(modelType, "modelType");
        this.num = num;
        this.versionType = Objects.requireNonNull(versionType, "versionType");
    }

    @Override
    public Class<M> getModelType() {
        return modelType;
    }

    @Override
    public int getNum() {
        return num;
    }

    @Override
    public Class<V> getVersionType() {
        return versionType;
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ModelVersionValue && equalTo(0, (ModelVersionValue<?, ?>) another);
    }

    private boolean equalTo(int synthetic, ModelVersionValue<?, ?> another) {
        return modelType.equals(another.modelType) && num == another.num && versionType.equals(another.versionType);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + modelType.hashCode();
        h += (h << 5) + num;
        h += (h << 5) + versionType.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ModelVersion{modelType=" + modelType + ", num=" + num + ", versionType=" + versionType + "}";
    }

    public static <M, V extends M> ModelVersion<M, V> of(Class<M> modelType, int num, Class<V> versionType) {
        return new ModelVersionValue<>(modelType, num, versionType);
    }
}
