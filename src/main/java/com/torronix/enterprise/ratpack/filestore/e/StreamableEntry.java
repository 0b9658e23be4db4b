/*
 * Defines a cache entry that can be read as a buffer stream or as an InputStream, with metadata
 * fetched asynchronously and a default HTTP send.
 */
package com.torronix.enterprise.ratpack.filestore.e;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.http.HttpHeaderNames;

import java.io.IOException;
import java.io.InputStream;

import org.reactivestreams.Publisher;

import ratpack.exec.Promise;
import ratpack.http.Response;

public interface StreamableEntry extends CacheEntry {

    Publisher<ByteBuf> publish();

    InputStream openStream() throws IOException;

    Promise<EntryMetadata> fetchMetadata();

    default void sendTo(Response response) {
        // Content-Length comes from size(), so it must equal the number of bytes that publish()
        // emits.
        response.getHeaders().set(HttpHeaderNames.CONTENT_LENGTH, size());
        response.sendStream(publish());
    }
}
