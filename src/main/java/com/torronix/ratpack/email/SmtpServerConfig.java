/*
 * Mutable holder of the SMTP connection settings, filled through its setters when bound; every
 * field but the port may be null.
 */
package com.torronix.ratpack.email;

import com.torronix.nullability.Nullable;

/**
 * The SMTP server mail is sent through, bound from "/smtp". Username and password are optional;
 * when a username is set the sender authenticates.
 */
public final class SmtpServerConfig {

    @Nullable
    private String host;
    /**
     * Used when no port is bound; SmtpEmailSender passes it to JavaMail as a string.
     */
    private int port = 25;
    @Nullable
    private String username;
    @Nullable
    private String password;
    @Nullable
    private String from;

    /**
     * False for a null or empty host, so a blank value counts as unset; the port, credentials and
     * from address play no part.
     */
    public boolean isConfigured() {
        return host != null && !host.isEmpty();
    }

    @Nullable
    public String getHost() {
        return host;
    }

    public void setHost(@Nullable String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    public void setUsername(@Nullable String username) {
        this.username = username;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }
}
