/*
 * Turns a startup failure into console output and a log entry. An AbortException is rethrown
 * untouched. Anything else is logged in full, unwrapped one level if it is a
 * StartupFailureException, then printed as a one-line error, a multi-line TLS config error, or an
 * internal error with its trace.
 */
package com.torronix.buildcache.node.app;

import com.torronix.enterprise.console.AbortException;
import com.torronix.enterprise.console.Console;
import com.torronix.ratpack.tls.TlsConfigException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.server.StartupFailureException;

final class StartupErrorReporter {

    private static final Logger LOG = LoggerFactory.getLogger(StartupErrorReporter.class);

    public static final String ERROR_PREFIX = "ERROR: ";

    @SuppressFBWarnings
    static void reportFailure(Console console, Throwable error) {
        // Thrown before logging, so an abort is never logged or printed here and start()'s own
        // rethrow is not reached.
        if (error instanceof AbortException) {
            throw (AbortException) error;
        }
        LOG.error("Application failed to start - ", error);
        // Only one level is unwrapped, so the cause's type picks the output format.
        if (error instanceof StartupFailureException) {
            error = error.getCause();
        }
        if (error instanceof BuildCacheNodeException) {
            printError(console, error);
        } else if (error instanceof TlsConfigException) {
            printConfigError(console, (TlsConfigException) error);
        } else {
            console.printError("Failed to start due to an internal error.");
            console.printException(error);
        }
    }

    private static void printError(Console console, Throwable e) {
        console.printError(ERROR_PREFIX + e.getMessage());
    }

    @SuppressFBWarnings
    private static void printConfigError(Console console, TlsConfigException configError) {
        // Needs at least one message: the first gets the "ERROR: " prefix and the rest print
        // plainly, e.g. ["a", "b"] prints "ERROR: a" then "b".
        String first = configError.messages.get(0);
        console.printError(ERROR_PREFIX + first);
        for (String message : configError.messages.subList(1, configError.messages.size())) {
            console.printError(message);
        }
        // The cause's trace is printed only when the exception asks for it.
        if (configError.printCause) {
            console.printError("The following exception trace may provide more information:");
            console.printException(configError.getCause());
        }
    }
}
