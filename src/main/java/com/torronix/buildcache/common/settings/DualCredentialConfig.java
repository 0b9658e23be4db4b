/*
 * Immutable JSON-constructed configuration with two size limits and two username/password pairs, a
 * primary and an alternate. Credentials stores plain strings copied out of PasswordCredentials and
 * builds a new one back with toCredentials, so the config holds the values rather than the library
 * object. Wither methods return new instances; withCredentials replaces both pairs outright
 * instead of merging them.
 */
package com.torronix.buildcache.common.settings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.annotations.VisibleForTesting;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.auth.basic.PasswordCredentials;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class DualCredentialConfig {
    /**
     * One immutable instance built from empty PasswordCredentials, reused for both the primary and
     * the alternate slot in defaults().
     */
    private static final Credentials DEFAULT_CREDENTIALS = new Credentials(PasswordCredentials.empty());

    @Min(1)
    public final long targetSize;
    @Min(1)
    public final long maxArtifactSize;
    @NotNull
    public final Credentials primary;
    @NotNull
    public final Credentials alternate;

    @JsonCreator
    @VisibleForTesting
    public DualCredentialConfig(long targetSize, long maxArtifactSize, Credentials primary, Credentials alternate) {
        this.targetSize = targetSize;
        this.maxArtifactSize = maxArtifactSize;
        this.primary = primary;
        this.alternate = alternate;
    }

    @VisibleForTesting
    public static DualCredentialConfig defaults() {
        return new DualCredentialConfig(1024, 100, DEFAULT_CREDENTIALS, DEFAULT_CREDENTIALS);
    }

    public DualCredentialConfig withTargetSize(long targetSize) {
        return new DualCredentialConfig(targetSize, maxArtifactSize, primary, alternate);
    }

    public  DualCredentialConfig withMaxArtifactSize(long maxArtifactSize) {
        return new DualCredentialConfig(targetSize, maxArtifactSize, primary, alternate);
    }

    public DualCredentialConfig withCredentials(PasswordCredentials primary, PasswordCredentials alternate) {
        // Wraps each argument in a fresh Credentials, discarding both existing pairs, while the
        // two sizes are copied across.
        return new DualCredentialConfig(targetSize, maxArtifactSize, new Credentials(primary), new Credentials(alternate));
    }

    @KeepProperties
    public static class Credentials {
        public final String username;
        public final String password;

        /**
         * Private, so only this class builds entries from PasswordCredentials, as withCredentials
         * and DEFAULT_CREDENTIALS do; JSON and tests use the string constructor below.
         */
        private Credentials(PasswordCredentials passwordCredentials) {
            this.username = passwordCredentials.getUsername();
            this.password = passwordCredentials.getPassword();
        }

        @JsonCreator
        @VisibleForTesting
        public Credentials(String username, String password) {
            this.username = username;
            this.password = password;
        }

        /**
         * Builds a new PasswordCredentials on each call from the stored strings.
         */
        public PasswordCredentials toCredentials() {
            return new PasswordCredentials(username, password);
        }
    }
}
