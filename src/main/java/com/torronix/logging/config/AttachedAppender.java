/*
 * Attaches a log4j2 appender to a logger name in the current configuration and detaches it on
 * close. For the root name, start adds it to the root and to every logger config that already
 * exists. For any other name, it creates an additive logger config that carries the appender.
 * start only changes the configuration that is current when it runs, so a replaced configuration
 * needs start called again.
 */
package com.torronix.logging.config;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

public final class AttachedAppender implements AutoCloseable {
    public final String name;
    public final Appender appender;
    public final Level level;

    public AttachedAppender(String name, Appender appender, Level level) {
        this.name = name;
        this.appender = appender;
        this.level = level;
    }

    /**
     * Starts the appender, then wires it into the current configuration. It can be called
     * repeatedly, which is how it is reattached after a reconfigure.
     */
    void start() {
        appender.start();

        LoggerContext ctx = LoggerContext.getContext(false);
        Configuration config = ctx.getConfiguration();

        if (name.equals(LoggerConfig.ROOT)) {
            // The root path registers the appender in the configuration's appender map; the
            // named-logger path below only references it by name.
            config.addAppender(appender);
            config.getRootLogger().addAppender(appender, level, null);
            config.getLoggers().values().forEach(loggerConfig -> {
                loggerConfig.addAppender(appender, level, null);
            });

        } else {
            AppenderRef ref = AppenderRef.createAppenderRef(appender.getName(), null, null);
            AppenderRef[] refs = {ref};
            // Additivity "true" lets events also reach parent appenders. The ref only names the
            // appender, so addAppender below links the actual instance, with no level or filter of
            // its own.
            LoggerConfig loggerConfig = LoggerConfig.createLogger(false, level, name, "true", refs, null, config, null);
            config.addLogger(name, loggerConfig);
            loggerConfig.addAppender(appender, null, null);
        }

        // Pushes the edited logger configs to the live loggers; without this, neither attaching
        // nor detaching takes effect.
        ctx.updateLoggers();
    }

    @Override
    public void close() {
        LoggerContext ctx = LoggerContext.getContext(false);
        Configuration config = ctx.getConfiguration();

        // Removes the logger config (or, for the root name, the appender from every logger config)
        // but doesn't stop the appender
        if (name.equals(LoggerConfig.ROOT)) {
            config.getRootLogger().removeAppender(appender.getName());
            config.getLoggers().values().forEach(loggerConfig -> {
                loggerConfig.removeAppender(appender.getName());
            });
        } else {
            config.removeLogger(name);
        }

        ctx.updateLoggers();
    }
}
