/*
 * Declares an asynchronous reader that turns a store lookup result into a value, and it may throw.
 */
package com.torronix.enterprise.ratpack.filestore;

import ratpack.exec.Promise;

import com.torronix.enterprise.ratpack.filestore.e.StoreLookupResult;

public interface EntryReader<T> {

	Promise<T> read(StoreLookupResult lookupResult) throws Exception;

}
