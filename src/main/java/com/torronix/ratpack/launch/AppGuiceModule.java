/*
 * Builds the app's Guice bindings by installing a fixed series of child modules, binding the
 * supplied License when one is given, and adding the license key and license modules only when
 * embedded keys are enabled. The feature-to-entitlement map is handed on to
 * FeatureEntitlementModule. equals and hashCode cover all three constructor values, so Guice can
 * treat two modules built from equal arguments as the same module.
 */
package com.torronix.ratpack.launch;

import com.torronix.enterprise.license.LicenseModule;
import com.torronix.enterprise.license.key.LicenseKeyBindings;
import com.torronix.enterprise.license.loader.License;
import com.torronix.enterprise.license.loader.LicenseBindingModule;
import com.torronix.module.AbstractBindingModule;
import com.torronix.ratpack.apppath.AppPathModule;
import com.torronix.ratpack.common.CommonModule;
import com.torronix.ratpack.error.ErrorHandlerModule;
import com.torronix.ratpack.feature.Feature;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.ratpack.launch.modules.FeatureEntitlementModule;
import com.torronix.ratpack.launch.modules.ImpositionModule;
import com.torronix.ratpack.server.ServerModule;
import com.torronix.ratpack.launch.system.SystemModule;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Main module for configuring Guice for Ratpack applications.
 */
final class AppGuiceModule extends AbstractBindingModule {
    private final Optional<License> licenseOpt;
    private final boolean hasEmbeddedLicenseKeys;
    /**
     * Maps each feature class to its entitlement string and is passed on unchanged.
     */
    private final Map<Class<? extends Feature>, String> featureEntitlements;

    AppGuiceModule(Optional<License> licenseOpt, Map<Class<? extends Feature>, String> featureEntitlements, boolean hasEmbeddedLicenseKeys) {
        this.featureEntitlements = featureEntitlements;
        this.licenseOpt = licenseOpt;
        this.hasEmbeddedLicenseKeys = hasEmbeddedLicenseKeys;
    }

    @Override
    protected void configure() {
        install(new AppPathModule());
        install(new CommonModule());
        install(new ErrorHandlerModule());
        install(new SystemModule());
        install(new ServerModule());
        install(new ConfigModule());
        install(new LicenseBindingModule());
        // Adds a License binding only when a license is present; with an empty Optional this
        // module binds no License itself.
        licenseOpt.ifPresent(license -> bind(License.class).toInstance(license));
        // The key bindings and LicenseModule are installed together, and only when the flag is
        // true.
        if (hasEmbeddedLicenseKeys) {
            install(new LicenseKeyBindings());
            install(new LicenseModule());
        }
        install(new FeatureEntitlementModule(featureEntitlements));
        install(new ImpositionModule());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppGuiceModule)) {
            return false;
        }
        AppGuiceModule that = (AppGuiceModule) o;
        // Compares the same three values that hashCode hashes, which keeps equal modules at equal
        // hash codes.
        return hasEmbeddedLicenseKeys == that.hasEmbeddedLicenseKeys &&
            licenseOpt.equals(that.licenseOpt) &&
            featureEntitlements.equals(that.featureEntitlements);
    }

    @Override
    public int hashCode() {
        return Objects.hash(licenseOpt, hasEmbeddedLicenseKeys, featureEntitlements);
    }
}
