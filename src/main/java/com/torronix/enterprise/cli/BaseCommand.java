package com.torronix.enterprise.cli;

import com.torronix.enterprise.console.AbortException;
import com.torronix.enterprise.console.Console;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import picocli.CommandLine;
import picocli.CommandLine.Model.CommandSpec;

/**
 * A command run through picocli. The command's {@link #execute()} runs in a {@link CommandContext}: the context of
 * the command that invoked it, else the running process's. A failure ends the command with an exit code: 1 for a
 * failure (the message printed as an error), 2 for a usage failure (the message and the usage help), 1 for any
 * other exception (reported as an internal error).
 */
@CommandLine.Command(mixinStandardHelpOptions = true, versionProvider = VersionProvider.class, usageHelpAutoWidth = true)
public abstract class BaseCommand implements Callable<Integer> {

    private static final ThreadLocal<CommandContext> CURRENT = new ThreadLocal<>();

    protected CommandContext context;
    protected Console console;

    @CommandLine.Spec
    protected CommandSpec spec;

    protected abstract void execute() throws Exception;

    /**
     * Called by picocli for the command the arguments selected.
     */
    @Override
    public final Integer call() throws Exception {
        if (context == null) {
            useContext(CURRENT.get() == null ? CommandContext.fromSystem() : CURRENT.get());
        }
        execute();
        return CommandLine.ExitCode.OK;
    }

    /**
     * Runs this command with the given arguments, in the invoking command's context if there is one. Returns the
     * exit code; within another command, a non-zero exit code fails that command too (silently: the reason has been
     * printed).
     */
    public int invokeWithArgs(String[] args) {
        CommandContext outer = CURRENT.get();
        int exitCode = invoke(outer == null ? CommandContext.fromSystem() : outer, args);
        if (outer != null && exitCode != CommandLine.ExitCode.OK) {
            throw new CommandFailedException(null, false, exitCode);
        }
        return exitCode;
    }

    public int invokeWithoutArgs() {
        return invokeWithArgs(new String[0]);
    }

    int invoke(CommandContext commandContext, String[] args) {
        CommandContext outer = CURRENT.get();
        useContext(commandContext);
        CURRENT.set(commandContext);
        try {
            CommandLine commandLine = new CommandLine(this);
            commandLine.setOut(new PrintWriter(commandContext.console.output(), true));
            commandLine.setErr(new PrintWriter(commandContext.console.errorOutput(), true));
            commandLine.setExecutionExceptionHandler((e, failed, parseResult) -> handleFailure(e, failed, commandContext.console));
            return commandLine.execute(args);
        } finally {
            if (outer == null) {
                CURRENT.remove();
                commandContext.close();
            } else {
                CURRENT.set(outer);
            }
        }
    }

    private void useContext(CommandContext commandContext) {
        this.context = commandContext;
        this.console = commandContext.console;
    }

    static int handleFailure(Exception e, CommandLine failed, Console console) {
        if (e instanceof CommandFailedException) {
            CommandFailedException failure = (CommandFailedException) e;
            if (failure.usage) {
                failure.message().ifPresent(console::printError);
                failed.usage(console.errorOutput());
            } else {
                failure.message().ifPresent(message -> console.printError("ERROR: " + message));
            }
            return failure.exitCode;
        } else if (e instanceof AbortException) {
            return CommandFailedException.EXIT_CODE_FAILURE;
        } else {
            console.printError("ERROR: An unexpected error occurred: " + e);
            console.printException(e);
            return CommandLine.ExitCode.SOFTWARE;
        }
    }

    /**
     * The contents of the file (relative to the working directory), or of standard input for "-", less one trailing
     * line break; trimmed of surrounding white space if asked.
     */
    protected String readInput(String fileOrDash, boolean trim) throws IOException {
        String text;
        if ("-".equals(fileOrDash)) {
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[4096];
            for (int read; (read = console.input().read(buffer)) != -1; ) {
                builder.append(buffer, 0, read);
            }
            text = builder.toString();
        } else {
            Path file = context.workingDir.resolve(fileOrDash);
            if (!Files.isRegularFile(file)) {
                throw CommandFailures.failure("File '" + file + "' does not exist or is not a file.");
            }
            text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
        if (trim) {
            return text.trim();
        } else if (text.endsWith("\r\n")) {
            return text.substring(0, text.length() - 2);
        } else if (text.endsWith("\n")) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    protected String requireNonEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw CommandFailures.failure(message);
        }
        return value;
    }

    protected String requireValid(String value, String message, Predicate<String> validator) {
        if (!validator.test(value)) {
            throw CommandFailures.failure(message);
        }
        return value;
    }
}
