package com.torronix.enterprise.cli;

/**
 * The ways a command fails; callers throw what these return.
 */
public final class CommandFailures {

    private CommandFailures() {
    }

    /**
     * The arguments are wrong: the message is printed as given, followed by the command's usage help.
     */
    public static CommandFailedException usageFailure(String message) {
        return new CommandFailedException(message, true, CommandFailedException.EXIT_CODE_USAGE);
    }

    /**
     * The command can't do its job: the message is printed as an error.
     */
    public static CommandFailedException failure(String message) {
        return CommandFailedException.withMessage(message);
    }

    /**
     * The command already printed why it fails.
     */
    public static CommandFailedException silentFailure() {
        return CommandFailedException.withoutMessage();
    }
}
