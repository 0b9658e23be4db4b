/*
 * Guice module that makes LicenseKeyLookup resolve to EmbeddedLicenseKeyRegistry.
 */
package com.torronix.enterprise.license.key;

import com.torronix.module.AbstractProvidesModule;

public final class LicenseKeyBindings extends AbstractProvidesModule {

    @Override
    protected void configure() {
        bind(LicenseKeyLookup.class).to(EmbeddedLicenseKeyRegistry.class);
    }
}
