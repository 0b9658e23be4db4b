package com.torronix.ratpack.email;

import ratpack.exec.Operation;

/**
 * Used when no sender is enabled: sends nothing.
 */
public final class NoopEmailSender implements EmailSender {

    @Override
    public Operation send(EmailMessage descriptor) {
        return Operation.noop();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
