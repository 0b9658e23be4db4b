/*
 * Accepts an incoming token only when its value equals the session token this node currently holds
 * with the controller through ControllerClient.
 */
package com.torronix.buildcache.node.controller.api;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.server.TokenValidator;

import java.util.Optional;

import ratpack.exec.Promise;

@Singleton
public final class ControllerTokenValidator implements TokenValidator<AuthToken> {

    private final ControllerClient client;

    @Inject
    public ControllerTokenValidator(ControllerClient client) {
        this.client = client;
    }

    @Override
    public Promise<Optional<AuthToken>> validate(AuthToken token) {
        // Resolves synchronously. With no current session, or with a value that does not match,
        // the result is empty; on a match the client's own token is returned, not the incoming
        // one.
        return Promise.sync(() -> {
            return client.getSession().map(clientToken -> {
                if (clientToken.value.equals(token.value)) {
                    return Optional.of(clientToken);
                } else {
                    return Optional.<AuthToken>empty();
                }
            }).orElse(Optional.empty());
        });
    }
}
