/*
 * Sets or clears this node's parent connection on a controller command. A null parent clears the
 * connection spec at once. Otherwise the node's registration is fetched, and its key is handed to
 * the parent session manager in a new ParentConnectionSpec together with the parent's key, secret
 * and address and the preemptive flag. The response is built from whatever the manager's update
 * promise yields. A node without a registration cannot take a parent, and that case fails the
 * returned promise.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.parent.ParentConnectionSpec;
import com.torronix.buildcache.common.parent.ParentSessionManager;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.buildcache.rpc.access.NodeCredentials;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.SetNodeParentV2.SetNodeParentV2Request;
import com.torronix.buildcache.rpc.controller2node.SetNodeParentV2.SetNodeParentV2Response;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.nullability.Nullable;

import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;
import ratpack.handling.Context;

@Singleton
final class SetParentHandler extends ControllerApiHandler<SetNodeParentV2Request, SetNodeParentV2Response> {

    private static final Logger LOG = LoggerFactory.getLogger(SetParentHandler.class);

    private final ParentSessionManager parentSessionManager;
    private final NodeConfigService configurationService;

    @Inject
    SetParentHandler(
        ParentSessionManager parentSessionManager,
        NodeConfigService configurationService
    ) {
        super(Endpoints.SET_NODE_PARENT_V2);
        this.parentSessionManager = parentSessionManager;
        this.configurationService = configurationService;
    }

    @Override
    public Promise<SetNodeParentV2Response> handle(
        Context ctx,
        SetNodeParentV2Request request,
        @Nullable AuthToken sessionToken
    ) {
        LOG.info("Received parent command {}", request.parent);
        NodeCredentials nodeParent = request.parent;
        if (nodeParent == null) {
            LOG.info("Clearing parent node setting");
            // Passing null to updateConnectionSpec is how the parent is cleared. No registration
            // is needed for this, so this path skips the config lookup.
            return parentSessionManager.updateConnectionSpec(null)
                .map(SetNodeParentV2Response::new);
        }
        LOG.info("Setting parent node to {} (preemptive: {})", nodeParent.key, request.preemptive);
        return configurationService.getRegistration()
            .flatMap(registration -> {
                // Throwing inside flatMap fails the returned promise with IllegalStateException
                // instead of escaping from handle.
                if (registration.isEmpty()) {
                    throw new IllegalStateException("Set parent request received, but node has no registration");
                }

                // Argument order is this node's own registration key first, then the parent's
                // secret, the parent's key, the resolved address and the preemptive flag.
                return parentSessionManager.updateConnectionSpec(
                    new ParentConnectionSpec(
                        registration.get().key,
                        nodeParent.secret,
                        nodeParent.key,
                        resolveParentAddress(nodeParent, registration.get()),
                        request.preemptive
                    )
                ).map(SetNodeParentV2Response::new);
            });
    }

    /**
     * A parent whose key is the literal "built-in" is reached at the controller address from the
     * registration, and its own address is ignored. Any other key uses the address sent in the
     * request. Example: key "built-in" with a null address still resolves to
     * registration.controllerAddress.
     */
    private URI resolveParentAddress(NodeCredentials nodeParent, ConnectionConfig registration) {
        return "built-in".equals(nodeParent.key) ? registration.controllerAddress : nodeParent.address;
    }
}
