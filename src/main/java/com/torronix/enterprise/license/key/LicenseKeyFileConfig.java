/*
 * Configuration value bound from the "/licenseSigningKeys" section; it holds the location of a
 * JSON Web Key Set file.
 */
package com.torronix.enterprise.license.key;

import com.torronix.enterprise.config.ConfigRoot;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.Keep;

@Keep
@ImmutableMarker
@ConfigRoot(path = "/licenseSigningKeys")
public interface LicenseKeyFileConfig extends ValueType<LicenseKeyFileConfig, ImmutableLicenseKeyFileConfig, ImmutableLicenseKeyFileConfig.Builder> {
    /**
     * LicenseKeyFileModule reads this as a classpath path when it starts with "resource:", as a
     * filesystem path when it starts with "file:", and as a plain path otherwise.
     */
    String filePath();

    interface Builder extends BuilderBase<LicenseKeyFileConfig, ImmutableLicenseKeyFileConfig.Builder> {
    }
}
