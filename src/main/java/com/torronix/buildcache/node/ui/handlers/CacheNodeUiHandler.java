/*
 * Handler type that the UI module binds to the auth-gated implementation.
 */
package com.torronix.buildcache.node.ui.handlers;

import ratpack.handling.Handler;

public interface CacheNodeUiHandler extends Handler {
}
