package com.torronix.enterprise.cli;

/**
 * Runs a command in a given context (environment, console), as {@link RootCommand#invokeAndExit} runs it in the
 * process's own.
 */
public final class Invocations {

    private Invocations() {
    }

    public static int invoke(BaseCommand command, CommandContext context, String... args) {
        return command.invoke(context, args);
    }
}
