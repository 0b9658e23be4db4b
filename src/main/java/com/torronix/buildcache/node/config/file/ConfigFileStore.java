package com.torronix.buildcache.node.config.file;

import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationModel;

import java.nio.file.Path;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

/***
 * Service that handles configuration loading from disk.
 */
public interface ConfigFileStore {

    /***
     * Loads the configuration from the given path. If no file is found an empty
     * fallback model is returned.
     * <p>
     * Successfully parsed older models are transparently migrated to the latest
     * version and if that happens the migrated configuration is written back to
     * the given path.
     *
     * @param configFile The path of the configuration file
     *
     * @return A promise that will eventually load the configuration or error out.
     */
    Promise<NodeConfigurationFileModel_5> load(Path configFile);

    /***
     * Saves the given configuration to the given file, creating parent directories if needed.
     * If the file already existed the contents will be replaced.
     *
     * @param configuration The configuration to save.
     * @param configFile The path where the configuration will be saved.
     * @return An operation that will execute the saving routine.
     */
    Operation save(NodeConfigurationModel configuration, Path configFile);
}
