package com.torronix.enterprise.license.codec;

import com.torronix.enterprise.license.key.EmbeddedLicenseKeyRegistry;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayload;
import com.torronix.enterprise.license.payload.LicenseSigner;

/**
 * Formats license files to strings.
 */
public interface LicenseWriter {
    /**
     * Passed to the signer as an ID or alias whenever the caller does not name a key.
     */
    String DEFAULT_SIGNING_KEY_ID = "CurrentSigning";

    /**
     * Signs the given license with the given signing key ID or alias.
     */
    String format(LicenseFileDetails details, LicenseFormat format, String signingKeyIdOrAlias);

    /**
     * Signs the given license with the default signing key.
     */
    default String format(LicenseFileDetails details, LicenseFormat format) {
        return format(details, format, DEFAULT_SIGNING_KEY_ID);
    }

    /**
     * Formats the given {@code payload} based on the given {@code format}.
     */
    String format(LicensePayload payload, LicenseFormat format);

    /**
     * Formats out the given license without the signing data (useful for displaying).
     */
    String format(LicenseFileDetails details);

    /**
     * Creates the default implementation to write license bytes in any supported format.
     */
    static LicenseWriter createDefault() {
        // Wired by hand without injection, signing with keys from the embedded registry.
        return new LicenseFormatter(new LicenseSigner(new EmbeddedLicenseKeyRegistry()));
    }
}
