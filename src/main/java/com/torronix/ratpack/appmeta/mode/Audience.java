package com.torronix.ratpack.appmeta.mode;

/**
 * Who the running app serves.
 */
public enum Audience {
    PUBLIC, PRIVATE
}
