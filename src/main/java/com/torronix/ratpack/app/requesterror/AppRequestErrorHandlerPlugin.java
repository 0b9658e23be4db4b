/*
 * Registers an app plugin through a generated service entry; its user Guice module only installs
 * RequestErrorModule, which wires the request error handling into the app.
 */
package com.torronix.ratpack.app.requesterror;

import com.google.auto.service.AutoService;
import com.google.inject.AbstractModule;
import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.plugin.RatpackAppPlugin;

@KeepName
@AutoService(RatpackAppPlugin.class)
public class AppRequestErrorHandlerPlugin implements RatpackAppPlugin {

    @Override
    public com.google.inject.Module userModule() {
        return new AbstractModule() {
            @Override
            protected void configure() {
                install(new RequestErrorModule());
            }
        };
    }

}
