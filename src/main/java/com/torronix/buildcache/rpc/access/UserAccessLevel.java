/*
 * Levels a user can be granted; there is no NONE value.
 */
package com.torronix.buildcache.rpc.access;

public enum UserAccessLevel {
    READ,
    READ_WRITE
}
