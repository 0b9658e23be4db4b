package com.torronix.enterprise.license.loader;

import com.torronix.enterprise.license.codec.LicenseReader;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.nullability.Nullable;

import java.time.Clock;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Methods to load a license via an environment variable.
 */
public final class LicenseLoader {
    private static final Logger LOG = LoggerFactory.getLogger(LicenseLoader.class);

    public static final Set<String> SUPPORTED_DEPLOYMENT_TYPES = Set.of("REPLICATED_SHIP", "REPLICATED_APPLIANCE");

    private static final String DEPLOYMENT_TYPE_SUFFIX = "DEPLOYMENT_TYPE";
    private static final String LICENSE_SUFFIX = "LICENSE";

    public static Optional<License> load(String envPrefix, Map<String, String> env, Clock clock, LicenseReader reader) {
        // For replicated deployment types this returns empty without reading the license variable.
        if (!shouldLoadLicense(envPrefix, env)) {
            return Optional.empty();
        }

        String envVarName = licenseVar(envPrefix);
        String envVarValue = env.get(envVarName);

        // Once loading is required, an unset or blank value is an error rather than an empty
        // result.
        if (envVarValue == null || envVarValue.isBlank()) {
            throw new IllegalStateException("Missing license env var " + envVarName);
        }

        LicenseFileDetails details = parseLicense(envVarValue, reader);
        // Signature verification runs first, so an unverifiable license fails before expiry is
        // checked.
        checkNotExpired(details, clock);
        details.log(LOG, "Loaded license ");

        // The payload is decoded a second time from the same text to keep the raw bytes.
        return Optional.of(new License(details, reader.toPayload(envVarValue)));
    }

    /**
     * If the given 'deployment type' is not one of the deployment types that are licensed by other means, we should
     * load the license from ENV.
     */
    public static boolean isNotReplicated(@Nullable String deploymentType) {
        // An unset deployment type counts as not replicated, so the license is loaded from the
        // environment.
        return deploymentType == null || !SUPPORTED_DEPLOYMENT_TYPES.contains(deploymentType);
    }

    @Nullable
    public static String getDeploymentType(String envPrefix, Map<String, String> env) {
        return env.get(deploymentTypeVar(envPrefix));
    }

    public static void checkNotExpired(LicenseFileDetails details, Clock clock) {
        // A license expiring at exactly the current instant still passes. Only a strictly earlier
        // expiry fails.
        if (details.expiresAt().isBefore(clock.instant())) {
            throw new IllegalArgumentException("License " + details.id().value() + " expired at " + details.expiresAt());
        }
    }

    /**
     * The prefix is joined with no separator: "APP_" gives "APP_DEPLOYMENT_TYPE".
     */
    public static String deploymentTypeVar(String envPrefix) {
        return envPrefix + DEPLOYMENT_TYPE_SUFFIX;
    }

    public static String licenseVar(String envPrefix) {
        return envPrefix + LICENSE_SUFFIX;
    }

    private static boolean shouldLoadLicense(String envPrefix, Map<String, String> env) {
        return isNotReplicated(getDeploymentType(envPrefix, env));
    }

    private static LicenseFileDetails parseLicense(String license, LicenseReader reader) {
        try {
            return reader.parseLicense(license);
        } catch (IllegalArgumentException e) {
            // Not a valid license - try to read any details from the license
            // The .parseUnverified method is more permissive and should only throw
            // exceptions if the bytes clearly aren't a legit Gradle Enterprise license
            // For these exceptions, let the exception we caught go
            try {
                // If verification fails but the details still parse, they are reported along with
                // the verification error as the cause. If even the lenient parse fails, its error
                // becomes the cause instead.
                LicenseFileDetails licenseFileDetails = reader.parseUnverified(license);
                throw new IllegalStateException("Could not verify license with details " + licenseFileDetails, e);
            } catch (IllegalArgumentException licenseReadException) {
                throw new IllegalStateException("Could not read license", licenseReadException);
            }
        }
    }

    private LicenseLoader() {
    }
}
