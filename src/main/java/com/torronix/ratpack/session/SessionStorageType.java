/*
 * Chooses the session setup that SessionStorageModule installs.
 */
package com.torronix.ratpack.session;

public enum SessionStorageType {
    MEMORY,
    CLIENT;
}
