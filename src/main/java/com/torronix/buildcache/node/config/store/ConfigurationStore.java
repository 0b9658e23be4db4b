/*
 * Loads the node configuration model as a Ratpack Promise and saves a model as an Operation,
 * independent of where the data is kept.
 */
package com.torronix.buildcache.node.config.store;

import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

public interface ConfigurationStore {

    /**
     * Load node configuration.
     */
    Promise<NodeConfigurationFileModel_5> load();

    /**
     * Persist node configuration.
     */
    Operation save(NodeConfigurationFileModel_5 settings);

}
