package com.torronix.buildcache.node.config.file;

import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigMigrationResult;

import java.nio.file.Path;

import ratpack.exec.Promise;

/**
 * Reads and parses a configuration file into the version 5 model. It also reports which schema
 * migration was applied, if any.
 */
public interface ConfigFileReader {

    /***
     * Loads the configuration from the given path.
     *
     * @param configFile
     *         The path to parse
     *
     * @return A promise of the migration result
     */
    Promise<ConfigMigrationResult<NodeConfigurationFileModel_5>> read(Path configFile);
}
