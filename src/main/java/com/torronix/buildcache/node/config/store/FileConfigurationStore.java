package com.torronix.buildcache.node.config.store;

import com.torronix.buildcache.node.config.file.ConfigFileStore;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.layout.NodePaths;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

/**
 * Keeps the configuration as a local file. Load and save both use dirLayout.getConfigFile(), so a
 * saved model is what the next load reads.
 */
@Singleton
public final class FileConfigurationStore implements ConfigurationStore {

    private final ConfigFileStore persistence;
    private final NodePaths dirLayout;

    @Inject
    FileConfigurationStore(ConfigFileStore persistence, NodePaths dirLayout) {
        this.persistence = persistence;
        this.dirLayout = dirLayout;
    }

    @Override
    public Promise<NodeConfigurationFileModel_5> load() {
        // 加载文件
        return persistence.load(dirLayout.getConfigFile());
    }

    @Override
    public Operation save(NodeConfigurationFileModel_5 settings) {
        return persistence.save(settings, dirLayout.getConfigFile());
    }
}
