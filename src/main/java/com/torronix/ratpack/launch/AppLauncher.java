package com.torronix.ratpack.launch;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.Stage;
import com.google.inject.util.Modules;
import com.torronix.enterprise.jackson.ObjectMapperModules;
import com.torronix.enterprise.license.loader.License;
import com.torronix.enterprise.license.loader.LicenseLoader;
import com.torronix.enterprise.license.codec.LicenseReader;
import com.torronix.logging.config.Logging;
import com.torronix.ratpack.appmeta.version.AppVersionReader;
import com.torronix.ratpack.apppath.AppPath;
import com.torronix.ratpack.error.AppErrorHandler;
import com.torronix.ratpack.errorpage.ErrorPageHandlers;
import com.torronix.ratpack.feature.Feature;
import com.torronix.ratpack.launch.system.SystemConfigModule;
import com.torronix.ratpack.plugin.RatpackAppPlugin;
import com.torronix.ratpack.plugin.PluginLoader;
import com.torronix.ratpack.util.collect.PropertiesCollector;

import io.netty.handler.ssl.SslContext;

import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.config.ConfigObject;
import ratpack.config.internal.source.ByteSourcePropertiesConfigSource;
import ratpack.config.internal.source.EnvironmentConfigSource;
import ratpack.error.ClientErrorHandler;
import ratpack.error.ServerErrorHandler;
import ratpack.guice.BindingsSpec;
import ratpack.guice.internal.RatpackBaseRegistryModule;
import ratpack.handling.Chain;
import ratpack.server.RatpackServer;
import ratpack.server.ServerConfig;
import ratpack.server.ServerConfigBuilder;
import ratpack.server.internal.BaseDirFinder;
import ratpack.server.internal.ServerEnvironment;
import ratpack.util.internal.Paths2;

import static com.google.common.collect.Maps.fromProperties;
import static com.torronix.obfuscation.ObfuscationControl.requireClassNameAndProperties;
import static java.time.Clock.systemUTC;
import static java.util.Comparator.comparing;
import static java.util.Locale.ROOT;
import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toMap;
import static java.util.stream.Collectors.toSet;

/**
 * Superclass for the creation of Ratpack based web apps.
 */
public abstract class AppLauncher {

    /**
     * Simple class name first, full name second as a tie-breaker, so plugin modules install in the
     * same order whatever order the loader returns.
     */
    private static final Comparator<RatpackAppPlugin> pluginOrder =
        comparing((RatpackAppPlugin p) -> p.getClass().getSimpleName()).thenComparing(p -> p.getClass().getName());

    /**
     * The name of the file to use as a marker for the base directory
     *
     * @see AppLauncher#getBaseDir()
     */
    protected String getBaseDirMarkerName() {
        return getDefaultConfigFileName();
    }

    /**
     * Default name for the main config file
     *
     * @return File name.
     */
    protected String getDefaultConfigFileName() {
        // For app name "Foo" this gives "foo-conf.yaml". The same name doubles as the base-dir
        // marker by default.
        return getAppName().toLowerCase(ROOT) + "-conf.yaml";
    }

    /**
     * Name of the environment variables with the common prefix for this app
     *
     * @return Prefix with a trailing underscore.
     */
    public String getEnvPrefix() {
        // For app name "Foo" this gives "FOO_". It is also the prefix handed to the license
        // loader.
        return getAppName().toUpperCase(ROOT) + "_";
    }

    private String getPropPrefix() {
        // For app name "Foo" this gives "foo.". Only system properties with this prefix reach the
        // server config, with the prefix removed.
        return getAppName().toLowerCase(ROOT) + ".";
    }

    private String getConfigOverrideEnvName() {
        // For app name "Foo" this gives "FOO_CONFIG_OVERRIDE_FILE".
        return getAppName().toUpperCase(ROOT) + "_CONFIG_OVERRIDE_FILE";
    }

    protected Logger getLogger() {
        return LoggerFactory.getLogger(getClass());
    }

    protected List<String> getAdditionalBlockedProperties() {
        return ImmutableList.of();
    }

    /**
     * Determines whether this AppLauncher has embedded license keys.
     */
    protected boolean hasEmbeddedLicenseKeys() {
        return false;
    }

    /**
     * Loads any plugins intended for this application.
     *
     * @return The load plugins.
     */
    protected List<RatpackAppPlugin> loadPlugins() {
        return PluginLoader.instance().load();
    }

    /**
     * Runs the app in the current process using the system arguments and environment.
     * <p>
     * Logging is automatically initialized with defaults, so should be there for a {@code main()} entry point.
     * <p>
     * It is not expected that subclasses override this method. See {@link #createServer(String[], Map, Map)} for
     * where to customize the server.
     *
     * @param args Command line arguments.
     * @return RatpackServer instance once started.
     */
    public final RatpackServer run(String... args) {
        // This runs outside the try, so a failure here is not logged by the handler below and does
        // not lead to exit code 1.
        initEnvironment();

        try {
            RatpackServer server = createServerFromSystem(args);
            server.start();
            return server;
        } catch (Throwable t) {
            // Any startup failure ends the process with status 1. The return below only satisfies
            // the compiler.
            getLogger().error("Startup failure - ", t);
            System.err.println("Application failed to start - see application logs for details.");
            System.exit(1);
            return null;
        }
    }

    /**
     * Executed by {@link #run(String...)} before creating the app.The default implementation just initializes logs.
     */
    protected void initEnvironment() {
        Logging.initWithDefaults();
    }

    /**
     * Creates a server from JVM args and system environment.
     *
     * @param args Command line arguments.
     * @return Server that has not been started.
     * @throws Exception On error.
     */
    public RatpackServer createServerFromSystem(String[] args) throws Exception {
        return createServer(args, System.getenv(), fromProperties(System.getProperties()));
    }

    /**
     * Creates the server and returns an instance without starting it.
     *
     * @param args Command line arguments.
     * @param env System-environment-like settings for the server.
     * @param sysProps System-properties-like settings for the server.
     * @return Server that has not been started.
     */
    public RatpackServer createServer(String[] args, Map<String, String> env, Map<String, String> sysProps) throws Exception {
        // The license is resolved first because it decides which feature system properties are
        // blocked. It is empty unless the subclass has embedded license keys.
        Optional<License> maybeLicense = resolveLicense(env, systemUTC());

        List<RatpackAppPlugin> plugins = loadPlugins();

        Logger logger = getLogger();
        if (plugins.isEmpty()) {
            logger.info("No app plugins loaded");
        } else {
            String names = plugins.stream().map(i -> i.getClass().getSimpleName()).collect(joining(", "));
            logger.info("Loaded app plugins: {}", names);
        }

        ServerInvocation.Builder appInvocationBuilder = ServerInvocation.builder()
            .args(args)
            .env(env)
            .sysProps(filterSystemProperties(plugins, sysProps, maybeLicense));

        Optional<Path> baseDirOpt = getBaseDir();
        baseDirOpt.ifPresent(appInvocationBuilder::baseDir);
        // A version is read only when a base directory was found.
        baseDirOpt.map(AppLauncher::readAppVersion).ifPresent(appInvocationBuilder::version);

        return buildServer(plugins, appInvocationBuilder.build(), maybeLicense);
    }

    private Optional<License> resolveLicense(Map<String, String> env, Clock clock) {
        if (hasEmbeddedLicenseKeys()) {
            return LicenseLoader.load(getEnvPrefix(), env, clock, LicenseReader.createDefault());
        } else {
            return Optional.empty();
        }
    }

    /**
     * Creates the server for a previous invocation.
     *
     * @param invocation Specification of invocation.
     * @return Server that has not been started.
     * @throws Exception On error.
     */
    public RatpackServer createServerForInvocation(ServerInvocation invocation) throws Exception {
        // No license is resolved or bound here. The invocation's system properties are used as
        // given, without block-list filtering.
        return buildServer(loadPlugins(), invocation, Optional.empty());
    }

    private RatpackServer buildServer(List<RatpackAppPlugin> plugins, ServerInvocation invocation, Optional<License> licenseOpt) throws Exception {
        // Sort plugins by class name so their modules are installed in a deterministic order
        ImmutableList<RatpackAppPlugin> sortedPlugins = ImmutableList.sortedCopyOf(pluginOrder, plugins);

        // Entries come from all plugins. Exact duplicates are removed, but one feature class
        // mapped to two different entitlements makes toMap throw.
        Map<Class<? extends Feature>, String> featureToEntitlement = plugins.stream()
            .flatMap(p -> p.features().entrySet().stream())
            .distinct()
            .collect(toMap(Map.Entry::getKey, Map.Entry::getValue));

        return RatpackServer.of(s ->
            s.serverConfig(buildServerConfig(invocation, plugins))
                .registry(baseRegistry -> {
                    ServerConfig serverConfig = baseRegistry.get(ServerConfig.class);
                    List<Module> systemModules = ImmutableList.of(
                        new SystemConfigModule(serverConfig.getRequiredConfig()),
                        new RatpackBaseRegistryModule(baseRegistry)
                    );

                    List<Module> userModules = new ArrayList<>();
                    userModules.add(new AppGuiceModule(licenseOpt, featureToEntitlement, hasEmbeddedLicenseKeys()));
                    userModules.add(getUserModule());
                    sortedPlugins.forEach(p -> userModules.add(p.userModule()));

                    List<Module> overrideModules = new ArrayList<>();
                    overrideModules.add(getOverrideModule());
                    sortedPlugins.forEach(p -> overrideModules.add(p.overrideModule()));

                    // Each override layer wins over the one before it. The order is: system
                    // modules, then app, user and plugin user modules, then override modules, then
                    // configureBindings, then impositions last.
                    Module endModule = Modules.override(systemModules).with(userModules);
                    endModule = Modules.override(endModule).with(overrideModules);
                    endModule = Modules.override(endModule).with(new AppBindingsModule(serverConfig));
                    endModule = Modules.override(endModule).with(new ImpositionBindingsModule(serverConfig));

                    // In PRODUCTION, Guice creates singletons eagerly at injector creation.
                    Stage stage = serverConfig.isDevelopment() ? Stage.DEVELOPMENT : Stage.PRODUCTION;
                    Injector injector = Guice.createInjector(stage, endModule);
                    return ratpack.guice.Guice.registry(injector);
                })
                .handlers(chain -> {
                    // The app path decides whether handlers are mounted at the root or under a
                    // prefix.
                    AppPath appPath = chain.getRegistry().get(AppPath.class);
                    if (appPath.isRoot()) {
                        registerHandlers(chain);
                    } else {
                        chain.prefix(appPath.getPrefix(), this::registerHandlers);
                    }
                })
        );
    }

    /**
     * Routes the launcher's configureBindings into the override chain, above the user and override
     * modules.
     */
    private class AppBindingsModule extends ServerBindingsModule {

        AppBindingsModule(ServerConfig serverConfig) {
            super(serverConfig);
        }

        @Override
        protected void configureBindings(BindingsSpec bindingsSpec) throws Exception {
            AppLauncher.this.configureBindings(bindingsSpec);
        }
    }

    private ServerConfig buildServerConfig(ServerInvocation invocation, List<RatpackAppPlugin> plugins) throws Exception {
        ServerConfigBuilder builder = ServerConfig.builder();

        String port = invocation.env.get("PORT");
        // Use the app's default port only when env var "PORT" is not provided externally.
        if (port == null) {
            builder.port(getPort());
        }

        // The YAML file is looked up only when a base directory exists, and is resolved against
        // it.
        if (invocation.baseDir != null) {
            builder.baseDir(invocation.baseDir);
            builder.yaml(getDefaultConfigFileName());
        }

        if (invocation.version != null) {
            builder.object("appId.version", invocation.version);
        }

        // Config sources are added in rising precedence; later ones override earlier ones. So
        // system properties win over YAML, env vars win over system properties, and so on.
        builder.props(filterPropsByPrefix(invocation.sysProps, getPropPrefix()));
        // Env vars are read under the app prefix, e.g. FOO_... for app "Foo".
        builder.add(new EnvironmentConfigSource(new ServerEnvironment(invocation.env, new Properties()), getEnvPrefix()));

        // Plugin customizations run before the subclass's, so the subclass can override them.
        plugins.forEach(p -> p.customizeServerConfig(builder));
        customizeServerConfig(builder);

        // Args are added after all customizations so the command line wins over them. Only the
        // override file below wins over args.
        builder.args(invocation.args.toArray(new String[0]));

        String configOverride = invocation.env.get(getConfigOverrideEnvName());
        if (!Strings.isNullOrEmpty(configOverride)) {
            // A relative path resolves against the working directory. A missing file is silently
            // ignored.
            Path file = FileSystems.getDefault().getPath(configOverride).toAbsolutePath();
            if (Files.exists(file)) {
                // The whole file content is logged at warn level, read as ISO-8859-1.
                getLogger().warn("Applying config override from file {}, with content:\n {}", file, Paths2.readText(file, StandardCharsets.ISO_8859_1));
                if (useSourceForOverride()) {
                    // With the prefix, only keys starting with the app property prefix are used,
                    // with the prefix removed. The props(file) branch takes keys as they are.
                    builder.add(new ByteSourcePropertiesConfigSource(Optional.of(getPropPrefix()), Paths2.asByteSource(file)));
                } else {
                    builder.props(file);
                }
            }
        }

        // This source contributes no data (empty node). It only registers the SslContext
        // deserializer and shared modules on the config object mapper before config is bound.
        builder.add((objectMapper, fileSystemBinding) -> {
            objectMapper.registerModule(new SimpleModule().addDeserializer(SslContext.class, new SslContextDeserializer()));
            ObjectMapperModules.all().forEach(objectMapper::registerModule);
            return objectMapper.createObjectNode();
        });

        builder.registerShutdownHook(false);

        ServerConfig serverConfig = builder.build();
        // Validation uses the builder's mapper so the modules registered above affect
        // introspection.
        validateConfigTypes(serverConfig, builder.getObjectMapper());
        return serverConfig;
    }

    /**
     * Recursively validates that all registered config types keep their class names and properties under obfuscation.
     */
    private static void validateConfigTypes(ServerConfig serverConfig, ObjectMapper objectMapper) {
        // The seen set is shared across all config objects. A type is checked once, reported under
        // the first path that reached it, and cyclic types cannot recurse forever.
        Set<JavaType> seen = new HashSet<>();
        // This is a stack of labels for the error message, e.g. "server (T) -> ssl -> type param
        // 0".
        Deque<String> path = new ArrayDeque<>();

        for (ConfigObject<?> configObject : serverConfig.getRequiredConfig()) {
            path.addLast(configObject.getPath() + " (" + configObject.getTypeToken() + ")");
            validateType(objectMapper, seen, path, objectMapper.constructType(configObject.getTypeToken().getType()));
            path.removeLast();
        }
    }

    private static void validateType(ObjectMapper objectMapper, Set<JavaType> seen, Deque<String> path, JavaType javaType) {
        if (seen.add(javaType)) {
            Class<?> rawClass = javaType.getRawClass();
            // Enums are skipped before the name/property check, and their contents are not walked.
            if (rawClass.isEnum()) {
                return;
            }

            requireClassNameAndProperties(rawClass, () -> "is part of config type: " + String.join(" -> ", path));
            int i = 0;
            // Generic arguments are walked too, e.g. List<Foo> checks Foo as "type param 0".
            for (JavaType typeParameter : javaType.findTypeParameters(javaType.getRawClass())) {
                path.addLast("type param " + i);
                validateType(objectMapper, seen, path, typeParameter);
                path.removeLast();
                i++;
            }

            BeanDescription beanDescription = objectMapper.getSerializationConfig().introspect(javaType);
            beanDescription.findProperties()
                .forEach(p -> {
                    path.addLast(p.getName());
                    validateType(objectMapper, seen, path, p.getPrimaryType());
                    path.removeLast();
                });
        }
    }

    /**
     * Example: with prefix "foo.", "foo.a=1" becomes "a=1". "bar.a" is dropped. A key equal to the
     * prefix becomes the empty key.
     */
    private static Map<String, String> filterPropsByPrefix(Map<String, String> sysProps, String prefix) {
        return PropertiesCollector.collect(m ->
            sysProps.forEach((k, v) -> {
                if (k.startsWith(prefix)) {
                    m.put(k.substring(prefix.length()), v);
                }
            })
        );
    }

    private Map<String, String> filterSystemProperties(List<RatpackAppPlugin> plugins, Map<String, String> props, Optional<License> maybeLicense) {
        Set<String> systemPropertyBlockList = buildSystemPropertyBlockList(plugins, maybeLicense);
        // The result is a filtered view over props, not a copy.
        return Maps.filterKeys(props, k -> !systemPropertyBlockList.contains(k));
    }

    private Set<String> buildSystemPropertyBlockList(List<RatpackAppPlugin> plugins, Optional<License> maybeLicense) {
        HashSet<String> systemPropertyBlockList = new HashSet<>(computeLicenseBlockedProperties(plugins, maybeLicense));

        systemPropertyBlockList.addAll(getAdditionalBlockedProperties());

        return systemPropertyBlockList;
    }

    /**
     * A feature's property is blocked unless the license entitles it. With no license, every
     * feature property of every plugin is blocked.
     */
    private Set<String> computeLicenseBlockedProperties(List<RatpackAppPlugin> plugins, Optional<License> maybeLicense) {
        return plugins.stream()
            .flatMap(p -> p.features().entrySet().stream())

            .filter(entry -> maybeLicense.map(license -> !license.details().entitlements().contains(entry.getValue())).orElse(true))

            .map(entry -> Feature.sysPropName(getAppName(), entry.getKey()))
            .collect(toSet());
    }

    /**
     * Returns the base directory of the app, from which resources will be looked up.
     * <p>
     * This is taken to be the directory in which {@link #getBaseDirMarkerName()} is found via the context classloader.
     *
     * @return The base directory or {@link Optional#empty()} if no marker file is found.
     */
    protected Optional<Path> getBaseDir() {
        return findBaseDir(getBaseDirMarkerName());
    }

    /**
     * Finds the base directory containing the given marker file.
     */
    public static Optional<Path> findBaseDir(String baseDirMarkerName) {
        // Lookup uses the calling thread's context class loader.
        return BaseDirFinder.find(Thread.currentThread().getContextClassLoader(), baseDirMarkerName)
            .map(BaseDirFinder.Result::getBaseDir);
    }

    /**
     * Strategy for reading a version for this app version.
     */
    private static String readAppVersion(Path baseDir) {
        return AppVersionReader.readVersion(baseDir);
    }

    /**
     * Whether to use {@link ByteSourcePropertiesConfigSource} instead of {@link ServerConfigBuilder} props
     * for the config override file.
     * <p>
     * Defaults to true.
     */
    protected boolean useSourceForOverride() {
        return true;
    }

    /**
     * Lowercasable app name for this app.
     *
     * @return App name.
     */
    protected abstract String getAppName();

    /**
     * Port on which the server should listen.
     *
     * @return Port number.
     */
    protected abstract int getPort();

    /**
     * Allows subclasses to customize the server configuration.
     *
     * @param serverConfig Builder to customize.
     */
    protected void customizeServerConfig(ServerConfigBuilder serverConfig) {
    }

    /**
     * The app specific module of the service to allow customizing the guice bindings for the Ratpack service.
     *
     * @return The module for the application.
     */
    protected Module getUserModule() {
        return Modules.EMPTY_MODULE;
    }

    /**
     * App specific module later in the priority order than {@link #getUserModule()}.
     */
    protected Module getOverrideModule() {
        return Modules.EMPTY_MODULE;
    }

    /**
     * Additional Guice bindings configuration.
     *
     * @param bindings Bindings spec.
     */
    protected void configureBindings(BindingsSpec bindings) {
    }

    /**
     * Adds additional handlers to the request handling chain.
     * <p>
     * This is invoked after registering the error handlers.
     *
     * @param chain Request handling chain.
     */
    protected void configureChain(Chain chain) throws Exception {
    }

    /**
     * The same handler serves both server and client errors. Order matters: error handlers, then
     * app handlers, then the error page handler, then notFound as the catch-all. Anything added
     * after notFound is never reached.
     */
    private void registerHandlers(Chain chain) throws Exception {
        AppErrorHandler appErrorHandler = chain.getRegistry().get(AppErrorHandler.class);
        chain.register(r -> r
            .add(ServerErrorHandler.class, appErrorHandler)
            .add(ClientErrorHandler.class, appErrorHandler)
        );
        configureChain(chain);
        ErrorPageHandlers.registerErrorPageHandler(chain);
        chain.notFound();
    }

}
