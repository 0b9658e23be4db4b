package com.torronix.enterprise.cli;

import com.torronix.nullability.Nullable;

import java.util.Optional;

/**
 * Ends a command with a non-zero exit code. With a message, the message is printed as an error; without one, the
 * command has already told the user what went wrong. A usage failure also prints the command's usage help.
 */
public class CommandFailedException extends RuntimeException {

    static final int EXIT_CODE_FAILURE = 1;
    static final int EXIT_CODE_USAGE = 2;

    final boolean usage;
    final int exitCode;

    CommandFailedException(@Nullable String message, boolean usage, int exitCode) {
        super(message);
        this.usage = usage;
        this.exitCode = exitCode;
    }

    public static CommandFailedException withMessage(String message) {
        return new CommandFailedException(message, false, EXIT_CODE_FAILURE);
    }

    public static CommandFailedException withoutMessage() {
        return new CommandFailedException(null, false, EXIT_CODE_FAILURE);
    }

    Optional<String> message() {
        return Optional.ofNullable(getMessage());
    }
}
