/*
 * Starts the node's Ratpack HTTP server from a BuildCacheNodeSettings value. start() sets up
 * logging, finds the base dir by its config file, builds a ServerInvocation from the settings'
 * args, env and props, and hands it to the nested AppLauncher subclass. That subclass requires the
 * config sections, sets the port, TLS, app path prop, Guice modules and the handler chain. Port
 * bind and permission failures become BuildCacheNodeException with a user-readable message. Any
 * exception from start() is passed to StartupErrorReporter and then rethrown.
 */
package com.torronix.buildcache.node.app;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.torronix.buildcache.access.AccessModule;
import com.torronix.buildcache.access.control.CacheHandler;
import com.torronix.buildcache.common.archive.ArchiveModule;
import com.torronix.buildcache.common.events.CacheEventsModule;
import com.torronix.buildcache.common.node.NodeApiServer;
import com.torronix.buildcache.common.parent.ParentNodeSessionConfig;
import com.torronix.buildcache.common.replication.Node2NodeReplicationConfig;
import com.torronix.buildcache.common.replication.ReplicationModule;
import com.torronix.buildcache.node.auth.ChallengeModule;
import com.torronix.buildcache.node.builtin.BuiltInBuildCacheNodeConfig;
import com.torronix.buildcache.node.builtin.BuiltInBuildCacheNodeModule;
import com.torronix.buildcache.node.config.ConfigModule;
import com.torronix.buildcache.node.controller.ControllerModule;
import com.torronix.buildcache.node.controller.api.ControllerApiServer;
import com.torronix.buildcache.node.controller.client.ControllerClientConfig;
import com.torronix.buildcache.node.controller.session.ControllerSessionConfig;
import com.torronix.buildcache.node.event.EventModule;
import com.torronix.buildcache.node.event.HttpEventSenderConfig;
import com.torronix.buildcache.node.identity.IdentityModule;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.buildcache.node.settings2.SettingsModule;
import com.torronix.buildcache.node.startup.HealthModule;
import com.torronix.buildcache.node.startup.StartupReportModule;
import com.torronix.buildcache.node.storage.StorageModule;
import com.torronix.buildcache.node.ui.NodeUiModule;
import com.torronix.buildcache.node.ui.NodeUiRouter;
import com.torronix.enterprise.app.rpc.client.RpcClientModule;
import com.torronix.enterprise.console.Console;
import com.torronix.logging.config.LogFileLocation;
import com.torronix.logging.config.Logging;
import com.torronix.ratpack.auth.basic.BasicAuthModule;
import com.torronix.ratpack.common.CommonModule;
import com.torronix.ratpack.csp.ContentSecurityPolicyModule;
import com.torronix.ratpack.csp.CspHandler;
import com.torronix.ratpack.http.localhost.LocalhostModule;
import com.torronix.ratpack.launch.AppLauncher;
import com.torronix.ratpack.launch.DefaultHandlers;
import com.torronix.ratpack.launch.ServerInvocation;
import com.torronix.ratpack.server.ServerModule;
import com.torronix.ratpack.session.SessionStorageModule;
import com.torronix.ratpack.session.SessionStorageType;
import com.torronix.ratpack.tls.TlsConfigurer;

import io.netty.channel.unix.Errors;

import java.net.BindException;
import java.net.SocketException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.dropwizard.metrics.DropwizardMetricsConfig;
import ratpack.handling.Chain;
import ratpack.server.RatpackServer;
import ratpack.server.ServerConfigBuilder;

public final class BuildCacheNodeServer {

    /**
     * Default both for BuildCacheNodeSettings.getPort() and for the launcher's own getPort()
     * override.
     */
    public static final int DEFAULT_PORT = 5071;

    public static final String APP_NAME = "GEBCN";

    /**
     * Console shared with the launcher, which binds it into Guice and gives its output to TLS
     * setup; also used for error reporting.
     */
    private final Console console;
    /**
     * Startup settings, read here for port, logging, args and flags, and bound into Guice as the
     * same instance.
     */
    private final BuildCacheNodeSettings context;

    public BuildCacheNodeServer(Console console, BuildCacheNodeSettings context) {
        this.console = console;
        this.context = context;
    }

    public RatpackServer start() throws Exception {
        // Set as a process-wide system property before any other step, which is why
        // initEnvironment() below does nothing.
        System.setProperty("kryo.unsafe", "false");

        final NodePaths dirLayout = context.getLayout();

        try {
            // Logging is set up first so that the directory lines below and any later startup
            // failure go to the configured destination. A failure to set it up is reported like
            // any other startup failure.
            configureStorage(dirLayout);

            logger().info("Node dir: {}", dirLayout.getRootDir());
            logger().info("Config dir: {}", dirLayout.getConfigDir());

            // If the yaml file is not found, the IllegalStateException reaches the outer catch
            // and, being neither a BuildCacheNodeException nor a TlsConfigException, is reported
            // as an internal error.
            final Optional<Path> confDirOpt = AppLauncher.findBaseDir("gebcn-conf.yaml");
            if (!confDirOpt.isPresent()) {
                throw new IllegalStateException("Could not find base dir");
            }
            final Path confDir = confDirOpt.get();

            // The args are copied into a new ArrayList because buildAppInvocation may append to
            // the list, and the default getArgs() returns Collections.emptyList(), which rejects
            // add().
            final ServerInvocation appInvocation = buildAppInvocation(new ArrayList<>(context.getArgs()), confDir, context);

            if (context.getExclusiveVolumeSize().isPresent()) {
                logger().info("Using exclusive volume with size: {}", context.getExclusiveVolumeSize().get());
            }

            // init server app
            try {
                // Creating and starting the server are in this inner try so that port errors can
                // be turned into readable messages before the outer reporting.
                final RatpackServer server = new RatpackServerApp(console, context, dirLayout).createServerForInvocation(appInvocation);
                server.start();
                return server;
            } catch (Exception ex) {
                // A port already taken shows up either as a JDK BindException or as a Netty native
                // error matched by isAddressInUse; both give "Could not use port 5071, as it is
                // already in use." for the default port.
                if (ex instanceof BindException || isAddressInUse(ex)) {
                    throw new BuildCacheNodeException(
                        "Could not use port " + context.getPort() + ", as it is already in use.",
                        ex);
                } else if (ex instanceof SocketException || ex instanceof Errors.NativeIoException) {
                    // Other socket errors keep their message, except that any message containing
                    // "Permission denied" is shortened, giving e.g. "Could not use port 443
                    // (permission denied)."
                    String message = ex.getMessage();
                    if (message.contains("Permission denied")) {
                        message = "permission denied";
                    }
                    throw new BuildCacheNodeException(
                        "Could not use port " + context.getPort() + " (" + message + ").",
                        ex);
                } else {
                    // Any other failure is rethrown as is, so the outer catch reports it with its
                    // own type.
                    throw ex;
                }
            }
        } catch (Exception ex) {
            // Reported once here, then rethrown so the caller still sees the failure; an
            // AbortException is rethrown by the reporter itself instead.
            StartupErrorReporter.reportFailure(console, ex);
            throw ex;
        }
    }

    /**
     * Appends to the given list, so callers must pass a mutable copy; the untrusted-SSL flag
     * becomes the extra argument "rpcClient.allowUntrustedSsl=true" after the user's args.
     */
    private static ServerInvocation buildAppInvocation(List<String> args, Path baseDir, BuildCacheNodeSettings context) {
        if (context.isAllowUntrustedSsl()) {
            args.add("rpcClient.allowUntrustedSsl=true");
        }
        return ServerInvocation.builder()
            .args(args.toArray(new String[0]))
            .env(context.getEnv())
            .sysProps(context.getProps())
            .baseDir(baseDir)
            .version(context.getVersion())
            .build();
    }

    /**
     * Both the "bind(" prefix and the "Address already in use" suffix must match, and only for
     * Netty's native exception; e.g. "bind(..) failed: Address already in use" matches.
     */
    private static boolean isAddressInUse(Throwable e) {
        return e instanceof Errors.NativeIoException &&
            e.getMessage().startsWith("bind(") &&
            e.getMessage().endsWith("Address already in use");
    }

    /**
     * Looked up on every call rather than held in a field; also passed to TlsConfigurer so TLS
     * messages use this class's logger.
     */
    private static Logger logger() {
        return LoggerFactory.getLogger(BuildCacheNodeServer.class);
    }

    /**
     * Only initialises production logging; it does nothing to storage.
     */
    private void configureStorage(NodePaths dirLayout) {
        // With inline logs the location is null. Otherwise it comes from the environment,
        // falling back to the node's log dir.
        Logging.initForProduction(builder -> builder
            .setLocation(context.isInlineLogs() ? null : LogFileLocation.fromEnvironmentOrPath(dirLayout.getNodeLogDir()))
        );
    }

    /**
     * Launcher hooks for this node: config sections, port and TLS, Guice modules and handler
     * order, with the console, settings and layout carried in to be bound as instances.
     */
    private static final class RatpackServerApp extends AppLauncher {

        private final Console console;
        private final BuildCacheNodeSettings context;
        private final NodePaths dirLayout;

        RatpackServerApp(Console console, BuildCacheNodeSettings context, NodePaths dirLayout) {
            super();
            this.console = console;
            this.context = context;
            this.dirLayout = dirLayout;
        }

        @Override
        protected void initEnvironment() {
            // kryo.unsafe is already set in start()
        }

        @Override
        protected String getAppName() {
            return APP_NAME;
        }

        @Override
        protected int getPort() {
            // Fixed default; customizeServerConfig separately sets the port from the settings.
            return DEFAULT_PORT;
        }

        @Override
        protected void customizeServerConfig(ServerConfigBuilder serverConfig) {
            // Each path is bound to its typed config class, e.g. the "/node" section to
            // BuildCacheNodeConfig, so the modules can get those objects.
            serverConfig.require("/node", BuildCacheNodeConfig.class)
                .require("/dropwizardMetrics", DropwizardMetricsConfig.class)
                .require("/httpEventSender", HttpEventSenderConfig.class)
                .require("/parentNodeSession", ParentNodeSessionConfig.class)
                .require("/controllerSession", ControllerSessionConfig.class)
                .require("/controller", ControllerClientConfig.class)
                .require("/replication", Node2NodeReplicationConfig.class)
                .require("/builtIn", BuiltInBuildCacheNodeConfig.class);

            serverConfig.port(context.getPort());
            // The "appPath.base" prop is only added when an app path is set; otherwise no such
            // prop is passed.
            context.getAppPath().ifPresent(appPath -> serverConfig.props(Collections.singletonMap("appPath.base", appPath)));

            configureCertsAndContext(serverConfig, dirLayout);
        }

        /**
         * A self-signed certificate is used when the settings ask for one, otherwise the cert and
         * key files from the node layout; the chosen config is then applied to the server config.
         */
        private void configureCertsAndContext(ServerConfigBuilder serverConfig, NodePaths dirLayout) {
            TlsConfigurer.CertificateConfig certConfig = context.isGenerateSelfSignedCert()
                ? TlsConfigurer.CertificateConfig.selfSigned()
                : TlsConfigurer.CertificateConfig.fromFiles(dirLayout.getSslCertFile(), dirLayout.getSslKeyFile());

            // Forced Java SSL and non-refcounted SSL are passed to TLS setup together with the
            // certificate choice.
            TlsConfigurer.ContextConfig contextConfig = new TlsConfigurer.ContextConfig(context.isForceJavaSsl(), context.isForceNonRefcntSsl());

            new TlsConfigurer(BuildCacheNodeServer.logger(),
                certConfig,
                contextConfig,
                console.output()
            ).applyTo(serverConfig);
        }

        /**
         * Binds the console, layout and settings as the exact instances given to this launcher,
         * keeps sessions in memory, and installs the node's feature modules.
         */
        @Override
        protected Module getUserModule() {
            return new AbstractModule() {
                @Override
                protected void configure() {
                    install(new SessionStorageModule(SessionStorageType.MEMORY));
                    bind(Console.class).toInstance(console);
                    bind(NodePaths.class).toInstance(dirLayout);
                    bind(BuildCacheNodeSettings.class).toInstance(context);

                    install(new ServerModule());
                    install(new StartupReportModule(context));

                    install(new BasicAuthModule());
                    install(new ConfigModule());
                    install(new NodeUiModule());

                    install(new AccessModule());
                    install(new ArchiveModule());
                    install(new CacheEventsModule());
                    install(new ChallengeModule());
                    install(new EventModule());
                    install(new StorageModule());
                    install(new RpcClientModule());
                    install(new ControllerModule());
                    install(new CommonModule());
                    install(new HealthModule());
                    install(new IdentityModule());
                    install(new SettingsModule());
                    install(new ReplicationModule());
                    install(new BuiltInBuildCacheNodeModule());
                    install(new ContentSecurityPolicyModule());
                }
            };
        }

        /**
         * LocalhostModule is supplied as the launcher's override module rather than installed with
         * the modules above.
         */
        @Override
        protected Module getOverrideModule() {
            return new LocalhostModule();
        }

        /**
         * Ratpack tries handlers in the order added: the cache handler first, then the default
         * handlers, then the node and controller APIs, CSP, and the UI router last.
         */
        @Override
        protected void configureChain(Chain chain) throws Exception {
            chain.insert(CacheHandler.class);
            DefaultHandlers.addTo(chain);
            chain
                .insert(NodeApiServer.class)
                .insert(ControllerApiServer.class)
                .insert(CspHandler.class)
                .insert(NodeUiRouter.class);
        }

    }

}
