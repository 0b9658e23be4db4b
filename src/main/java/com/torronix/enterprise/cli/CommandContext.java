package com.torronix.enterprise.cli;

import com.torronix.enterprise.console.Console;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.Properties;

/**
 * What a command runs in: the environment, the system properties, the working directory and the console. Closing
 * the context closes what commands registered with it, last registered first.
 */
public final class CommandContext implements AutoCloseable {

    public final Map<String, String> env;
    public final Properties systemProperties;
    public final Path workingDir;
    public final Console console;
    public final Logger logger;

    private final Deque<AutoCloseable> closeables = new ArrayDeque<>();

    public CommandContext(Map<String, String> env, Properties systemProperties, Path workingDir, Console console) {
        this.env = env;
        this.systemProperties = systemProperties;
        this.workingDir = workingDir;
        this.console = console;
        this.logger = new Logger(console);
    }

    /**
     * The running process's environment, system properties, working directory and standard streams.
     */
    public static CommandContext fromSystem() {
        return new CommandContext(System.getenv(), System.getProperties(), Paths.get("").toAbsolutePath(), Console.system());
    }

    /**
     * The returned handle unregisters the closeable.
     */
    public AutoCloseable registerCloseable(AutoCloseable closeable) {
        synchronized (closeables) {
            closeables.push(closeable);
        }
        return () -> {
            synchronized (closeables) {
                closeables.remove(closeable);
            }
        };
    }

    @Override
    public void close() {
        while (true) {
            AutoCloseable next;
            synchronized (closeables) {
                next = closeables.poll();
            }
            if (next == null) {
                return;
            }
            try {
                next.close();
            } catch (Exception e) {
                logger.error("ERROR: Failed to close " + next + ": " + e);
            }
        }
    }

    /**
     * Messages about the command's own run, on standard error.
     */
    public static final class Logger {

        private final Console console;

        Logger(Console console) {
            this.console = console;
        }

        public void error(String message) {
            console.printError(message);
        }

        public void warn(String message) {
            console.printError(message);
        }
    }
}
