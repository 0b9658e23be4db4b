/*
 * Replaces System.in, System.out and System.err with in-memory streams while one invocation runs,
 * then records its exit code and everything it printed. The original streams are restored in a
 * finally block, even when the invocation throws.
 */
package com.torronix.buildcache.node.cli;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.IntSupplier;

/**
 * Runs a command as the root command hands over to it, with the given standard input, and keeps what it printed.
 */
final class CommandIo {

    final int exitCode;
    final String out;
    final String err;

    private CommandIo(int exitCode, String out, String err) {
        this.exitCode = exitCode;
        this.out = out;
        this.err = err;
    }

    static CommandIo run(String stdin, IntSupplier invocation) {
        InputStream originalIn = System.in;
        PrintStream originalOut = System.out;
        PrintStream originalErr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        try {
            // An empty stdin string gives a stream that is at end of input at once.
            System.setIn(new ByteArrayInputStream(stdin.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
            System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
            // The invocation runs on the calling thread; output is captured only if it goes
            // through the swapped System streams while this call runs.
            int exitCode = invocation.getAsInt();
            return new CommandIo(exitCode, out.toString(StandardCharsets.UTF_8), err.toString(StandardCharsets.UTF_8));
        } finally {
            // The streams are JVM-wide, so they are restored even when the invocation throws; in
            // that case the exception propagates and no CommandIo is returned.
            System.setIn(originalIn);
            System.setOut(originalOut);
            System.setErr(originalErr);
        }
    }
}
