package com.torronix.buildcache.node.ui;

import java.util.Optional;

/**
 * Holder for optionally configured UI credentials.
 */
public final class OptionalUiCredentials {
    /**
     * An empty holder counts as open UI access in NodeUiRouter unless '--no-warn-anon-ui-access'
     * is given.
     */
    public static final OptionalUiCredentials EMPTY = new OptionalUiCredentials(Optional.empty());
    public final Optional<BuildCacheNodeUiCredentials> credentials;

    public static OptionalUiCredentials of(BuildCacheNodeUiCredentials credentials) {
        return new OptionalUiCredentials(Optional.of(credentials));
    }

    private OptionalUiCredentials(Optional<BuildCacheNodeUiCredentials> credentials) {
        this.credentials = credentials;
    }
}
