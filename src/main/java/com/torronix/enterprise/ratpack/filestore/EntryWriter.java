/*
 * Declares how a keyed stream of byte buffers plus its metadata becomes an entry source, the form
 * a file store accepts in its store call.
 */
package com.torronix.enterprise.ratpack.filestore;

import io.netty.buffer.ByteBuf;

import org.reactivestreams.Publisher;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;

public interface EntryWriter {

	EntrySource write(CacheKey key, Publisher<? extends ByteBuf> content, EntryMetadata metadata);

}
