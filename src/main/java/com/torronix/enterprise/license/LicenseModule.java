/*
 * Registers the license codec services with the injector. Another module must supply the
 * LicenseKeyLookup. The verifier and signer are bound as themselves, and the reader and writer
 * interfaces are mapped to the decoder and formatter that use them.
 */
package com.torronix.enterprise.license;

import com.torronix.enterprise.license.codec.LicenseDecoder;
import com.torronix.enterprise.license.codec.LicenseFormatter;
import com.torronix.enterprise.license.codec.LicenseReader;
import com.torronix.enterprise.license.codec.LicenseWriter;
import com.torronix.enterprise.license.key.LicenseKeyLookup;
import com.torronix.enterprise.license.payload.LicenseSigner;
import com.torronix.enterprise.license.payload.LicenseVerifier;
import com.torronix.module.AbstractProvidesModule;

/**
 * Module to register the basic license services (encoding/decoding, etc.)
 */
public final class LicenseModule extends AbstractProvidesModule {
    @Override
    protected void configure() {
        // Declares the dependency without providing it, so creating the injector fails unless some
        // other module binds LicenseKeyLookup.
        requireBinding(LicenseKeyLookup.class);
        bind(LicenseVerifier.class);
        bind(LicenseSigner.class);
        bind(LicenseReader.class).to(LicenseDecoder.class);
        bind(LicenseWriter.class).to(LicenseFormatter.class);
    }
}
