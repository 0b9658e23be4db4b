package com.torronix.ratpack.appmeta.mode;

/**
 * The environment the app runs in: DEV when Ratpack runs in development mode, else PROD.
 */
public enum AppMode {
    DEV, PROD
}
