package com.torronix.ratpack.csrf;

import java.time.Duration;

/**
 * Bound from "/csrf". A request proves it comes from our own pages by sending the session's token
 * in the header. A token older than maxTokenAge is replaced.
 */
public final class CsrfConfig {

    private String headerName = "X-CSRF-Token";
    private Duration maxTokenAge = Duration.ofHours(12);

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public Duration getMaxTokenAge() {
        return maxTokenAge;
    }

    public void setMaxTokenAge(Duration maxTokenAge) {
        this.maxTokenAge = maxTokenAge;
    }
}
