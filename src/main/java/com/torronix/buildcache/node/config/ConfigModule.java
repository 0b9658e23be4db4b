/*
 * Guice wiring for node configuration. It binds the service interface to its implementation and
 * registers the event handler as a file store event listener. It installs the modules for the
 * configuration file and its store, and provides the migration chain that converts configuration
 * models into the current file model version.
 */
package com.torronix.buildcache.node.config;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.config.file.ConfigFileModule;
import com.torronix.buildcache.node.config.file.model.convert.ModelConverters;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationModel;
import com.torronix.buildcache.node.config.store.ConfigurationModule;
import com.torronix.enterprise.migration.MigrationChain;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreEventListener;
import com.torronix.ratpack.event.ListenerBinder;

public final class ConfigModule extends AbstractModule {

  @Override
  protected void configure() {
    bind(NodeConfigServiceImpl.class);
    bind(NodeConfigService.class).to(NodeConfigServiceImpl.class);

    ListenerBinder.register(binder(), FileStoreEventListener.class, ConfigEventHandler.class);

    install(new ConfigFileModule());
    install(new ConfigurationModule());
  }

  @Provides
  @Singleton
  static MigrationChain<NodeConfigurationModel, NodeConfigurationFileModel_5> provideConfigConverter() {
    return ModelConverters.buildConverter();
  }
}
