/*
 * Joins the client and server error handler contracts so one binding can serve both.
 */
package com.torronix.ratpack.error;

import ratpack.error.ClientErrorHandler;
import ratpack.error.ServerErrorHandler;

public interface AppErrorHandler extends ClientErrorHandler, ServerErrorHandler {
}
