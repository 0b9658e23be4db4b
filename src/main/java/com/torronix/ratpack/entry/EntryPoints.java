package com.torronix.ratpack.entry;

/**
 * Asset names of a page entry point's script and stylesheet, as the asset manifest resolves them.
 */
public final class EntryPoints {

    private EntryPoints() {
    }

    /**
     * For example "errorPage" gives "js/errorPage.js".
     */
    public static String script(String entryPoint) {
        return "js/" + entryPoint + ".js";
    }

    /**
     * For example "errorPage" gives "css/errorPage.css".
     */
    public static String stylesheet(String entryPoint) {
        return "css/" + entryPoint + ".css";
    }
}
