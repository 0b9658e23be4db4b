/*
 * An immutable value that pairs an access mode with an optional size. The two static factories
 * build it through ValueType.create, which fills a CacheSizeImpl builder.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ImmutableMarker
public interface CacheSize extends ValueType<CacheSize, CacheSizeImpl, CacheSizeImpl.CacheSizeBuilderImpl> {

	@NotNull
	AccessSettings getType();

	/**
	 * maxAvailable leaves this null. When a value is present, bean validation requires it to be at
	 * least 1.
	 */
	@Min(1)
	@Nullable
	Long getSize();

	static CacheSize fixed(long size) {
		return ValueType.create(CacheSize.class, b -> b.type(AccessSettings.FIXED).size(size));
	}

	static CacheSize maxAvailable() {
		return ValueType.create(CacheSize.class, b -> b.type(AccessSettings.MAX_AVAILABLE).size((Long) null));
	}

	interface CacheSizeBuilder extends BuilderBase<CacheSize, CacheSizeImpl.CacheSizeBuilderImpl> {
	}
}
