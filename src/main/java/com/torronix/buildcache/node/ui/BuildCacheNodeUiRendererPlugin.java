/*
 * Registers the UI rendering setup as an app plugin. Its user module installs Ratpack's
 * RockerModule and the ErrorPageModule together in one anonymous Guice module.
 */
package com.torronix.buildcache.node.ui;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.node.ui.errorpage.ErrorPageModule;
import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.plugin.RatpackAppPlugin;

import ratpack.rocker.RockerModule;

@KeepName
public class BuildCacheNodeUiRendererPlugin implements RatpackAppPlugin {

    @Override
    public com.google.inject.Module userModule() {
        // Each call returns a new module instance that installs both modules.
        return new AbstractModule() {
            @Override
            protected void configure() {
                install(new RockerModule());
                install(new ErrorPageModule());
            }
        };
    }

}
