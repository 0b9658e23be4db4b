package com.torronix.ratpack.tls;

import com.google.common.collect.ImmutableList;
import com.torronix.nullability.Nullable;

import java.util.List;

/**
 * TLS could not be set up from the given configuration. The messages are meant for the user, the
 * first one being the error itself; printCause says whether the cause's trace helps the user.
 */
public final class TlsConfigException extends RuntimeException {

    public final List<String> messages;
    public final boolean printCause;

    public TlsConfigException(List<String> messages, boolean printCause, @Nullable Throwable cause) {
        super(String.join(" ", messages), cause);
        this.messages = ImmutableList.copyOf(messages);
        this.printCause = printCause;
    }
}
