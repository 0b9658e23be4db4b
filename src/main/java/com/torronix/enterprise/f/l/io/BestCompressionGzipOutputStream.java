/*
 * Gzip output stream with an 8192-byte buffer, tuned for the smallest output rather than speed.
 */
package com.torronix.enterprise.f.l.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

/**
 * {@link GZIPOutputStream} with compression level set to {@link java.util.zip.Deflater#BEST_COMPRESSION}.
 */
public class BestCompressionGzipOutputStream extends GZIPOutputStream {

    private static final int BUFFER_SIZE = 8192;

    public BestCompressionGzipOutputStream(OutputStream out) throws IOException {
        super(out, BUFFER_SIZE, false);
        // def is the superclass's Deflater, and nothing has been compressed yet, so the level
        // applies from the first byte; false in super() turns off sync flush.
        def.setLevel(Deflater.BEST_COMPRESSION);
    }
}
