package com.torronix.ratpack.origin;

/**
 * Where a request was made from, added to the request's registry by the handler that knows it.
 */
public interface RequestOrigin {
}
