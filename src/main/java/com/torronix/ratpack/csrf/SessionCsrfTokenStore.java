/*
 * Stores the CSRF token state in the current request's session, under its class as the key.
 */
package com.torronix.ratpack.csrf;

import com.google.inject.Provider;
import com.torronix.ratpack.util.state.CsrfSessionState;

import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.session.Session;

/**
 * Keeps the token in the request's Ratpack session.
 */
@Singleton
public final class SessionCsrfTokenStore implements CsrfTokenStore {

    /**
     * The singleton holds a Provider and looks up the Session on each call, so it gets the session
     * of the request being handled.
     */
    private final Provider<Session> session;

    @Inject
    public SessionCsrfTokenStore(Provider<Session> session) {
        this.session = session;
    }

    @Override
    public Promise<Optional<CsrfSessionState>> load() {
        // Gives an empty Optional when the session has no value stored under this class.
        return session.get().get(CsrfSessionState.class);
    }

    @Override
    public Operation save(CsrfSessionState state) {
        return session.get().set(CsrfSessionState.class, state);
    }
}
