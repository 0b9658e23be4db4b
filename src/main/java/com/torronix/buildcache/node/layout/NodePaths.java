package com.torronix.buildcache.node.layout;

import com.torronix.nullability.Nullable;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Optional;

/**
 * Resolves all paths inside a cache node's data and config directories.
 *
 * Instances created with a {@link PathValidator} (see {@link #forBaseDir} and {@link #create}) create and check the
 * directories and the config file up front; unvalidated instances (see {@link #createUnvalidated}) only resolve paths.
 */
public final class NodePaths {
    private static final String CONFIG_FILE_NAME = "config.yaml";
    private final Path rootDir;
    private final Path configDir;
    private final boolean defaultLocation;

    /**
     * The config dir is resolved against the given baseDir, not the validated root, so it can stay
     * relative or keep symlinks while rootDir does not.
     */
    private NodePaths(Path baseDir, Optional<Path> configDir, boolean defaultLocation, @Nullable PathValidator validator) {
        this.configDir = configDir.orElseGet(() -> defaultConfigDir(baseDir));
        if (validator != null) {
            // The store dir is checked as baseDir/system/cache before the root is known.
            // getStoreDir later resolves the same suffix against the returned root.
            this.rootDir = validator.validate(baseDir, defaultStoreDir(baseDir), this.configDir);
        } else {
            // This path touches no filesystem, so symlinks are kept. Only "." and ".." segments
            // are removed.
            this.rootDir = baseDir.toAbsolutePath().normalize();
        }
        // Only create(baseDir, configDir, validationTimeout, defaultLocation) can mark the default
        // location; every other factory passes false.
        this.defaultLocation = defaultLocation;
    }

    public static Path defaultConfigDir(Path baseDir) {
        return baseDir.resolve("conf");
    }

    public static Path configFile(Path configDir) {
        return configDir.resolve(CONFIG_FILE_NAME);
    }

    /**
     * The node's data directory: the path returned by the validator, or the absolute, normalized path when unvalidated.
     */
    public Path getRootDir() {
        return rootDir;
    }

    private static Path defaultStoreDir(Path baseDir) {
        return baseDir.resolve("system/cache");
    }

    public Path getStoreDir() {
        // This may differ in form from the path the validator checked, e.g. it is a real path once
        // symlinks are resolved.
        return defaultStoreDir(rootDir);
    }

    /**
     * Binary file holding the v1 system configuration.
     */
    public Path getSystemConfigV1() {
        return resolveFromRoot("system/config/system.v1.bin");
    }

    /**
     * Binary file holding the v2 system configuration.
     */
    public Path getSystemConfigV2() {
        return resolveFromRoot("system/config/system.v2.bin");
    }

    /**
     * Binary file holding the v1 registration configuration.
     */
    public Path getRegistrationConfigV1() {
        return resolveFromRoot("system/config/registration.v1.bin");
    }

    public Path getCredentialsFile() {
        return resolveFromConfig("credentials.txt");
    }

    public Path getConfigDir() {
        return configDir;
    }

    /**
     * Path to the configuration file in the config directory.
     */
    public Path getConfigFile() {
        return resolveFromConfig(CONFIG_FILE_NAME);
    }

    /**
     * Directory for node logs, {@code "logs/node"} in the data directory.
     */
    public Path getNodeLogDir() {
        return resolveFromRoot("logs/node");
    }

    /**
     * Node log file, {@code "logs/node.log"} in the data directory.
     */
    public Path getNodeLogFile() {
        return resolveFromRoot("logs/node.log");
    }

    /**
     * A path to an SSL private key of cache node server.
     */
    public Path getSslKeyFile() {
        return resolveFromConfig("ssl.key");
    }

    /**
     * A path to an SSL certificate of cache node server.
     */
    public Path getSslCertFile() {
        return resolveFromConfig("ssl.crt");
    }

    /**
     * A path to a bundle of trusted SSL certificates.
     */
    public Path getTrustedSslCertFile() {
        return resolveFromConfig("trusted-ssl.crt");
    }

    /**
     * Whether this instance refers to the default location.
     */
    public boolean isDefaultLocation() {
        return defaultLocation;
    }

    private Path resolveFromRoot(String other) {
        return rootDir.resolve(other);
    }

    private Path resolveFromConfig(String fileName) {
        return configDir.resolve(fileName);
    }

    /**
     * Validation uses the 10-second default timeout, and the config dir is baseDir/conf.
     */
    public static NodePaths forBaseDir(Path path) {
        return create(path, Optional.empty(), PathValidator.DEFAULT_VALIDATION_TIMEOUT);
    }

    public static NodePaths create(Path baseDir, Optional<Path> configDir, Duration validationTimeout) {
        return create(baseDir, configDir, validationTimeout, false);
    }

    public static NodePaths create(Path baseDir, Optional<Path> configDir, Duration validationTimeout, boolean defaultLocation) {
        // This validator creates missing directories, so the call can change the filesystem.
        return new NodePaths(baseDir, configDir, defaultLocation, new TimeLimitedPathValidator(validationTimeout, PathValidator.DEFAULT_DIR_CREATOR));
    }

    public static NodePaths create(Path baseDir, Optional<Path> configDir, PathValidator validator) {
        return new NodePaths(baseDir, configDir, false, validator);
    }

    /**
     * Nothing is created or checked, so the returned paths may not exist.
     */
    public static NodePaths createUnvalidated(Path baseDir) {
        return new NodePaths(baseDir, Optional.empty(), false, null);
    }

    public static NodePaths createUnvalidated(Path baseDir, Optional<Path> configDir) {
        return new NodePaths(baseDir, configDir, false, null);
    }
}
