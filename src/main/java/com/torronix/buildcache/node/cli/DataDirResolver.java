/*
 * Resolves the node's data and config directories from the command-line values or the defaults and
 * validates them through NodePaths.create. Validation errors become a console error with a hint,
 * followed by a failure that stops the command. Container mode changes both the default data
 * location and the wording of errors about it.
 */
package com.torronix.buildcache.node.cli;

import com.google.common.base.StandardSystemProperty;
import com.torronix.buildcache.node.layout.InvalidDirException;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.enterprise.cli.CommandContext;
import com.torronix.enterprise.cli.CommandFailures;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.nullability.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Locale;
import java.util.Optional;

final class DataDirResolver {
    /**
     * Absolute, so resolving it against the working directory always yields /data.
     */
    private static final String DATA_DIR_PATH = "/data";

    static NodePaths resolveDataDir(CommandContext context, boolean containerMode, @Nullable String customDataDirString, @Nullable String customConfigDirString, Duration validationTimeout) {
        // A relative custom data dir resolves against the working directory; without one,
        // defaultDataDir is used, which outside a container also prints a temp-space warning.
        var dataDir = customDataDirString != null ? context.workingDir.resolve(customDataDirString) : defaultDataDir(context, containerMode);
        var customConfigDir = Optional.ofNullable(customConfigDirString).map(context.workingDir::resolve);
        try {
            // The last argument is true exactly when the default data dir is in use.
            return NodePaths.create(dataDir, customConfigDir, validationTimeout, customDataDirString == null);
        } catch (InvalidDirException e) {
            var dirType = e.dirType.name().toLowerCase(Locale.ROOT);
            // True only when the default container /data volume itself failed, so the messages
            // name the mount rather than a path and option.
            var isContainerDefaultData = containerMode && customDataDirString == null && e.dirType == InvalidDirException.DirType.DATA;

            if (e.errorType == InvalidDirException.ErrorType.DIR_IS_FILE) {
                if (isContainerDefaultData) {
                    context.console.printErrorWithHint(
                            "ERROR: Volume mounted to /data of container is a file.",
                            "Please mount a different volume when staring the container.");
                } else {
                    context.console.printErrorWithHint(
                            "ERROR: Specified " + dirType + " directory '" + e.path + "' is a file.",
                            "Please specify a different path with " + e.dirType.helpLocation + ".");
                }
            } else if (e.errorType == InvalidDirException.ErrorType.FAILED_TO_CREATE) {
                if (isContainerDefaultData) {
                    context.console.printErrorWithHint(
                            "ERROR: Could not create a directory or file within /data.",
                            "Please check the permissions for the volume mounted to this path."
                    );
                } else {
                    context.console.printErrorWithHint(
                            "ERROR: Could not create a directory or file in the " + dirType + " directory '" + e.path + "'.",
                            "Please check the permissions or specify a different path with " + e.dirType.helpLocation + ".");
                }
            } else if (e.errorType == InvalidDirException.ErrorType.VALIDATION_TIMEOUT) {
                if (isContainerDefaultData) {
                    context.console.printErrorWithHint(
                            "ERROR: Directory validation of the " + "/data volume timed out ( " + validationTimeout.toString() + ").",
                            "Please check that your mounted volume is accessible."
                    );
                } else {
                    context.console.printErrorWithHint(
                            "ERROR: Directory validation of the " + dirType + " directory at '" + e.path + "' timed out (" + validationTimeout.toString() + ").",
                            "Please check its status or specify a different path with " + e.dirType.helpLocation + ".");
                }
            } else if (e.errorType == InvalidDirException.ErrorType.VALIDATION_INTERRUPTED) {
                // Interruption has no container-specific message and no hint.
                context.console.printError("ERROR: Directory " +
                        "validation of the " + dirType + " directory at '" + e.path + "' was interrupted.");
            } else {
                // An unrecognised error type propagates as UnknownValueException rather than
                // reaching the silent failure below.
                throw new UnknownValueException(e.errorType);
            }
            // Reached after each recognised error type has printed its message.
            throw CommandFailures.silentFailure();
        }
    }

    @SuppressFBWarnings(value = "SECPTI", justification = "Reading file at user specified location is intentional")
    static Path defaultDataDir(CommandContext context, boolean containerMode) {
        if (containerMode) {
            return context.workingDir.resolve(DATA_DIR_PATH);
        } else {
            // Missing java.io.tmpdir is treated as an illegal state instead of a command failure.
            var tmp = context.systemProperties.get(StandardSystemProperty.JAVA_IO_TMPDIR.key());
            if (tmp == null) {
                throw new IllegalStateException(StandardSystemProperty.JAVA_IO_TMPDIR.key() + " is null");
            }
            // With java.io.tmpdir=/tmp this gives /tmp/build-cache-node; an absolute tmpdir
            // ignores the working directory.
            var dir = context.workingDir.resolve(tmp.toString()).resolve("build-cache-node").toAbsolutePath();
            context.console.printError("WARNING: Using default data dir location '" + dir.toAbsolutePath() + "' which is in temp space and could be deleted at any time (use '--data-dir=<dir>' to specify a persistent location).");
            return dir;
        }
    }
}
