/*
 * Holds a URI that passed the http(s) checks in of. Jackson reads it through of and writes it as
 * the URI's string form, and equality and hashing go by the URI alone.
 */
package com.torronix.enterprise.net.address;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.net.URI;
import java.util.Objects;

/**
 * The absolute http(s) address of a server, read from and written as a string.
 */
public final class ServerAddress {

    private final URI uri;

    private ServerAddress(URI uri) {
        this.uri = uri;
    }

    @JsonCreator
    public static ServerAddress of(String address) {
        // URI.create throws IllegalArgumentException on bad syntax, so malformed strings and
        // failed checks below both surface as the same exception type.
        URI uri = URI.create(address);
        if (!uri.isAbsolute() || uri.getHost() == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            throw new IllegalArgumentException("Not an http(s) server address: " + address);
        }
        return new ServerAddress(uri);
    }

    public URI toUri() {
        return uri;
    }

    @JsonValue
    public String asString() {
        return uri.toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ServerAddress && ((ServerAddress) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri);
    }

    @Override
    public String toString() {
        return asString();
    }
}
