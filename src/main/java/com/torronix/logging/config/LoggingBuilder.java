/*
 * Fluent interface through which initForProduction callers set the log file location, the root
 * level and per-logger levels; configureLevels hands the levels view to a consumer and returns the
 * builder.
 */
package com.torronix.logging.config;

import java.util.function.Consumer;

import org.apache.logging.log4j.Level;

public interface LoggingBuilder {
    LoggingBuilder setLocation(LogFileLocation location);

    LoggingBuilder setRootLevel(Level rootLevel);

    LoggerLevelsBuilder levels();

    default LoggingBuilder configureLevels(Consumer<? super LoggerLevelsBuilder> config) {
        config.accept(levels());
        return this;
    }

    interface LoggerLevelsBuilder {
        LoggerLevelsBuilder setLevel(String name, Level level);

        LoggerLevelsBuilder removeLevel(String name);

        LoggerLevelsBuilder clearLevels();
    }
}
