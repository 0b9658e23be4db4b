package com.torronix.ratpack.appmeta.model;

import com.torronix.ratpack.appmeta.mode.RunMode;

/**
 * Metadata of the running app, bound by AppMetaModule.
 */
public final class AppMetadata {

    public final RunMode mode;

    public AppMetadata(RunMode mode) {
        this.mode = mode;
    }
}
