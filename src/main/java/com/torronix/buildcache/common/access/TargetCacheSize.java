/*
 * Defines the cache size limit as a value made of a size type and an optional byte size, together
 * with its factories. Instances are built through ValueType.create with the generated builder:
 * from a fixed size, from the default, from settings or from an RPC message. toRpc converts a
 * value back. Sizes cross the settings and RPC boundaries as mebibyte counts and are held as
 * ByteSize inside.
 */
package com.torronix.buildcache.common.access;

import com.google.common.annotations.VisibleForTesting;
import com.torronix.buildcache.rpc.controller2node.CacheSize;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

import java.util.Optional;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Represents target cache size limit.
 */
@ImmutableMarker
public interface TargetCacheSize extends
        ValueType<TargetCacheSize, ImmutableTargetCacheSize, ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder> {

    @VisibleForTesting
    long DEFAULT_SIZE = 10000L;

    @NotNull
    TargetSizeType getType();

    @Min(1)
    Optional<ByteSize> getSize();

    /**
     * With DEFAULT_SIZE at 10000, this gives a FIXED limit of 10000 MiB.
     */
    static TargetCacheSize fixedDefault() {
        return fixed(ByteSize.ofMebibytes(DEFAULT_SIZE));
    }

    static TargetCacheSize fixed(ByteSize size) {
        return ValueType.create(TargetCacheSize.class, b -> b.type(TargetSizeType.FIXED).size(size));
    }

    /**
     * MAX_AVAILABLE carries no explicit size, so the size is set empty.
     */
    static TargetCacheSize maxAvailable() {
        return ValueType.create(TargetCacheSize.class, b -> b.type(TargetSizeType.MAX_AVAILABLE).size(Optional.empty()));
    }

    /**
     * A null size in the settings becomes an empty Optional; a size of 512, for example, becomes
     * ByteSize.ofMebibytes(512).
     */
    static TargetCacheSize fromSettings(CacheSizeLimit limit) {
        return ValueType.create(TargetCacheSize.class, b -> b
                .type(limit.type)
                .size(Optional.ofNullable(limit.size).map(ByteSize::ofMebibytes)));
    }

    static TargetCacheSize fromRpc(CacheSize cacheSize) {
        return ValueType.create(TargetCacheSize.class, b -> b
                .type(TargetSizeType.fromRpc(cacheSize.getType()))
                .size(Optional.ofNullable(cacheSize.getSize()).map(ByteSize::ofMebibytes))
        );
    }

    /**
     * NonAttribute keeps this default method out of the generated value's attributes and builder.
     */
    @Value.NonAttribute
    default CacheSize toRpc() {
        // This mirrors fromRpc: the size is sent as a MiB count, and an absent size is sent as
        // null.
        return ValueType.create(CacheSize.class, b -> b
                .type(getType().toRpc())
                .size(getSize().map(size -> size.to(ByteSize.Unit.MiB)).orElse(null))
        );
    }

    interface TargetCacheSizeBuilder extends BuilderBase<TargetCacheSize, ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder> {
        // Immutables builder
    }
}
