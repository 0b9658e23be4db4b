package com.torronix.buildcache.common.builtin;

import com.torronix.buildcache.common.version.NodeVersion;

/**
 * Information about the built-in cache implementation.
 */
public final class BuiltIn {

  /**
   * The key for the built-in cache.
   */
  public static final String KEY = "built-in";

  /**
   * The name of the built-in cache.
   */
  public static final String DISPLAY_NAME = "Built-in";

  /**
   * The version of the built-in cache.
   */
  public static final NodeVersion VERSION = NodeVersion.parse("12.0");

  /**
   * Holds constants only and is never instantiated.
   */
  private BuiltIn() {
  }

}
