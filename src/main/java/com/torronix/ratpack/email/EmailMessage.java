package com.torronix.ratpack.email;

import java.util.List;

/**
 * A plain text email to one or more recipients. The sender address comes from the sender's config.
 */
public final class EmailMessage {

    public final List<String> to;
    public final String subject;
    public final String body;

    public EmailMessage(List<String> to, String subject, String body) {
        this.to = List.copyOf(to);
        this.subject = subject;
        this.body = body;
    }

    /**
     * For logs: the subject and the recipients, not the body.
     */
    public String describe() {
        return "'" + subject + "' to " + String.join(", ", to);
    }
}
