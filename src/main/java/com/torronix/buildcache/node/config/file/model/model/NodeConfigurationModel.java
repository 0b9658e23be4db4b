package com.torronix.buildcache.node.config.file.model.model;

/**
 * Common supertype of every version of the config file model (NodeConfigurationFileModel_1 to _5),
 * the model type of the migration chain.
 */
public interface NodeConfigurationModel {
}
