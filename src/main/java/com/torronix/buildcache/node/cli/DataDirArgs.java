/*
 * Picocli options that locate the node's config file, derived from either a config directory or a
 * data directory.
 */
package com.torronix.buildcache.node.cli;

import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.enterprise.cli.CommandContext;
import com.torronix.nullability.Nullable;

import java.nio.file.Path;

import picocli.CommandLine;

final class DataDirArgs {
    static final class DirectoryArgs {

        @Nullable
        @CommandLine.Option(names = {"-d", "--data-dir"}, paramLabel = "<dir>", order = 1, description = "The data directory used by the build cache node.")
        public String dataDir;

        @Nullable
        @CommandLine.Option(names = {"-c", "--config-dir"}, paramLabel = "<dir>", order = 2, description = "The config directory used by the build cache node.")
        public String configDir;
    }

    /**
     * Picocli argument groups are exclusive by default, so -d and -c cannot be given together.
     */
    @CommandLine.ArgGroup
    private final DirectoryArgs argGroup = new DirectoryArgs();

    /**
     * Returns the config file path within the resolved config directory, not the directory itself.
     */
    Path resolveDataDir(CommandContext context, boolean containerMode) {
        return NodePaths.configFile(resolveDirectory(context, containerMode));
    }

    /**
     * A config dir is used as given. A data dir, custom or default, first goes through
     * NodePaths.defaultConfigDir.
     */
    private Path resolveDirectory(CommandContext context, boolean containerMode) {
        // Relative values resolve against the working directory; for example, "-c conf" in /srv
        // gives /srv/conf, and with neither option a default data directory is used.
        if (argGroup.configDir != null) {
            return context.workingDir.resolve(argGroup.configDir);
        } else if (argGroup.dataDir != null) {
            return NodePaths.defaultConfigDir(context.workingDir.resolve(argGroup.dataDir));
        } else {
            return NodePaths.defaultConfigDir(DataDirResolver.defaultDataDir(context, containerMode));
        }
    }
}
