/*
 * Starts a build cache node from command-line options and environment variables, then blocks until
 * the node is shut down. execute reads the directory-validation timeout, resolves the directory
 * layout, migrates the store, and loads the configuration to print access warnings. It then folds
 * options, environment and system properties into an immutable settings object for the server.
 * Port and exclusive volume size can each come from an argument or an environment variable, and
 * the argument wins. After start, awaitShutdown parks the command thread until the context is
 * closed, either directly or from a JVM shutdown hook.
 */
package com.torronix.buildcache.node.cli;

import com.google.common.collect.Maps;
import com.google.common.primitives.Ints;
import com.torronix.buildcache.node.BuildCacheNodeMain;
import com.torronix.buildcache.node.app.BuildCacheNodeServer;
import com.torronix.buildcache.node.app.BuildCacheNodeSettings;
import com.torronix.buildcache.node.app.ImmutableAppContext;
import com.torronix.buildcache.node.builtin.StoreMigration;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheCredentials_3;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.UiAccessLevel;
import com.torronix.buildcache.node.config.file.model.model.UiAccessOpen;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.buildcache.node.layout.PathValidator;
import com.torronix.common.lifecycle.ShutdownHooks;
import com.torronix.enterprise.builder.Builders;
import com.torronix.enterprise.cli.CommandFailedException;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.util.quantity.Quantity;
import com.torronix.enterprise.util.quantity.QuantityFormatException;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.nullability.Nullable;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;

import picocli.CommandLine.Command;
import picocli.CommandLine.Option;
import picocli.CommandLine.ParameterException;

import ratpack.server.RatpackServer;

/**
 * Start a Gradle Build Cache Node. Supports Kubernetes quantity format for sizes.
 */
@Command(
    name = "start",
    description = "Start a build cache node.",
    footer = {
        "",
        "Build cache nodes store their files to their \"data directory\". This includes cache entries, "
            + "configuration, and other files. When starting a build cache node, the '-d' argument should be "
            + "given to specify the data directory location to use. When no data directory location is given, a "
            + "directory within the system temp space will be used."
    }
)
public final class StartCommand extends BasePasswordCommand {

    /**
     * The name of an environment variable that will contain the timeout
     * (in seconds) for the node directory validation.
     */
    private static final String VALIDATION_TIMEOUT_ENV_VAR = "BUILD_CACHE_NODE_DIR_VALIDATION_TIMEOUT";

    /**
     * The name of the environment variable that sets the exclusive volume size.
     */
    private static final String EXCLUSIVE_VOLUME_SIZE_ENV_VAR = "EXCLUSIVE_VOLUME_SIZE";

    // Null when absent; the null is passed on to DataDirResolver, which picks the location.
    @Option(
        names = {"-d", "--data-dir"},
        paramLabel = "<dir>",
        order = 1,
        description = {
            "Where to store the build cache node's files (default: $TMPDIR/build-cache-node). ",
            "This includes configuration files, logs, and cache entries."
        }
    )
    @Nullable
    public String dataDir;

    @Option(
        names = {"-c", "--config-dir"},
        paramLabel = "<dir>",
        order = 2,
        description = "Overrides the location for config files from '<data-dir>/conf'."
    )
    @Nullable
    public String configDir;

    // Null means the option was absent, which lets createAppContext fall back to the PORT
    // variable.
    @Option(
        names = {"-p", "--port"},
        paramLabel = "<port>",
        order = 3,
        description = {
            "The port to listen on (default: 5071). ",
            "This setting can also be set via the 'PORT' environment variable, " +
                "with the command line argument taking precedence if both set."
        }
    )
    @Nullable
    public Integer port;

    @Option(
        names = "--path",
        paramLabel = "<path>",
        order = 4,
        description = {
            "The base request path to listen on (default: /). ",
            "Note: the cache is available at '<path>/cache'."
        }
    )
    public Optional<String> path;

    @Option(
        names = "--allow-untrusted-ssl",
        order = 5,
        description = "Disable trust verification of HTTPS connections with the Gradle Enterprise " +
            "server and other cache nodes."
    )
    public boolean allowUntrustedSsl;

    @Option(
        names = "--generate-self-signed-cert",
        order = 6,
        description = "Enable HTTPS by using a generated self-signed certificate."
    )
    public boolean generateSelfSignedCert;

    // Picocli sets this to true when the flag is present, so true means the anonymous-write
    // warning is suppressed; the same value goes to the settings as the no-warn flag.
    @Option(
        names = "--no-warn-anon-cache-write",
        order = 7,
        description = "Suppress warnings about anonymous write access to the build cache."
    )
    private boolean warnAnonCacheWrite;

    // True when the flag is given, which suppresses the open-UI warning; it is also passed to the
    // settings.
    @Option(
        names = "--no-warn-anon-ui-access",
        order = 8,
        description = "Suppress warnings about anonymous access to the browser configuration user interface."
    )
    private boolean warnAnonUiAccess;

    // Kept as raw text and parsed only in createAppContext, so a bad value fails the command there
    // with a message naming this argument.
    @Option(
        names = "--use-exclusive-volume-with-size",
        paramLabel = "<size>",
        order = 9,
        description = {
            "Assume the data directory is part of a disk volume of the given size that is provisioned " +
                "exclusively for cache usage. This setting can also be set via the 'EXCLUSIVE_VOLUME_SIZE' " +
                "environment variable, with the command line argument taking precedence if both set.",
            "",
            "The <size> parameter specifies the volume size in bytes. The Kubernetes quantity format can be " +
                "used to express large values (e.g. '400M' = 400 megabytes, '2T' = 2 terabytes). The value " +
                "must express a whole number greater than 0 and less than 2^63-1.",
            "",
            "Setting this option overrides the cache size setting provided by the configuration file or " +
                "Gradle Enterprise to use the maximum available space for the cache and to assume " +
                "that the disk volume is of the specified size. " +
                "It is intended to be used in environments where a fixed sized disk volume" +
                " is provisioned just for the cache."
        }
    )
    @Nullable
    public String exclusiveVolumeSize;

    @Option(names = "--inline-logs", hidden = true)
    public boolean inlineLogs;

    @Option(names = "--force-java-ssl", hidden = true)
    public boolean forceJavaSsl;

    @Option(names = "--force-non-refcnt-openssl", hidden = true)
    public boolean forceNonRefcntOpenssl;

    // Hidden extra arguments, empty rather than null when absent, handed to the settings as its
    // args.
    @Option(names = "--config", arity = "0..*", hidden = true)
    public List<String> config = Collections.emptyList();

    // Passed to the settings as startedUsingDeprecatedCli; the public no-argument constructor
    // always sets it to false.
    private final boolean usedDeprecatedMainEntryPoint;

    public StartCommand() {
        this(false);
    }

    StartCommand(boolean usedDeprecatedMainEntryPoint) {
        super();
        this.usedDeprecatedMainEntryPoint = usedDeprecatedMainEntryPoint;
    }

    // The order matters: the layout must be resolved before migration, migration runs before the
    // config is loaded for warnings, and settings are built before the server starts.
    @Override
    protected void execute() throws Exception {
        // check env var for the timeout for the node dir validation
        Duration validationTimeout = Optional.ofNullable(context.env.get(VALIDATION_TIMEOUT_ENV_VAR))
            .map(value -> {
                // For example, "30" becomes a 30-second timeout; if the variable is unset,
                // PathValidator.DEFAULT_VALIDATION_TIMEOUT is used.
                try {
                    long timeoutSeconds = Long.parseLong(value);
                    // A value of "0" or "-5" is logged and ends the command with no further
                    // message; it is not caught by the NumberFormatException handler below.
                    if (timeoutSeconds <= 0) {
                        context.logger.error("Value for validation timeout (\"" + VALIDATION_TIMEOUT_ENV_VAR + "\" environment variable) must be > 0, got " + timeoutSeconds);
                        throw CommandFailedException.withoutMessage();
                    }
                    return timeoutSeconds;
                }
                catch (NumberFormatException e) {
                    // A non-numeric value such as "abc" surfaces as an IllegalArgumentException
                    // rather than a CommandFailedException.
                    throw new IllegalArgumentException("Environment variable \"" + VALIDATION_TIMEOUT_ENV_VAR + "\" could not be parsed to a long.");
                }
            })
            .map(Duration::ofSeconds)
            .orElse(PathValidator.DEFAULT_VALIDATION_TIMEOUT);

        // resolve and validate the node's directory layout
        NodePaths dirLayout = DataDirResolver.resolveDataDir(context, containerOptions.inContainer, dataDir, configDir, validationTimeout);

        // Migration runs on the resolved layout before anything reads the store, and its notices
        // go to the console as warnings.
        StoreMigration.migrate(
            dirLayout,
            console::warn);

        warnOnInsecureAccess(dirLayout);

        String version = BuildCacheNodeMain.getVersion();
        BuildCacheNodeSettings appContext = createAppContext(dirLayout, version);

        console.info("Starting Gradle Enterprise build cache node" + " (" + version + ") ...");

        // start the server
        RatpackServer server;
        // Any start failure is turned into a message-less CommandFailedException, so the original
        // exception is not rethrown from here.
        try {
            server = new BuildCacheNodeServer(console, appContext).start();
        }
        catch (Exception e) {
            throw CommandFailedException.withoutMessage();
        }

        // The bound port is printed rather than the requested one, which matters when port 0 was
        // given.
        console.info("Build cache node started (port: " + server.getBindPort() + ").");
        // Blocks until the context is closed or the thread is interrupted.
        awaitShutdown(server);
    }

    // Builds the settings from the command's fields, a copy of the environment and the system
    // properties, resolving the two values that can come from either an argument or an environment
    // variable.
    private BuildCacheNodeSettings createAppContext(NodePaths dirLayout, String version) {
        ImmutableAppContext.Builder builder = (ImmutableAppContext.Builder) Builders.create(BuildCacheNodeSettings.class);

        builder.setVersion(version);
        builder.setArgs(config);

        // Read before the copy is filtered, because the filtered map no longer holds it.
        String exclusiveVolumeEnvVar = context.env.get(EXCLUSIVE_VOLUME_SIZE_ENV_VAR);
        // the exclusive volume size is passed separately, not as part of the environment
        HashMap<String, String> newEnv = new HashMap<>(context.env);
        // Removing it means the server only sees the parsed ByteSize set below, never the raw
        // text.
        newEnv.remove(EXCLUSIVE_VOLUME_SIZE_ENV_VAR);

        builder.setEnv(newEnv);
        builder.setProps(Maps.fromProperties(context.systemProperties));
        builder.setStartedUsingDeprecatedCli(usedDeprecatedMainEntryPoint);

        // Precedence example: with -p 8080 and PORT=9000, 8080 is used; with only PORT=9000, 9000
        // is used; with neither, no port is set here.
        if (port == null) {
            String portEnv = context.env.get("PORT");
            if (portEnv != null) {
                builder.setPort(parsePort("PORT env var", portEnv));
            }
        }
        else {
            // The Integer is turned back into text so that one range check covers both sources; -p
            // 70000 fails with a ParameterException.
            builder.setPort(parsePort("--port parameter", port.toString()));
        }

        if (exclusiveVolumeSize != null) {
            ByteSize argSize = parseExclusiveVolumeSize(exclusiveVolumeSize, false);
            // The environment value is still parsed when both are set, so an invalid
            // EXCLUSIVE_VOLUME_SIZE fails the command even though the argument wins; equal values
            // produce no warning.
            if (exclusiveVolumeEnvVar != null && !argSize.equals(parseExclusiveVolumeSize(exclusiveVolumeEnvVar, true))) {
                context.logger.warn("WARNING: The argument '--use-exclusive-volume-with-size' and the " +
                    "environment variable 'EXCLUSIVE_VOLUME_SIZE' are both specified, but they have different " +
                    "values.  Using '--use-exclusive-volume-with-size''s value.");
            }
            builder.setExclusiveVolumeSize(argSize);
        }
        else if (exclusiveVolumeEnvVar != null) {
            ByteSize envSize = parseExclusiveVolumeSize(exclusiveVolumeEnvVar, true);
            builder.setExclusiveVolumeSize(envSize);
        }

        builder.setAppPath(path);
        builder.setAllowUntrustedSsl(allowUntrustedSsl);
        builder.setGenerateSelfSignedCert(generateSelfSignedCert);
        builder.setInlineLogs(inlineLogs);
        builder.setForceJavaSsl(forceJavaSsl);
        builder.setForceNonRefcntSsl(forceNonRefcntOpenssl);
        builder.setLayout(dirLayout);
        builder.setNoWarnAnonUiAccess(warnAnonUiAccess);
        builder.setNoWarnAnonCacheWrite(warnAnonCacheWrite);

        return builder.build();
    }

    /**
     * Parses an exclusive volume size, which may be given in Kubernetes quantity format.
     */
    private static ByteSize parseExclusiveVolumeSize(
        String size, boolean envVar
    ) {
        // For example, "400M" parses to a whole positive quantity and becomes a ByteSize of
        // 400,000,000 bytes.
        try {
            Quantity quantity = Quantity.parse(size);
            // Rejects "0", "-1" and fractions such as "1.5" with the same positive-whole-number
            // message.
            if (!quantity.isWholeNumber() || quantity.isNegative() || quantity.isZero()) {
                throw invalidVolumeSizeError(size, envVar, "value must be a positive whole number");
            }

            return ByteSize.ofBytes(quantity.getNumber().longValueExact());
        }
        catch (QuantityFormatException e) {
            // Each known parse failure is mapped to a user-facing message; any other kind ends in
            // UnknownValueException.
            switch (e.kind) {
                case MALFORMED:
                    throw invalidVolumeSizeError(size, envVar, "cannot parse as Kubernetes quantity");
                case TOO_LARGE:
                    throw invalidVolumeSizeError(size, envVar, "value is larger than allowed maximum of 2^63-1");
                default:
                    throw new UnknownValueException(e.kind);
            }
        }
    }

    // Returned rather than thrown, so callers write throw invalidVolumeSizeError(...) and the
    // message names whichever source supplied the value.
    private static CommandFailedException invalidVolumeSizeError(String value, boolean envVar, String reason) {
        String source = envVar ? "environment variable 'EXCLUSIVE_VOLUME_SIZE'" : "argument '--use-exclusive-volume-with-size'";
        return CommandFailedException.withMessage(String.format("The value of the %s ('%s') is invalid: %s.", source, value, reason));
    }

    // A one-count latch links the server to the context: closing the context stops the server and
    // releases the latch, and the shutdown hook makes JVM shutdown close the context.
    private void awaitShutdown(RatpackServer server) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // stop the server when the context is closed, and close the context on JVM shutdown
        try (@SuppressWarnings("unused") AutoCloseable closer = context.registerCloseable(() -> {
            try {
                server.stop();
            }
            finally {
                latch.countDown();
            }
        }); @SuppressWarnings("unused") AutoCloseable shutdownHook = ShutdownHooks.registerShutdownHook(context::close)) {
            // wait until the countdown latch has counted down or until interrupted
            latch.await();
        }
        catch (InterruptedException e) {
            // On interruption the server is stopped directly, because the latch path never ran;
            // the interrupt flag is restored so callers can still see it.
            server.stop();
            Thread.currentThread().interrupt(); // reset the interrupt flag
        }
    }

    // Ints.tryParse returns null for non-numeric text, so "abc", "-1" and "65536" all produce a
    // ParameterException tied to this command line, while "0" through "65535" pass.
    private int parsePort(final String label, String value) {
        Integer portInt = Ints.tryParse(value);
        if (portInt == null || portInt < 0 || portInt > 65535) {
            throw new ParameterException(spec.commandLine(), label + " '" + value + "'" + " is not a valid port number (must be an integer between 0 and 65535 inclusive).");
        }
        return portInt;
    }

    // Loads the configuration through migrateAndLoad, so an older config format is brought up to
    // date before the access settings are read.
    private void warnOnInsecureAccess(NodePaths dirLayout) {
        NodeConfigLoader configService = new NodeConfigLoader(context, containerOptions.inContainer);
        NodeConfigurationFileModel_5 config = configService.migrateAndLoad(dirLayout);

        NodeCacheCredentials_3 accessControl = config.getCache().getAccessControl();
        UiAccessLevel anonymousLevel = accessControl.getAnonymousLevel();
        // The flag only silences this warning; the field is true when --no-warn-anon-cache-write
        // is given.
        if (anonymousLevel == UiAccessLevel.READWRITE && !warnAnonCacheWrite) {
            console.warn("WARNING: Write access to the build cache is unrestricted (use --no-warn-anon-cache-write to suppress this message).");
        }

        // No option suppresses this warning: with anonymous access NONE and no users, nobody can
        // use the cache.
        if (anonymousLevel == UiAccessLevel.NONE && accessControl.getUsers().isEmpty()) {
            console.warn("WARNING: This build cache is unusable as a build cache due to its access control settings - anonymous access is disabled and no users are defined.");
        }

        if (config.getUiAccess() instanceof UiAccessOpen) {
            if (!warnAnonUiAccess) {
                console.warn("WARNING: Access to the configuration user interface is unrestricted (use --no-warn-anon-ui-access to suppress this message).");
            }
        }
    }

}
