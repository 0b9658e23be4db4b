package com.torronix.ratpack.apppath;

/**
 * The path the app is mounted under ({@code appPath.base}); the root when none is set.
 */
public final class AppPath {

    private final String prefix;

    /**
     * Leading and trailing slashes are dropped: "/node/" and "node" give the prefix "node".
     */
    public AppPath(String base) {
        String prefix = base == null ? "" : base.trim();
        while (prefix.startsWith("/")) {
            prefix = prefix.substring(1);
        }
        while (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        this.prefix = prefix;
    }

    public boolean isRoot() {
        return prefix.isEmpty();
    }

    /**
     * The prefix as given to {@code chain.prefix}, without leading or trailing slash; empty at root.
     */
    public String getPrefix() {
        return prefix;
    }

    @Override
    public String toString() {
        return "/" + prefix;
    }
}
