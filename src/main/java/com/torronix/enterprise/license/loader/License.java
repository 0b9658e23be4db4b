package com.torronix.enterprise.license.loader;

import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayload;

/**
 * A loaded license: the verified details together with the payload they were read from.
 */
public final class License {

    private final LicenseFileDetails details;
    private final LicensePayload payload;

    public License(LicenseFileDetails details, LicensePayload payload) {
        this.details = details;
        this.payload = payload;
    }

    public LicenseFileDetails details() {
        return details;
    }
}
