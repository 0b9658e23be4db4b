package com.torronix.enterprise.license.loader;

import com.google.inject.multibindings.OptionalBinder;
import com.torronix.module.AbstractProvidesModule;

/**
 * Declares an optional binding for {@link License}.
 *
 * @see LicenseLoader
 */
public final class LicenseBindingModule extends AbstractProvidesModule {
    @Override
    protected void configure() {
        // Only declares the binding. Optional<License> stays empty unless another module sets a
        // value.
        OptionalBinder.newOptionalBinder(binder(), License.class);
    }
}
