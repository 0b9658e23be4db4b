/*
 * Loads an XML log4j2 configuration, then overrides the root level and adds one logger config for
 * each entry of the levels map. Each added logger copies the root's appender refs, using the
 * logger's own level and the ref's filter, and is made a child of the root. The log4j2 JVM
 * shutdown hook is turned off for configurations of this type.
 */
package com.torronix.logging.config;

import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.xml.XmlConfiguration;

class LevelsXmlConfiguration extends XmlConfiguration {
    private final Map<String, Level> loggerLevels;
    private final Level rootLevel;

    LevelsXmlConfiguration(Map<String, Level> loggers, Level rootLevel, LoggerContext loggerContext, ConfigurationSource configSource) {
        super(loggerContext, configSource);
        this.loggerLevels = loggers;
        this.rootLevel = rootLevel;
    }

    @Override
    protected void doConfigure() {
        // The XML must be fully loaded first, because the loop below reads the root's appender
        // refs and looks up appenders by name.
        super.doConfigure();
        getRootLogger().setLevel(rootLevel);
        loggerLevels.forEach((name, level) -> {
            // Additivity is null and the ref array is empty; appenders are attached directly from
            // the root's refs in the loop that follows.
            LoggerConfig loggerConfig = LoggerConfig.createLogger(false, level, name, null, new AppenderRef[0], null, this, null);

            for (final AppenderRef ref : getRootLogger().getAppenderRefs()) {
                final Appender app = getAppender(ref.getRef());
                if (app != null) {
                    loggerConfig.addAppender(app, level, ref.getFilter());
                } else {
                    // A ref whose appender is missing is logged and skipped, so the logger goes on
                    // without that output.
                    LOGGER.error("Unable to locate appender \"{}\" for logger config \"{}\"", ref.getRef(), loggerConfig);
                }
            }

            loggerConfig.setParent(getRootLogger());
            addLogger(name, loggerConfig);
        });
    }

    @Override
    public boolean isShutdownHookEnabled() {
        // Shutdown is left to the hook that Logging installs, which runs registered hooks before
        // LogManager.shutdown.
        return false;
    }

}
