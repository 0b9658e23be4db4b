/*
 * Adds a rolling file appender named DEFAULT on top of the levels configuration, reusing the
 * layout of an XML console appender. doConfigure lets the parent load the XML and add logger
 * configs, then checks the appender set and the async requirement. After those checks it builds
 * the file appender and attaches it to each logger that already has appenders. Rollover per-file
 * size, total size and age come from configuration variables, then logs.* system properties, then
 * the defaults.
 */
package com.torronix.logging.config;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingRandomAccessFileAppender;
import org.apache.logging.log4j.core.appender.rolling.CompositeTriggeringPolicy;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.RolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.SizeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.appender.rolling.TimeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.appender.rolling.TriggeringPolicy;
import org.apache.logging.log4j.core.appender.rolling.action.Action;
import org.apache.logging.log4j.core.appender.rolling.action.DeleteAction;
import org.apache.logging.log4j.core.appender.rolling.action.Duration;
import org.apache.logging.log4j.core.appender.rolling.action.IfAccumulatedFileSize;
import org.apache.logging.log4j.core.appender.rolling.action.IfAny;
import org.apache.logging.log4j.core.appender.rolling.action.IfFileName;
import org.apache.logging.log4j.core.appender.rolling.action.IfLastModified;
import org.apache.logging.log4j.core.appender.rolling.action.PathCondition;
import org.apache.logging.log4j.core.async.AsyncLoggerContext;
import org.apache.logging.log4j.core.config.ConfigurationException;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.util.Strings;

/**
 * Extends {@link LevelsXmlConfiguration} so that logging output also goes to a file at the
 * given log file location, which is rolled over by size/age.
 * <p>
 * The console appenders are removed unless the log directory is set in the environment.
 */
class RollingFileConfiguration extends LevelsXmlConfiguration {

    private final boolean expectAsync;
    private final LogFileLocation logFileLocation;

    RollingFileConfiguration(boolean expectAsync, LogFileLocation logFileLocation, Map<String, Level> loggers, Level rootLevel, LoggerContext loggerContext, ConfigurationSource configSource) {
        super(loggers, rootLevel, loggerContext, configSource);
        this.expectAsync = expectAsync;
        this.logFileLocation = logFileLocation;
    }

    @Override
    protected void doConfigure() {
        super.doConfigure();

        // Validation must precede the layout lookup below. It guarantees that exactly stderr and
        // stdout exist, so the first appender found is one of them.
        validateAppenders();

        // Use the console appender to get at the layout defined in the log4j2.xml
        Appender sampleAppender = getAppenders().values().iterator().next();
        // Create the DEFAULT (rolling) appender based on the layout of the console appender
        Layout<? extends Serializable> layout = sampleAppender.getLayout();
        // Built from the shared layout, so file lines are formatted like console lines.
        Appender fileAppender = createFileAppender(layout);

        addAppender(fileAppender);

        // Add our "DEFAULT" rolling appender to each logger that has appenders.
        getLoggers().values().stream()
            .filter(l -> !l.getAppenders().isEmpty())
            .forEach(l -> l.addAppender(fileAppender, null, null));

        // Remove the console appenders unless the log directory comes from the environment
        if (System.getenv(LogFileLocation.DIRECTORY_ENV_NAME) == null) {
            // Runs only when the directory was not set in the environment, so in that case the
            // console appenders are taken out of the configuration and file output remains.
            LoggingConfigurationFactory.consoleAppenderNames.forEach(this::removeAppender);
        }
    }

    /**
     * Looks in the configuration's variable resolver first. A blank or missing value falls back to
     * the logs.-prefixed system property, then to the default; with neither set, maxRolloverAge
     * resolves to 30d.
     */
    private String resolveVariable(String variableName, String defaultValue) {
        String variable = getStrSubstitutor().getVariableResolver().lookup(variableName);
        if (Strings.isBlank(variable)) {
            // The variable resolver didn't have this variable set, check system property
            variable = System.getProperty(LoggingConfigurationFactory.SYSTEM_PROPERTY_PREFIX + variableName, defaultValue);
        }
        return variable;
    }

    private Appender createFileAppender(Layout<? extends Serializable> layout) {
        // The base name is used as the base for the rolled over filename
        String logBaseName = logFileLocation.baseName;
        String logDirectory = logFileLocation.directory;
        String maxRolloverLogSize = resolveVariable(LoggingConfigurationFactory.MAX_ROLLOVER_SIZE_KEY, LoggingConfigurationFactory.DEFAULT_MAX_ROLLOVER_SIZE);
        String maxRolloverTotalLogSize = resolveVariable(LoggingConfigurationFactory.MAX_ROLLOVER_TOTAL_SIZE_KEY, LoggingConfigurationFactory.DEFAULT_MAX_ROLLOVER_TOTAL_SIZE);
        String maxRolloverAge = resolveVariable(LoggingConfigurationFactory.MAX_ROLLOVER_AGE_KEY, LoggingConfigurationFactory.DEFAULT_MAX_ROLLOVER_AGE);

        // Interval 1 applies to the finest unit of the yyyy-MM-dd date pattern, so files roll
        // daily, and modulate aligns rollover to the day boundary.
        TriggeringPolicy timePolicy = TimeBasedTriggeringPolicy.newBuilder().withInterval(1).withModulate(true).build();
        // Also rolls when the active file reaches the per-file cap (95MB by default); the
        // composite policy rolls when either policy fires.
        SizeBasedTriggeringPolicy sizePolicy = SizeBasedTriggeringPolicy.createPolicy(maxRolloverLogSize);

        // Only compressed rolled files of this base name are candidates. A file is deleted if it
        // is older than the age limit, or if the accumulated size of matched files reaches past
        // the total cap.
        PathCondition deleteConditions = IfFileName.createNameCondition(
            logBaseName + "-*.log.gz",
            null,
            IfAny.createOrCondition(
                IfLastModified.createAgeCondition(Duration.parse(maxRolloverAge)),
                IfAccumulatedFileSize.createFileSizeCondition(maxRolloverTotalLogSize)
            )
        );
        // Arguments: scan only the log directory itself (depth 1), don't follow links, and
        // testMode false so that matches are really deleted.
        DeleteAction deleteAction = DeleteAction.createDeleteAction(
            logDirectory,
            false,
            1,
            false,
            null,
            new PathCondition[]{deleteConditions},
            null,
            this
        );
        // Custom actions run as part of a rollover, so old files are pruned only when a rollover
        // happens.
        RolloverStrategy strategy = DefaultRolloverStrategy.newBuilder()
            .withCustomActions(new Action[]{deleteAction})
            .withConfig(this)
            .build();

        // %03i numbers several size-triggered rollovers within one day (001, 002, and so on), and
        // the .gz suffix matches the delete pattern above. Setting ignoreExceptions to true keeps
        // write failures from reaching callers.
        return RollingRandomAccessFileAppender.newBuilder()
            .withFileName(logDirectory + "/" + logBaseName + ".log")
            .withFilePattern(logDirectory + "/" + logBaseName + "-%d{yyyy-MM-dd}-%03i.log.gz")
            .withAppend(true)
            .setName("DEFAULT")
            .withBufferedIo(true)
            .withImmediateFlush(true)
            .withPolicy(CompositeTriggeringPolicy.createPolicy(sizePolicy, timePolicy))
            .withStrategy(strategy)
            .setLayout(layout)
            .setIgnoreExceptions(true)
            .withAdvertise(false)
            .setConfiguration(this)
            .build();
    }

    /**
     * Compares as sets, so order is ignored, but an extra or missing appender in log4j2.xml fails
     * configuration.
     */
    private void validateAppenders() {
        Set<String> appenderNames = new HashSet<>(getAppenders().keySet());
        if (!appenderNames.equals(new HashSet<>(LoggingConfigurationFactory.consoleAppenderNames))) {
            throw new ConfigurationException(
                String.format(
                    "Expected configured logging appenders %s but found %s.",
                    LoggingConfigurationFactory.consoleAppenderNames, appenderNames
                )
            );
        }
        if (expectAsync && !(getLoggerContext() instanceof AsyncLoggerContext)) {
            throw new ConfigurationException("Expected async logger context");
        }
    }

}
