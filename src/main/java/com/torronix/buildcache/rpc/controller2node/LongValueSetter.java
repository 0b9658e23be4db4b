package com.torronix.buildcache.rpc.controller2node;

/**
 * Returns B so calls can be chained. The boxed Long lets callers pass null.
 */
public interface LongValueSetter<B> {
    B freeSpaceBufferSize(Long value);
}
