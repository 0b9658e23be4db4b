/*
 * Turns the node's registration and the controller client's connection state into a StatusMessage
 * for the UI. It resolves the registration asynchronously first and reads the client status only
 * once settings exist. Each known status type maps to a fixed HTML text, and the error flag is set
 * only for failure states.
 */
package com.torronix.buildcache.node.ui;

import com.google.common.html.HtmlEscapers;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.buildcache.node.controller.client.ControllerConnectionStatus;
import com.torronix.buildcache.rpc.access.CallbackErrorCode;
import com.torronix.ratpack.html.HtmlMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;

@Singleton
final class ControllerStatusProvider {
    private static final Logger LOG = LoggerFactory.getLogger(ControllerStatusProvider.class);

    private final NodeConfigService configurationService;
    private final ControllerClient client;

    @Inject
    ControllerStatusProvider(NodeConfigService configurationService, ControllerClient client) {
        this.configurationService = configurationService;
        this.client = client;
    }

    /**
     * Any value that is not a registration, connecting or signed-in state yields an error
     * StatusMessage; the unhandled-type fallback is also logged.
     */
    Promise<StatusMessage> buildStatus() {
        return configurationService.getRegistration().map(registration -> {
            // With no connection settings the client status is never consulted, and the message is
            // not flagged as an error.
            if (registration.isEmpty()) {
                return new StatusMessage(false, HtmlMessage.unsafeOf("No connection settings have been set."));
            }

            ControllerConnectionStatus status = client.getStatus();

            // Idle, connecting and signed-out all show the same neutral "Connecting…" text, so
            // none of them is reported as a failure.
            if (status instanceof ControllerConnectionStatus.Idle || status instanceof ControllerConnectionStatus.Connecting || status instanceof ControllerConnectionStatus.SignedOut) {
                return new StatusMessage(false, HtmlMessage.unsafeOf("<span class='connecting'>Connecting…</span>"));

            } else if (status instanceof ControllerConnectionStatus.SignedIn) {

                String nodePageAddress = ((ControllerConnectionStatus.SignedIn) status).session.nodePageAddress.toASCIIString();
                String geVersion = ((ControllerConnectionStatus.SignedIn) status).session.gradleEnterpriseVersion;

                // The version and node page address come from the server session, so both are
                // escaped before being placed inside the HTML markup.
                String message = "Connected to Gradle Enterprise " + escapeHtml(geVersion) + "<br>";
                String escaped = escapeHtml(nodePageAddress);
                // The same escaped address is used for both the link target and its visible text.
                String linkLine = "<a class=\"node-page\" href=\"" + escaped + "\">" + escaped + "</a>";

                return new StatusMessage(false, HtmlMessage.unsafeOf(message + linkLine));

            } else if (status instanceof ControllerConnectionStatus.ControllerError) {
                // The server's error text is escaped so it cannot add markup to the page.
                return errorStatus(HtmlMessage.unsafeOf("Gradle Enterprise returned an error.<br>Message: " + escapeHtml(((ControllerConnectionStatus.ControllerError) status).message)));

            } else if (status instanceof ControllerConnectionStatus.SignInFailure) {
                String message = "Connecting failed.</br>";
                message += describeFailure(((ControllerConnectionStatus.SignInFailure) status).reason);

                return errorStatus(HtmlMessage.unsafeOf(message));

            } else if (status instanceof ControllerConnectionStatus.UnknownError) {
                return errorStatus(HtmlMessage.unsafeOf("An unknown error occurred trying to connect."));

            } else if (status instanceof ControllerConnectionStatus.ConnectionFailed) {
                return errorStatus(HtmlMessage.unsafeOf("A connection could not be made to the specified server.<br/>Please check the settings."));

            } else if (status instanceof ControllerConnectionStatus.NotController) {
                return errorStatus(HtmlMessage.unsafeOf("Connecting failed.</br>The provided address is not the address of a Gradle Enterprise server."));

            } else {
                // Reached only by a status type not listed above; the simple class name is logged
                // so the new state can be identified.
                LOG.error("Unhandled controller connection status: " + status.getClass().getSimpleName());
                return new StatusMessage(true, HtmlMessage.unsafeOf("An unexpected error occurred."));
            }
        });
    }

    private StatusMessage errorStatus(HtmlMessage message) {
        return new StatusMessage(true, message);
    }

    /**
     * Escapes any string for HTML content or attribute use, not only node page addresses.
     */
    private String escapeHtml(String nodePageAddress) {
        return HtmlEscapers.htmlEscaper().escape(nodePageAddress);
    }

    /**
     * Maps each sign-in failure code to a user-facing sentence; codes without a case fall to a
     * generic unknown-error sentence.
     */
    private String describeFailure(CallbackErrorCode failure) {
        switch (failure) {
            case UNKNOWN_NODE:
                return "The server has no record of a node with the supplied key.";
            case NODE_DISABLED:
                return "This build cache node has been disabled by Gradle Enterprise.";
            case INCORRECT_SECRET:
                return "The provided secret is incorrect.";

            case CALLBACK_ERRORED:
                return "Gradle Enterprise could not contact this node via the provided address.";

            case UNSUPPORTED_VERSION:
                return "The Gradle Enterprise version does not support this version of the build cache node software.";
            case CALLBACK_REJECTED:
                return "A different build cache node responded at the provided address.";
            default:
                return "An unknown error occurred.";
        }
    }
}
