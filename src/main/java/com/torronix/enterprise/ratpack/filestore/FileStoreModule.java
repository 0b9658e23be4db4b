/*
 * Guice module that wires the file store. It requires a config binding, binds a default
 * empty-entry lookup, installs the cache and local store modules, and provides singleton store and
 * upload writer instances.
 */
package com.torronix.enterprise.ratpack.filestore;

import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.multibindings.OptionalBinder;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.enterprise.ratpack.filestore.local.StoreModule;

public final class FileStoreModule extends AbstractProvidesModule {

	@Override
	protected void configure() {
		requireBinding(FileStoreConfig.class);
		// Because this is only a default, another module can replace the empty lookup through the
		// optional binder without a duplicate-binding error.
		OptionalBinder.newOptionalBinder(binder(), EmptyEntryLookup.class).setDefault().toInstance(EmptyEntryLookup.EMPTY);

		install(new com.torronix.enterprise.ratpack.filestore.cache.FileStoreModule());
		install(new StoreModule());
	}

	@Provides
	@Singleton
	FileStore provideFileStore(BackingStore<?> backing) {
		// The adapted backing store is wrapped in the guard, so calls made after compaction are
		// turned away.
		return new GuardedFileStore(BackingStore.adapt(backing));
	}

	@Provides
	@Singleton
	EntryWriter provideUploadStore(FileStoreConfig config) {
		// Uploads are written under an "upload" subdirectory of the configured cache directory.
		return new FileEntryWriter(config.getCacheDirectory().resolve("upload"));
	}

}
