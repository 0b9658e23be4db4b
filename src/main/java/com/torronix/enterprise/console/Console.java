package com.torronix.enterprise.console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

/**
 * The terminal a command talks to: information and command output on standard output, warnings and errors on
 * standard error, input from standard input.
 */
public class Console {

    private final InputStream in;
    private final PrintStream out;
    private final PrintStream err;
    private BufferedReader reader;

    public Console(InputStream in, PrintStream out, PrintStream err) {
        this.in = in;
        this.out = out;
        this.err = err;
    }

    /**
     * The process's standard streams, as they are set when this is called.
     */
    public static Console system() {
        return new Console(System.in, System.out, System.err);
    }

    /**
     * Asks for a secret: without echo when a terminal is attached to standard input, else reads the next line of
     * standard input. Returns the empty string when the input has ended.
     */
    public String prompt(String message) {
        java.io.Console terminal = System.console();
        if (in == System.in && terminal != null) {
            char[] chars = terminal.readPassword("%s", message);
            return chars == null ? "" : new String(chars);
        }
        err.print(message);
        err.flush();
        try {
            String line = input().readLine();
            return line == null ? "" : line;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Standard input as text. Prompts read from the same reader.
     */
    public synchronized BufferedReader input() {
        if (reader == null) {
            reader = new BufferedReader(new InputStreamReader(in, Charset.defaultCharset()));
        }
        return reader;
    }

    /**
     * Where command output goes (standard output).
     */
    public PrintStream output() {
        return out;
    }

    /**
     * Where errors go (standard error).
     */
    public PrintStream errorOutput() {
        return err;
    }

    public void println(String message) {
        out.println(message);
        out.flush();
    }

    public void info(String message) {
        println(message);
    }

    public void warn(String message) {
        printError(message);
    }

    public void printError(String message) {
        err.println(message);
        err.flush();
    }

    public void printErrorWithHint(String error, String hint) {
        printError(error);
        printError(hint);
    }

    public void printException(Throwable throwable) {
        throwable.printStackTrace(err);
        err.flush();
    }
}
