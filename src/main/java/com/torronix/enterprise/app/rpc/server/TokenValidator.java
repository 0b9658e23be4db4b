package com.torronix.enterprise.app.rpc.server;

import com.torronix.enterprise.app.rpc.AuthToken;

import java.util.Optional;

import ratpack.exec.Promise;

/**
 * Resolves the session token of a request to the caller's session; empty when the token matches
 * no current session.
 */
public interface TokenValidator<SES> {

    Promise<Optional<SES>> validate(AuthToken token);
}
