package com.torronix.enterprise.cli;

/**
 * Groups subcommands; run on its own it is a usage failure.
 */
public abstract class ParentCommand extends BaseCommand {

    @Override
    protected void execute() {
        throw CommandFailures.usageFailure("ERROR: Missing required subcommand.");
    }
}
