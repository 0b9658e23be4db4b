/*
 * Configuration value with a single retries count. ImmutableRetryConfig implements it, and its
 * builder refuses to build until retries has been set.
 */
package com.torronix.buildcache.common.config;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

@ImmutableMarker
public interface RetryConfig extends ValueType<RetryConfig, ImmutableRetryConfig, ImmutableRetryConfig.RetryConfigBuilder> {

  int getRetries();

  /**
   * Builder contract that ImmutableRetryConfig.RetryConfigBuilder implements, tying the builder
   * type to this value type.
   */
  interface Builder extends BuilderBase<RetryConfig, ImmutableRetryConfig.RetryConfigBuilder> {
  }

}
