package com.torronix.enterprise.license.codec;

import com.torronix.enterprise.license.key.EmbeddedLicenseKeyRegistry;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayload;
import com.torronix.enterprise.license.payload.LicenseVerifier;

/**
 * Parses license from one of the supported formats.
 */
public interface LicenseReader {
    /**
     * Parse the specified license.
     *
     * The method will ensure that the license data is actually a license and that the signatures are verified.
     */
    LicenseFileDetails parseLicense(String text);

    /**
     * Parses the license file details from the given {@code text} without verifying that the details are valid.
     */
    LicenseFileDetails parseUnverified(String text);

    /**
     * Converts the given (supported) license {@code text} to the raw license payload.
     */
    LicensePayload toPayload(String text);

    /**
     * Creates the default implementation to read license bytes in any supported format.
     */
    static LicenseReader createDefault() {
        // Wired by hand without injection. Verification uses keys from the embedded registry.
        return new LicenseDecoder(new LicenseVerifier(new EmbeddedLicenseKeyRegistry()));
    }
}
