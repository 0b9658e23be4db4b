/*
 * Anonymous access levels, including NONE to shut anonymous access off.
 */
package com.torronix.buildcache.rpc.access;

public enum AnonymousAccessLevel {
    NONE,
    READ,
    READ_WRITE
}
