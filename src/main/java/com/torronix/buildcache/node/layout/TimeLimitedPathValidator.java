/*
 * Validates a node's directory layout, running each step on its own single-thread executor under a
 * timeout. The data directory comes first and is resolved to its real path, which is the result.
 * Next the store directory is created and probed with a throwaway file. Then the config directory
 * is only created. Last is the config file, which may be absent, but if present must be a regular
 * file that can be read and rewritten. Directory problems surface as InvalidDirException, config
 * file problems as InvalidConfigException or a RuntimeException naming the file.
 */
package com.torronix.buildcache.node.layout;

import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.SimpleTimeLimiter;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.common.util.concurrent.UncheckedTimeoutException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import com.torronix.buildcache.node.layout.InvalidDirException.DirType;
import com.torronix.buildcache.node.layout.InvalidDirException.ErrorType;

/**
 * Executors are created per step, so an instance holds only the timeout and the directory creator
 * and can be reused.
 */
final class TimeLimitedPathValidator implements PathValidator {
    private final Duration validationTimeout;
    private final Consumer<Path> dirCreator;

    TimeLimitedPathValidator(Duration validationTimeout, Consumer<Path> dirCreator) {
        this.validationTimeout = validationTimeout;
        this.dirCreator = dirCreator;
    }

    @Override
    public Path validate(Path baseDir, Path storeDir, Path configDir) {
        // Each of the four steps gets its own timeout. With the 10-second default, the whole call
        // can take about 40 seconds before failing.
        Path newBaseDir = validateRootDir(baseDir, validationTimeout, dirCreator);

        validateStoreDir(storeDir, validationTimeout, dirCreator);
        validateConfigDir(configDir, validationTimeout, dirCreator);
        validateConfigFile(NodePaths.configFile(configDir), validationTimeout);
        return newBaseDir;
    }

    private static Path validateRootDir(Path path, Duration validationTimeout, Consumer<Path> dirCreator) {
        // The directory exists by the time this runs, since validateDir calls dirCreator first.
        // toRealPath then makes the path absolute with links resolved.
        return validateDir(path, DirType.DATA, validationTimeout, dirCreator, () -> {
            try {
                return path.toRealPath();
            } catch (IOException e) {
                // Propagates as UncheckedIOException itself once validateDir unwraps the time
                // limiter's exception.
                throw new UncheckedIOException(e);
            }
        });
    }

    private static void validateStoreDir(Path storeDir, Duration validationTimeout, Consumer<Path> dirCreator) {
        validateDir(storeDir, DirType.STORE, validationTimeout, dirCreator, () -> {
            try {
                // Clears a stale .test file left by an earlier run, because createFile fails when
                // the file already exists.
                Files.deleteIfExists(storeDir.resolve(".test"));
                Files.createFile(storeDir.resolve(".test"));
            } catch (IOException e) {
                // Any probe failure, permissions included, is reported as FAILED_TO_CREATE for the
                // store directory.
                throw invalidDir(ErrorType.FAILED_TO_CREATE, DirType.STORE, storeDir);
            } finally {
                try {
                    // Cleanup runs whether or not the probe succeeded. A failed delete is ignored
                    // so it cannot replace the probe's outcome.
                    Files.deleteIfExists(storeDir.resolve(".test"));
                } catch (IOException ignored) {
                }
            }
            return null;
        });
    }

    private static void validateConfigDir(Path configDir, Duration validationTimeout, Consumer<Path> dirCreator) {
        // Creating the directory is the whole check here; no probe is made.
        validateDir(configDir, DirType.CONFIG, validationTimeout, dirCreator, () -> null);
    }

    private static void validateConfigFile(Path configFile, Duration validationTimeout) {
        try {
            // A missing file yields an empty Optional, so ifPresent lets an absent config file
            // pass.
            validateOptionalFile(configFile, validationTimeout, maybeFile -> {
                maybeFile.ifPresent(file -> {
                    // Rejects, for example, a directory named config.yaml, which would pass the
                    // earlier existence test.
                    if (!Files.isRegularFile(file)) {
                        throw new InvalidConfigException(configFile, "Not a regular file");
                    }

                    byte[] bytes;
                    try {
                        bytes = Files.readAllBytes(configFile);
                    } catch (IOException e) {
                        throw new InvalidConfigException(configFile, "Failed to read file", e);
                    }
                    try {
                        // Writing back the same bytes proves write access without changing the
                        // content. A read-only file fails here.
                        Files.write(configFile, bytes);
                    } catch (IOException e) {
                        throw new InvalidConfigException(configFile, "Config file must be writable", e);
                    }
                });
            });
        } catch (InvalidConfigException e) {
            // Rethrown as is so the generic catch below does not wrap its message.
            throw e;
        } catch (UncheckedTimeoutException e) {
            // Produced by validateOptionalFile from the time limiter's TimeoutException.
            throw new RuntimeException("Failed to validate config file \"" + configFile + "\", validation timed out", e);
        } catch (Throwable e) {
            // Covers everything else, including Errors, and adds the config file path to the
            // message.
            throw new RuntimeException("Failed to validate config file \"" + configFile + "\"", e);
        }
    }

    private static <R> R validateDir(Path path, DirType dirType, Duration validationTimeout, Consumer<Path> dirCreator, Callable<R> validation) {
        // A fresh executor per call. shutdownNow in the finally block interrupts a task still
        // running after a timeout.
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        try {
            return SimpleTimeLimiter.create(threadPool).callWithTimeout(() -> {
                try {
                    // Runs inside the timed task, so slow directory creation also counts against
                    // the timeout.
                    dirCreator.accept(path);
                } catch (UncheckedIOException e) {
                    // createDirectories throws FileAlreadyExistsException when the path exists but
                    // is not a directory, so that case maps to DIR_IS_FILE.
                    if (e.getCause() instanceof FileAlreadyExistsException) {
                        throw invalidDir(ErrorType.DIR_IS_FILE, dirType, path);
                    }
                    throw invalidDir(ErrorType.FAILED_TO_CREATE, dirType, path);
                }
                return validation.call();
            }, validationTimeout);
        } catch (TimeoutException e) {
            throw invalidDir(ErrorType.VALIDATION_TIMEOUT, dirType, path);
        } catch (InterruptedException | ExecutionException e) {
            // A checked exception thrown by the validation callable also arrives as
            // ExecutionException, so it is reported as VALIDATION_INTERRUPTED too.
            throw invalidDir(ErrorType.VALIDATION_INTERRUPTED, dirType, path);
        } catch (UncheckedExecutionException | ExecutionError e) {
            // Runtime exceptions thrown in the task, such as InvalidDirException, reach here
            // wrapped. Unwrapping rethrows the original so callers see its real type.
            if (e.getCause() != null && e.getCause() instanceof RuntimeException) {
                // noinspection ConstantConditions
                throw (RuntimeException) e.getCause();
            }
            // Reached for ExecutionError, whose cause is an Error, so it propagates still wrapped.
            throw e;
        } finally {
            threadPool.shutdownNow();
        }
    }

    private static void validateOptionalFile(Path path, Duration validationTimeout, Consumer<Optional<Path>> validation) {
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        try {
            SimpleTimeLimiter.create(threadPool).callWithTimeout(() -> {
                // Existence is tested inside the timed task, so it counts against the timeout too.
                if (Files.exists(path)) {
                    validation.accept(Optional.of(path));
                } else {
                    validation.accept(Optional.empty());
                }
                return null;
            }, validationTimeout);
        } catch (TimeoutException e) {
            // Turned unchecked so validateConfigFile can tell a timeout apart from other failures.
            throw new UncheckedTimeoutException(e);
        } catch (InterruptedException | ExecutionException e) {
            // Interruption and checked failures become UncheckedExecutionException, which
            // validateConfigFile reports as a generic failure.
            throw new UncheckedExecutionException(e);
        } catch (UncheckedExecutionException | ExecutionError e) {
            // Unwrapping here lets InvalidConfigException reach validateConfigFile's dedicated
            // catch unchanged.
            if (e.getCause() != null && e.getCause() instanceof RuntimeException) {
                // noinspection ConstantConditions
                throw (RuntimeException) e.getCause();
            }
            throw e;
        } finally {
            threadPool.shutdownNow();
        }
    }

    /**
     * Only builds the exception; callers throw it, which lets the lambdas write throw
     * invalidDir(...).
     */
    private static InvalidDirException invalidDir(ErrorType errorType, DirType dirType, Path root) {
        return new InvalidDirException(errorType, dirType, root);
    }
}
