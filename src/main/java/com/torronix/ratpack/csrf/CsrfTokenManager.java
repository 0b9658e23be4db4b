package com.torronix.ratpack.csrf;

import com.torronix.ratpack.util.state.CsrfSessionState;

import java.time.Instant;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Promise;

/**
 * Issues the client's token and checks presented tokens against it.
 */
@Singleton
public final class CsrfTokenManager {

    private final CsrfTokenStore store;
    private final CsrfConfig config;

    @Inject
    public CsrfTokenManager(CsrfTokenStore store, CsrfConfig config) {
        this.store = store;
        this.config = config;
    }

    /**
     * The stored token, or a new one (stored) when there is none or it is older than the max age.
     */
    public Promise<CsrfToken> currentToken() {
        return store.load().flatMap(state -> {
            if (state.isPresent() && isCurrent(state.get())) {
                return Promise.value(state.get().token);
            }
            CsrfSessionState fresh = new CsrfSessionState(CsrfToken.generate(), Instant.now());
            return store.save(fresh).map(() -> fresh.token);
        });
    }

    /**
     * True only when a current token is stored and the presented value matches it.
     */
    public Promise<Boolean> isValid(Optional<String> presented) {
        return store.load().map(state ->
            presented.isPresent() && state.isPresent() && isCurrent(state.get()) && state.get().token.matches(presented.get())
        );
    }

    private boolean isCurrent(CsrfSessionState state) {
        return !state.issuedAt().plus(config.getMaxTokenAge()).isBefore(Instant.now());
    }
}
