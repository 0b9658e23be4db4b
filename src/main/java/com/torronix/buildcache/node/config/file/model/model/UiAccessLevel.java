/*
 * Three UI access levels, whose ordinal order runs NONE, READ, READWRITE.
 */
package com.torronix.buildcache.node.config.file.model.model;

public enum UiAccessLevel {
    NONE, READ, READWRITE;
}
