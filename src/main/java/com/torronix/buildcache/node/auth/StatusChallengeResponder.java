/*
 * Decides whether a client is admitted. A verdict from ClientValidator.validate wins when present;
 * otherwise the current session status maps to either acceptance or one of the fixed rejections.
 * Both OK and HISTORICALLY_OK accept, so clients are still admitted for up to a day after the
 * controller connection is lost.
 */
package com.torronix.buildcache.node.auth;

import com.google.common.annotations.VisibleForTesting;
import com.google.inject.Inject;
import com.torronix.cacheclient.AccessControl;
import com.torronix.cacheclient.ClientAcceptance;
import com.torronix.cacheclient.ClientDescriptor;
import com.torronix.cacheclient.validation.ClientValidator;
import com.torronix.enterprise.util.lang.UnknownValueException;

/**
 * A responder that lets the client in unless the node is not setup correctly.
 */
final class StatusChallengeResponder implements AccessControl {

    @VisibleForTesting
    static final String NOT_CONFIGURED_MESSAGE = "This build cache node has not been configured to connect with a Gradle Enterprise installation.";
    @VisibleForTesting
    static final String NO_SESSION_MESSAGE = "This build cache node has not yet been able to connect with its configured Gradle Enterprise installation.";
    @VisibleForTesting
    static final String NOT_ENABLED_MESSAGE = "Maven compatibility has not been enabled for your Gradle Enterprise installation.";
    @VisibleForTesting
    static final String EXPIRED_MESSAGE = "This build cache node has not been able to connect with its configured Gradle Enterprise installation for too long.";
    /**
     * Reuses the NOT_ENABLED text, so clients see the same message whether or not the node is
     * currently connected.
     */
    @VisibleForTesting
    static final String HISTORICALLY_NOT_ENABLED_MESSAGE = NOT_ENABLED_MESSAGE;

    /**
     * The rejections never vary, so they are built once and returned on every call.
     */
    private static final ClientAcceptance NOT_CONFIGURED_RESPONSE = ClientAcceptance.reject(NOT_CONFIGURED_MESSAGE);
    private static final ClientAcceptance NO_SESSION_RESPONSE = ClientAcceptance.reject(NO_SESSION_MESSAGE);
    private static final ClientAcceptance NOT_ENABLED_RESPONSE = ClientAcceptance.reject(NOT_ENABLED_MESSAGE);
    private static final ClientAcceptance EXPIRED_RESPONSE = ClientAcceptance.reject(EXPIRED_MESSAGE);
    private static final ClientAcceptance HISTORICALLY_NOT_ENABLED_RESPONSE = ClientAcceptance.reject(HISTORICALLY_NOT_ENABLED_MESSAGE);

    private final ConnectionStateHolder state;

    @Inject
    StatusChallengeResponder(ConnectionStateHolder state) {
        this.state = state;
    }

    @Override
    public ClientAcceptance accept(ClientDescriptor descriptor) {
        // The status is only consulted when the validator returns an empty Optional, because
        // orElseGet calls statusResponse lazily.
        return ClientValidator.validate(descriptor).orElseGet(this::statusResponse);
    }

    private ClientAcceptance statusResponse() {
        ConnectionStateHolder.SessionStatus status = state.currentStatus();
        // Each SessionStatus constant has its own case. A constant added without a case here
        // reaches default and throws on the first request made in that state.
        switch(status) {
            case NOT_CONFIGURED:
                return NOT_CONFIGURED_RESPONSE;
            case NO_SESSION:
                return NO_SESSION_RESPONSE;
            case NOT_ENABLED:
                return NOT_ENABLED_RESPONSE;
            case EXPIRED:
                return EXPIRED_RESPONSE;
            case HISTORICALLY_NOT_ENABLED:
                return HISTORICALLY_NOT_ENABLED_RESPONSE;
            case OK:
                return ClientAcceptance.accept();
            // A status kept from an earlier sign-in admits clients exactly as a live one does.
            case HISTORICALLY_OK:
                return ClientAcceptance.accept();
            default:
                throw new UnknownValueException(status);
        }
    }
}
