/*
 * Guice module that makes TarGzArchiveReader the implementation injected for ArchiveReader.
 */
package com.torronix.buildcache.common.archive;

import com.google.inject.AbstractModule;

public final class ArchiveModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(ArchiveReader.class).to(TarGzArchiveReader.class);
    }

}
