/*
 * Modes a CacheSize takes: FIXED carries a size, MAX_AVAILABLE carries none.
 */
package com.torronix.buildcache.rpc.controller2node;

public enum AccessSettings {
	FIXED,
	MAX_AVAILABLE
}
