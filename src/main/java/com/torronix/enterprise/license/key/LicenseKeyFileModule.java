/*
 * Guice module that binds LicenseKeyFileConfig and provides LicenseKeyLookup. It does this by
 * reading the configured file and parsing its contents as a JSON Web Key Set, so a missing or
 * malformed file fails when the registry is provided.
 */
package com.torronix.enterprise.license.key;

import com.google.common.io.Resources;
import com.google.inject.Provides;
import com.torronix.enterprise.config.ConfigBindings;
import com.torronix.module.AbstractProvidesModule;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

public final class LicenseKeyFileModule extends AbstractProvidesModule {
    @Override
    protected void configure() {
        ConfigBindings.bind(binder(), LicenseKeyFileConfig.class);
    }

    @Provides
    LicenseKeyLookup provideRegistry(LicenseKeyFileConfig config) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        return new JwkLicenseKeyRegistry(readKeyFile(config.filePath()));
    }

    private String readKeyFile(String filePath) throws IOException {
        // For example, "resource:keys/set.json" loads keys/set.json from the classpath; if the
        // resource is missing, requireNonNull throws a NullPointerException.
        if (filePath.startsWith("resource:")) {
            URL resource = getClass().getClassLoader().getResource(filePath.substring("resource:".length()));
            return Resources.toString(Objects.requireNonNull(resource), StandardCharsets.UTF_8);
        }
        if (filePath.startsWith("file:")) {
            // Only the prefix is stripped, so "file:/etc/keys.json" becomes the path
            // "/etc/keys.json" and is not parsed as a URI.
            return Files.readString(Path.of(filePath.substring("file:".length())));
        }
        // Files.readString decodes the file as UTF-8, the same charset used for classpath
        // resources above.
        return Files.readString(Path.of(filePath));
    }
}
