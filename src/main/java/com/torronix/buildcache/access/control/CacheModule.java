/*
 * Binds the cache access layer in Guice. Client access control, challenge responder, user access
 * control and event listener are optional bindings with defaults, so another module can replace
 * each one without a binding conflict; the cache control, handler, pass-through handler and disk
 * space monitor registration are fixed.
 */
package com.torronix.buildcache.access.control;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.OptionalBinder;
import com.torronix.cacheclient.ChallengeResponder;
import com.torronix.cacheclient.PassThroughHandler;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreEventListener;
import com.torronix.ratpack.event.ListenerBinder;

public final class CacheModule extends AbstractModule {
    @Override
    protected void configure() {
        OptionalBinder.newOptionalBinder(binder(), com.torronix.cacheclient.AccessControl.class)
                .setDefault()
                .toInstance(com.torronix.cacheclient.AccessControl.ALLOW_ALL);

        OptionalBinder.newOptionalBinder(binder(), ChallengeResponder.class)
                .setDefault()
                .toInstance(ChallengeResponder.NO_OP);

        // By default anonymous users may read and write
        OptionalBinder.newOptionalBinder(binder(), AccessControl.class)
                .setDefault()
                .toInstance(AccessControl.DEFAULT);

        bind(CacheHandler.class);
        // DefaultCacheControl is a singleton, so the handler and the disk space monitor share one
        // state and one set of limits.
        bind(CacheControl.class).to(DefaultCacheControl.class);

        OptionalBinder.newOptionalBinder(binder(), CacheEventListener.class)
                .setDefault()
                .to(LoggingCacheListener.class);

        ListenerBinder.register(binder(), FileStoreEventListener.class, DiskSpaceMonitor.class);

        bind(PassThroughHandler.class);
    }
}
