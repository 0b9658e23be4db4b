package com.torronix.enterprise.app.rpc;

import java.util.Objects;

/**
 * A session token as it travels in an RPC request header. Equal when the values are equal.
 */
public final class AuthToken {

    public final String value;

    public AuthToken(String value) {
        this.value = Objects.requireNonNull(value, "value");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuthToken && ((AuthToken) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
