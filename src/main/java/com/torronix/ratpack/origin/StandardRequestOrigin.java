package com.torronix.ratpack.origin;

public enum StandardRequestOrigin implements RequestOrigin {
    /**
     * A page of the browser user interface.
     */
    UI
}
