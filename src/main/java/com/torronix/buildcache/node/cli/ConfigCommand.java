/*
 * Gives the configuration subcommands a shared way to read and rewrite the node's configuration
 * file at the location resolved from the data-directory options. Both loading and updating first
 * resolve the file path, then work through a freshly created NodeConfigLoader. Updating copies the
 * loaded model into a builder, lets the caller's action change it, and saves the built result back
 * to the same path.
 */
package com.torronix.buildcache.node.cli;

import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeConfigurationFileModel3;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.enterprise.builder.Builders;

import java.nio.file.Path;

import picocli.CommandLine.Command;
import picocli.CommandLine.Mixin;

import ratpack.func.Action;

/**
 * Base class for commands manipulating Gradle Build Cache Node configuration.
 */
@Command(footer = {
    "",
    "@|underline Note:|@ Build cache nodes store their configuration on the filesystem. When nodes are " +
        "started, this location is specified with either -d or -c. Be sure to use the same config location " +
        "with this command as will be used when starting the node."
})
abstract class ConfigCommand extends BasePasswordCommand {

    @Mixin
    private final DataDirArgs dirOptions = new DataDirArgs();

    private NodeConfigLoader createConfigService() {
        return new NodeConfigLoader(context, containerOptions.inContainer);
    }

    NodeConfigurationFileModel_5 loadConfig() {
        return createConfigService().loadConfig(configFilePath());
    }

    // Load, modify and save happen in that order against one resolved path, so any field the
    // updater leaves alone keeps its loaded value when written back.
    void updateConfig(Action<? super ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder> updater) throws Exception {
        NodeConfigLoader service = createConfigService();
        Path file = configFilePath();
        NodeConfigurationFileModel_5 initial = service.loadConfig(file);
        ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder builder = ((ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder) Builders.create(NodeConfigurationFileModel_5.class)).from(initial);
        updater.execute(builder);
        service.saveConfig(file, builder.build());
    }

    private Path configFilePath() {
        return dirOptions.resolveDataDir(context, containerOptions.inContainer);
    }
}
