/*
 * Registers ClearbitTrackingFeature so it can be on only in DEV mode for the PRIVATE audience. Any
 * other mode or audience disables it, and DEV mode enables it by default.
 */
package com.torronix.ratpack.usertracking.clearbit;

import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.feature.Feature;

public class ClearbitTrackingModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        Feature.of(ClearbitTrackingFeature.class, binder(),
            s -> s.enabledFor(AppMode.DEV, Audience.PRIVATE)
                .disabledWhen(ctx -> ctx.getMode().env != AppMode.DEV || ctx.getMode().audience != Audience.PRIVATE)
                .defaultEnabledWhen(ctx -> ctx.getMode().env == AppMode.DEV)
        );
    }

}
