package com.torronix.buildcache.node.config.store.builtin;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javax.annotation.ParametersAreNonnullByDefault;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "BuiltInNodeConfigDao", generator = "Immutables")
@SuppressFBWarnings
public final class BuiltInConfigDaoHelper {
  private BuiltInConfigDaoHelper() {
  }
}
