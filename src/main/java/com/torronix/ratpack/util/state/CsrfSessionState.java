package com.torronix.ratpack.util.state;

import com.torronix.ratpack.csrf.CsrfToken;

import java.io.Serializable;
import java.time.Instant;

/**
 * What the session keeps for CSRF checks: the token and when it was issued. The time is held as
 * epoch milliseconds, so Java session serialization needs no java.time types.
 */
public final class CsrfSessionState implements Serializable {

    private static final long serialVersionUID = 1L;

    public final CsrfToken token;
    private final long issuedAtMillis;

    public CsrfSessionState(CsrfToken token, Instant issuedAt) {
        this.token = token;
        this.issuedAtMillis = issuedAt.toEpochMilli();
    }

    public Instant issuedAt() {
        return Instant.ofEpochMilli(issuedAtMillis);
    }
}
