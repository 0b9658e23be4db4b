/*
 * Sets up process-wide logging by routing java.util.logging into log4j2, building a configuration
 * from log4j2.xml plus levels and an optional log file location, and applying it. Initialization
 * may run many times. The first call fixes the mode and installs a JVM shutdown hook and the
 * context factory, and each call rebuilds the configuration. Appenders attached at runtime are
 * kept in a list so every reconfiguration starts them again on the new configuration. Registered
 * shutdown hooks run before log4j2 itself is shut down.
 */
package com.torronix.logging.config;

import com.torronix.nullability.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.async.AsyncLoggerContextSelector;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.impl.Log4jContextFactory;
import org.apache.logging.log4j.core.selector.ClassLoaderContextSelector;
import org.slf4j.LoggerFactory;

public final class Logging {
    private static final String LEVEL_PROPERTY_PREFIX = "logging.level.";
    /**
     * Mode of the first initialization. It is set once and never cleared, and it decides the
     * context selector and the async flag for every later reconfigure.
     */
    @Nullable
    private static InitType initializedType;
    /**
     * Mode of the latest initialize call; a repeated testing init returns early only while this is
     * TESTING.
     */
    @Nullable
    private static InitType currentType;

    private enum InitType {TESTING, PRODUCTION}

    public interface ShutdownHook {
        void execute() throws Exception;
    }

    /**
     * Copy-on-write lists let the shutdown thread and reconfigure iterate while other threads add
     * or remove entries.
     */
    private static final List<ShutdownHook> shutdownHooks = new CopyOnWriteArrayList<>();

    private static final List<AttachedAppender> attachedAppenders = new CopyOnWriteArrayList<>();

    public static void initForTesting() {
        initialize(InitType.TESTING, c -> {
        });
    }

    public static void initWithDefaults() {
        initForProduction(c -> {
        });
    }

    public static synchronized void initForProduction(Consumer<? super LoggingBuilder> config) {
        initialize(InitType.PRODUCTION, config);
    }

    /**
     * The returned handle removes the hook again. Removal goes by equals and drops one occurrence,
     * so a hook registered twice needs two closes.
     */
    public static AutoCloseable registerShutdownHook(ShutdownHook shutdownHook) {
        shutdownHooks.add(shutdownHook);
        return () -> shutdownHooks.remove(shutdownHook);
    }

    /**
     * The list entry lets reconfigure restart the appender on each new configuration. The returned
     * handle removes the entry and detaches the appender without stopping it.
     */
    public static AutoCloseable attachAppender(String loggerName, Level level, Appender appender) {
        AttachedAppender attachedAppender = new AttachedAppender(loggerName, appender, level);
        attachedAppenders.add(attachedAppender);
        attachedAppender.start();

        return () -> {
            attachedAppenders.remove(attachedAppender);
            attachedAppender.close();
        };
    }

    /**
     * Example: testing then production leaves initializedType at TESTING, so the production call
     * reconfigures without async. Production then testing throws.
     */
    private static synchronized void initialize(InitType initType, Consumer<? super LoggingBuilder> config) {
        if (initType == InitType.TESTING) {
            if (currentType == InitType.TESTING) {
                // Testing is already initialized
                return;
            }

            if (initializedType == InitType.PRODUCTION) {
                throw new UnsupportedOperationException(
                        "Cannot init for testing after init-ing for production");
            }
        }

        // Only the first initialize installs the hook and the context factory, so repeated calls
        // don't add them twice.
        if (initializedType == null) {
            initializedType = initType;
            installShutdownHook();
        }
        currentType = initType;

        // Route java.util.logging through log4j2
        configureJavaUtilLogging();
        // Reconfigure LOG4j with current settings
        reconfigure(initializedType == InitType.PRODUCTION, config);

        // Touch a logger so that logging gets initialized
        LoggerFactory.getLogger(Logging.class);
    }

    private static void installShutdownHook() {
        // Hooks run in registration order. A failure is logged and the rest still run, and log4j2
        // is shut down last so that those warnings can still be written.
        Runtime.getRuntime().addShutdownHook(new Thread("logging-shutdown") {
            @Override
            public void run() {
                for (ShutdownHook shutdownCallback : shutdownHooks) {
                    try {
                        shutdownCallback.execute();
                    } catch (Throwable e) {
                        LoggerFactory.getLogger(Logging.class).warn("Error during shutdown", e);
                    }
                }
                LogManager.shutdown();
            }
        });

        // This runs during the first init, before any reconfigure. Production gets async logger
        // contexts, which RollingFileConfiguration checks for; testing gets per-class-loader
        // contexts.
        LogManager.setFactory(new Log4jContextFactory(
                initializedType == InitType.PRODUCTION ? new AsyncLoggerContextSelector() :
                        new ClassLoaderContextSelector()));
    }

    private static void reconfigure(boolean useAsync, Consumer<? super LoggingBuilder> config) {
        Configuration configuration = buildConfiguration(useAsync, config);
        Configurator.reconfigure(configuration);

        // Re-attach the previously attached appenders to the new configuration
        attachedAppenders.forEach(AttachedAppender::start);
    }

    /**
     * Builder defaults are edited by the caller's consumer, then the factory picks a levels-only
     * or a rolling-file configuration over log4j2.xml from this class's loader.
     */
    private static Configuration buildConfiguration(boolean useAsync, Consumer<? super LoggingBuilder> config) {
        ConfigBuilder configObj = new ConfigBuilder();
        config.accept(configObj);
        LoggingConfigurationFactory factory =
                new LoggingConfigurationFactory(configObj.rootLevel, useAsync, configObj.levels, configObj.location);
        ConfigurationSource source = ConfigurationSource.fromResource("log4j2.xml", Logging.class.getClassLoader());
        return factory.getConfiguration(LoggerContext.getContext(false), source);
    }

    private static void configureJavaUtilLogging() {
        // Use the log4j2 bridge as the java.util.logging manager and quiet the existing JUL handlers.
        System.setProperty("java.util.logging.manager", "org.apache.logging.log4j.jul.LogManager");
        // The manager property only takes effect if the JUL LogManager hasn't been created yet.
        // Either way, the JUL root logger and its existing handlers are raised to SEVERE.
        Logger rootLogger = java.util.logging.LogManager.getLogManager().getLogger("");
        Handler[] handlers = rootLogger.getHandlers();
        rootLogger.setLevel(java.util.logging.Level.SEVERE);
        for (Handler h : handlers) {
            h.setLevel(java.util.logging.Level.SEVERE);
        }
    }

    private static class ConfigBuilder implements LoggingBuilder {
        /**
         * Filled from defaultLevels, so it holds the defaults plus logging.level.* system
         * properties, in insertion order.
         */
        private final Map<String, Level> levels = defaultLevels();
        @Nullable
        private LogFileLocation location = LogFileLocation.fromEnvironment();
        /**
         * Read from the logging.level.root property; WARN when the property is unset or isn't a
         * level name.
         */
        private Level rootLevel = Level.toLevel(System.getProperty(LEVEL_PROPERTY_PREFIX + "root"), Level.WARN);

        @Override
        public LoggingBuilder setLocation(LogFileLocation location) {
            this.location = location;
            return this;
        }

        @Override
        public LoggingBuilder setRootLevel(Level rootLevel) {
            this.rootLevel = rootLevel;
            return this;
        }

        @Override
        public LoggerLevelsBuilder levels() {
            // Each call returns a view that writes straight into this builder's map, so its
            // changes go into the configuration being built.
            return new LoggerLevelsBuilder() {
                @Override
                public LoggerLevelsBuilder setLevel(String name, Level level) {
                    levels.put(name, level);
                    return this;
                }

                @Override
                public LoggerLevelsBuilder removeLevel(String name) {
                    levels.remove(name);
                    return this;
                }

                @Override
                public LoggerLevelsBuilder clearLevels() {
                    levels.clear();
                    return this;
                }
            };
        }
    }

    /**
     * A fresh map is built for each builder, so removals or clears affect only that build.
     * Property values override the defaults: for example, -Dlogging.level.ratpack=DEBUG replaces
     * INFO for ratpack, and an unknown value falls back to INFO.
     */
    private static Map<String, Level> defaultLevels() {
        Map<String, Level> loggingLevels = new LinkedHashMap<>();
        loggingLevels.put("org.jooq.Constants", Level.OFF);
        loggingLevels.put("org.flywaydb.core.internal.dbsupport.JdbcTemplate", Level.ERROR);
        loggingLevels.put("org.flywaydb.core.api.Location", Level.ERROR);
        loggingLevels.put("com.zaxxer.hikari.pool.HikariPool", Level.WARN);
        loggingLevels.put("com.zaxxer.hikari.HikariDataSource", Level.WARN);
        loggingLevels.put("com.zaxxer.hikari.util.DriverDataSource", Level.ERROR);
        loggingLevels.put("com.github.benmanes.caffeine.cache.LocalAsyncCache", Level.OFF);
        loggingLevels.put("com.torronix", Level.INFO);
        loggingLevels.put("ratpack", Level.INFO);

        System.getProperties().stringPropertyNames().stream()
                .filter(key -> key.startsWith(LEVEL_PROPERTY_PREFIX))
                .forEach(key -> {
                    String loggerName = key.substring(LEVEL_PROPERTY_PREFIX.length());
                    Level level = Level.toLevel(System.getProperty(key), Level.INFO);
                    loggingLevels.put(loggerName, level);
                });

        return loggingLevels;
    }

    private Logging() {
    }
}
