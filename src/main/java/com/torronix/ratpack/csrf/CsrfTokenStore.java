package com.torronix.ratpack.csrf;

import com.torronix.ratpack.util.state.CsrfSessionState;

import java.util.Optional;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

/**
 * Where the current client's token is kept; called inside a request.
 */
public interface CsrfTokenStore {

    Promise<Optional<CsrfSessionState>> load();

    Operation save(CsrfSessionState state);
}
