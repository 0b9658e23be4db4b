/*
 * A single shared runtime exception that skips stack capture, because fillInStackTrace returns
 * itself, so throwing it is cheap.
 */
package com.torronix.enterprise.ratpack.filestore;

public final class NoStackTraceException extends RuntimeException {

	public static final Exception INSTANCE = new NoStackTraceException();

	private NoStackTraceException() {
	}

	@Override
	public synchronized Throwable fillInStackTrace() {
		return this;
	}

}
