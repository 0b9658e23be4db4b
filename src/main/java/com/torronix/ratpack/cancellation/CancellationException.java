package com.torronix.ratpack.cancellation;

public class CancellationException extends RuntimeException {

    /**
     * A cancellation exception with a fast `fillInStackTrace()` implementation
     * that does not capture a stack trace.
     */
    public static final class FastCancellationException extends CancellationException {

        public FastCancellationException() {
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }

    }

}
