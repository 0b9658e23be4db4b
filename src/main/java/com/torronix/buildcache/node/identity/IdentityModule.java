/*
 * Binds the node's identity in Guice. It installs VersionModule and provides one
 * NodeVersionHolder, built by parsing the version string of the injected ApplicationIdentity.
 */
package com.torronix.buildcache.node.identity;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.version.NodeVersion;
import com.torronix.buildcache.common.version.NodeVersionHolder;
import com.torronix.ratpack.appmeta.version.ApplicationIdentity;
import com.torronix.ratpack.appmeta.version.VersionModule;

public final class IdentityModule extends AbstractModule {

    @Override
    protected void configure() {
        install(new VersionModule());
    }

    @Provides
    @Singleton
    NodeVersionHolder provideIdentity(ApplicationIdentity applicationIdentity) {
        // Because of @Singleton, parse runs once per injector and every consumer shares this
        // holder.
        return new NodeVersionHolder(NodeVersion.parse(applicationIdentity.version));
    }

}
