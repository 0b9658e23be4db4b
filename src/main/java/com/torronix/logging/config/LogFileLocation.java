package com.torronix.logging.config;

import com.torronix.nullability.Nullable;

import java.nio.file.Path;
import java.util.Optional;

public final class LogFileLocation {
    public static final String DIRECTORY_ENV_NAME = "GE_LOG_FILE_DIRECTORY";
    public static final String BASE_NAME_ENV_NAME = "GE_LOG_FILE_BASE_NAME";
    public final String directory;
    final String baseName;

    LogFileLocation(String directory, String baseName) {
        this.directory = directory;
        this.baseName = baseName;
    }

    public static LogFileLocation fromPath(Path file) {
        // The path must have a parent directory; a bare file name has none.
        String directory = file.getParent().toAbsolutePath().toString();
        // The whole file name, extension included, becomes the base name, and the appender adds
        // ".log" to it.
        String baseName = file.getFileName().toString();
        return new LogFileLocation(directory, baseName);
    }

    /**
     * @return Log file location from environment variables, {@code null} if they are not both set.
     */
    @Nullable
    static LogFileLocation fromEnvironment() {
        String directory = System.getenv(DIRECTORY_ENV_NAME);
        String baseName = System.getenv(BASE_NAME_ENV_NAME);
        // Both variables are required; one alone is ignored.
        if (directory != null && baseName != null) {
            return new LogFileLocation(directory, baseName);
        } else {
            return null;
        }
    }

    /**
     * First, if the environment has the log location configuration set, use that.
     * Otherwise, use the provided default.
     * @param file the log file path. Should be the expected path of the log file if the log location is not configured via the environment.
     */
    public static LogFileLocation fromEnvironmentOrPath(Path file) {
        // fromPath is evaluated only when the environment does not supply a location, so the path
        // needs a parent only in that case.
        return Optional.ofNullable(fromEnvironment()).orElseGet(() -> fromPath(file));
    }
}
