package com.torronix.buildcache.rpc.controller2node;

/**
 * Returns B so calls can be chained. The boxed Long lets callers pass null.
 */
public interface LongValueSetterC<B> {
    B targetCacheSize(Long value);
}
