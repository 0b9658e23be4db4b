/*
 * XML configuration factory that turns log4j2.xml plus the collected levels into one of two
 * configurations. Without a log file location it builds a levels-only configuration; with one it
 * builds a rolling-file configuration that also writes to disk. It holds the root level, logger
 * levels, location and async expectation given by Logging. It also provides the rollover defaults
 * and the console appender names that RollingFileConfiguration reads.
 */
package com.torronix.logging.config;

import com.torronix.nullability.Nullable;

import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.xml.XmlConfigurationFactory;

final class LoggingConfigurationFactory extends XmlConfigurationFactory {
    /**
     * Prefix for system properties that back the rollover settings, for example
     * logs.maxRolloverAge.
     */
    static final String SYSTEM_PROPERTY_PREFIX = "logs.";
    /**
     * Each rollover key is looked up first as a configuration variable and then as a prefixed
     * system property; the default is used only when both are missing.
     */
    static final String MAX_ROLLOVER_AGE_KEY = "maxRolloverAge";
    static final String DEFAULT_MAX_ROLLOVER_AGE = "30d";
    static final String MAX_ROLLOVER_TOTAL_SIZE_KEY = "maxRolloverTotalLogSize";
    static final String DEFAULT_MAX_ROLLOVER_TOTAL_SIZE = "100MB";
    static final String MAX_ROLLOVER_SIZE_KEY = "maxRolloverLogSize";
    static final String DEFAULT_MAX_ROLLOVER_SIZE = "95MB";
    /// log4j2.xml config file defines these appenders.
    static final List<String> consoleAppenderNames = Arrays.asList("stderr", "stdout");

    private final Level rootLevel;
    /**
     * When true, RollingFileConfiguration fails unless the logger context is async; Logging passes
     * true for production.
     */
    private final boolean expectAsync;
    @Nullable
    private final LogFileLocation logFileLocation;
    private final Map<String, Level> loggerLevels;

    LoggingConfigurationFactory(Level rootLevel, boolean expectAsync, Map<String, Level> loggers, @Nullable LogFileLocation logFileLocation) {
        this.rootLevel = rootLevel;
        this.expectAsync = expectAsync;
        this.logFileLocation = logFileLocation;
        this.loggerLevels = loggers;
    }

    /**
     * Always loads log4j2.xml, whatever configuration location is requested.
     */
    @Override
    public Configuration getConfiguration(LoggerContext loggerContext, String name, URI configLocation, ClassLoader loader) {
        return super.getConfiguration(loggerContext, name, URI.create("log4j2.xml"), loader);
    }

    @Override
    public Configuration getConfiguration(LoggerContext loggerContext, ConfigurationSource source) {
        // A null location means no file output, so only the levels and root level are applied.
        if (logFileLocation == null) {
            return new LevelsXmlConfiguration(loggerLevels, rootLevel, loggerContext, source);
        }
        return new RollingFileConfiguration(expectAsync, logFileLocation, loggerLevels, rootLevel, loggerContext, source);
    }

}
