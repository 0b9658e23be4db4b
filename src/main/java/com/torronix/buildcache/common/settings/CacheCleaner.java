/*
 * Declares a cache cleaner: a needs-cleanup check, an async clean yielding NodeSettingsSpec, and
 * applying a settings-updating function as an Operation.
 */
package com.torronix.buildcache.common.settings;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.func.Function;

public interface CacheCleaner {

    Promise<NodeSettingsSpec> cleanAsync();

    boolean needsCleanup();

    Operation applyTo(Function<NodeSettingsSpec, NodeSettingsSpec> nodeSettingsUpdater);
}
