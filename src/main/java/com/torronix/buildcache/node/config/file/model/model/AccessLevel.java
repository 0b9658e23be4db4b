package com.torronix.buildcache.node.config.file.model.model;

/**
 * The access level of a cache user in the config file. Declared in order of increasing access.
 */
public enum AccessLevel {
    READ, READWRITE
}
