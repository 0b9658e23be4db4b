package com.torronix.enterprise.cli;

/**
 * The program's top command: runs itself or the subcommand the arguments name, in the process's context, and ends
 * the process with the command's exit code.
 */
public abstract class RootCommand extends BaseCommand {

    public void invokeAndExit(String[] args) {
        System.exit(invoke(CommandContext.fromSystem(), args));
    }
}
