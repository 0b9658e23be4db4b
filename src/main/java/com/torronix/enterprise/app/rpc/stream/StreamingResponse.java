package com.torronix.enterprise.app.rpc.stream;

import io.netty.buffer.ByteBuf;

import org.reactivestreams.Publisher;

import ratpack.exec.Promise;
import ratpack.func.Function;

/**
 * A reply that is a body of bytes with its length and a small metadata value M (e.g. whether the
 * entry was found). On the wire: the body with its Content-Length, and M as JSON in the
 * {@value #METADATA_HEADER} header.
 *
 * <p>read applies the reader to the handle while the content is available: on the server the
 * source of the bytes stays open until the reader's promise completes; on the client the content
 * is the body as it arrives. The content can be read once.
 */
public interface StreamingResponse<M> {

    String METADATA_HEADER = "X-Rpc-Metadata";

    <T> Promise<T> read(Function<? super Handle<M>, ? extends Promise<T>> reader);

    interface Handle<M> {

        long size();

        M metadata();

        Publisher<? extends ByteBuf> content();

        static <M> Handle<M> of(long size, M metadata, Publisher<? extends ByteBuf> content) {
            return new Handle<M>() {
                @Override
                public long size() {
                    return size;
                }

                @Override
                public M metadata() {
                    return metadata;
                }

                @Override
                public Publisher<? extends ByteBuf> content() {
                    return content;
                }
            };
        }
    }
}
