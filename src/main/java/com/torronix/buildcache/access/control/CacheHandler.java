/*
 * Serves GET and PUT requests under the cache/ path, mapping the rest of the path to a cache key
 * in the file store. A request first passes the client access handler, then its key is parsed. The
 * access control currently held by CacheControl yields a grant, and the grant's permission plus
 * the cache state decide between reading, storing, a challenge or an error status. Reads go
 * through readOrLoad with the injected lookup, writes stream the request body into the store, and
 * each outcome is reported to the event listener. Errors inside this chain become bare status
 * responses.
 */
package com.torronix.buildcache.access.control;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.cacheclient.PassThroughHandler;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.ratpack.filestore.ByteBufPublisher;
import com.torronix.enterprise.ratpack.filestore.EmptyEntryLookup;
import com.torronix.enterprise.ratpack.filestore.EntryExpiry;
import com.torronix.enterprise.ratpack.filestore.EntryReader;
import com.torronix.enterprise.ratpack.filestore.EntryWriter;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.NoStackTraceException;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;
import com.torronix.ratpack.auth.basic.PasswordCredentials;
import com.torronix.ratpack.http.ClientAddresses;
import com.torronix.ratpack.http.UiCredentialsResolver;
import com.torronix.ratpack.http.UiCredentialsResolver.ParseResult;
import com.torronix.ratpack.diagnostics.DiagnosticContext;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.http.HttpResponseStatus;

import java.time.Clock;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.error.ClientErrorHandler;
import ratpack.error.ServerErrorHandler;
import ratpack.exec.Promise;
import ratpack.func.Action;
import ratpack.handling.Chain;
import ratpack.handling.Context;
import ratpack.http.Status;

@Singleton
public final class CacheHandler implements Action<Chain> {
    private static final Logger logger = LoggerFactory.getLogger(CacheHandler.class);
    /**
     * Realm named in the credentials challenge.
     */
    private static final String REALM = "Gradle Build Cache";

    private final FileStore store;
    private final CacheControl control;
    private final CacheEventListener listener;
    private final EntryWriter submissionFactory;
    private final EmptyEntryLookup replicationSource;
    private final PassThroughHandler clientAccessHandler;
    private final Clock clock;

    @Inject
    CacheHandler(
            FileStore store,
            CacheControl control,
            CacheEventListener listener,
            EntryWriter submissionFactory,
            EmptyEntryLookup replicationSource,
            PassThroughHandler clientAccessHandler,
            Clock clock) {
        this.store = store;
        this.control = control;
        this.listener = listener;
        this.submissionFactory = submissionFactory;
        this.replicationSource = replicationSource;
        this.clientAccessHandler = clientAccessHandler;
        this.clock = clock;
    }

    @Override
    public void execute(Chain chain) throws Exception {
        // The key token takes the whole rest of the path, slashes included, because its pattern is
        // .*; the two error handlers registered here apply only to requests inside this prefix.
        chain.prefix("cache/:key:.*", cacheChain -> cacheChain
                .register(registry -> registry
                        .add(ServerErrorHandler.class, CacheHandler::handleError)
                        .add(ClientErrorHandler.class, CacheHandler::sendStatus)
                )
                .all(clientAccessHandler)
                .all(this::handleRequest)
        );
    }

    private void handleRequest(Context ctx) {
        String key = ctx.getAllPathTokens().get("key");

        // Key and method go into the diagnostic context so log lines for this request carry them.
        DiagnosticContext.put("cacheKey", key);
        DiagnosticContext.put("requestMethod", ctx.getRequest().getMethod().getName());

        // Parsing inside a promise turns a malformed key into an error signal; onError answers 400
        // through the client error handler and the then branch never runs.
        Promise.sync(() -> CacheKey.parse(key))
                .onError(error -> {
                    logger.info("Invalid cache key rejected");
                    ctx.clientError(HttpResponseStatus.BAD_REQUEST.code());
                })
                .then(cacheKey -> {
                    String remoteAddress = ClientAddresses.remoteAddress(ctx);
                    // The access control is fetched per request, so one set later on CacheControl
                    // applies from the next request on.
                    authenticate(ctx, control.getAccessControl(), user -> {
                        if (user == null) {
                            challenge(ctx);
                        } else {
                            // Only GET and PUT are routed; byMethod answers any other method with
                            // a 405 client error, which sendStatus sends as a bare status.
                            ctx.byMethod(spec -> spec
                                    .get(() -> handleGet(ctx, cacheKey, remoteAddress, user, control))
                                    .put(() -> handlePut(ctx, cacheKey, remoteAddress, user, control)));
                        }
                    });
                });
    }

    /**
     * Passes a grant to withUser or ends the request itself. With no users configured the
     * request's credentials are never parsed. Otherwise an unknown user or wrong password is not
     * rejected here but falls back to the anonymous grant, so the caller is challenged later only
     * if that grant lacks the needed permission. Unparseable credentials get 400 and withUser is
     * not called.
     */
    private static void authenticate(Context ctx, AccessControl userAccessControl, Action<? super AccessGrant> withUser) throws Exception {
        if (userAccessControl.hasNoUsers()) {
            withUser.execute(userAccessControl.getAnonymousGrant());
        } else {
            ParseResult parseResult = UiCredentialsResolver.resolve(ctx);
            if (parseResult instanceof ParseResult.Credentials) {
                PasswordCredentials credentials = ((ParseResult.Credentials) parseResult).credentials;
                withUser.execute(userAccessControl.findUser(credentials).orElseGet(userAccessControl::getAnonymousGrant));
            } else if (parseResult instanceof ParseResult.Anonymous) {
                withUser.execute(userAccessControl.getAnonymousGrant());
            } else if (parseResult instanceof ParseResult.Invalid) {
                ctx.clientError(Status.BAD_REQUEST.getCode());
            } else {
                // A result type not handled above is thrown to handleError.
                throw new UnknownValueException(parseResult.getClass());
            }
        }
    }

    /**
     * Permission is checked before cache state, so a caller without write permission gets a
     * challenge or 403 even while the cache is disabled.
     */
    private void handlePut(Context ctx, CacheKey cacheKey, String remoteAddress, AccessGrant user, CacheControl control) {
        if (user.getPermission().getWrites()) {
            // Only ENABLED accepts writes; INSUFFICIENT_SPACE answers 507 and DISABLED answers
            // 503.
            if (control.getState().acceptsWrites) {
                storeEntry(ctx, cacheKey, remoteAddress);
            } else {
                if (control.getState() == CacheState.INSUFFICIENT_SPACE) {
                    insufficientStorage(ctx);
                } else {
                    ctx.getResponse().status(HttpResponseStatus.SERVICE_UNAVAILABLE.code()).send();
                }
            }
        } else {
            handleUnauthorized(ctx, user, control.getAccessControl());
        }
    }

    /**
     * Streams the body, capped at the configured max artifact size in bytes, into the store,
     * stamped with the clock's current time; isEntryExpired later measures age from that time.
     */
    private void storeEntry(Context ctx, CacheKey cacheKey, String remoteAddress) {
        Publisher<? extends ByteBuf> stream = new ByteBufPublisher<>(
                ctx.getRequest().getBodyStream(control.getMaxArtifactSize().bytes())
        );
        store.store(submissionFactory.write(cacheKey, stream, new EntryMetadata(clock.instant())))
                .then(result -> {
                    // A fresh write is reported with overwrite false, a conflict as a redundant
                    // store, and any other result reports nothing; every result ends with an empty
                    // response at the default status.
                    if (result.isWritten()) {
                        listener.onStore(cacheKey, result.entry().size(), remoteAddress, false);
                    } else if (result.isConflict()) {
                        listener.onRedundantStore(cacheKey, remoteAddress);
                    }
                    ctx.getResponse().send();
                });
    }

    /**
     * ENABLED and INSUFFICIENT_SPACE both accept reads, so clients can still fetch while writes
     * are paused; DISABLED answers 503.
     */
    private void handleGet(Context ctx, CacheKey cacheKey, String remoteAddress, AccessGrant user, CacheControl control) {
        if (user.getPermission().getReads()) {
            if (control.getState().acceptsReads) {
                // Ratpack promises are lazy, so the no-op then is what starts the read; the
                // response itself is sent by the serveEntry reader.
                store.readOrLoad(cacheKey, serveEntry(ctx, cacheKey, remoteAddress), replicationSource).then(Action.noop());
            } else {
                ctx.getResponse().status(HttpResponseStatus.SERVICE_UNAVAILABLE.code()).send();
            }
        } else {
            handleUnauthorized(ctx, user, control.getAccessControl());
        }
    }

    /**
     * An anonymous caller is challenged only when users exist to log in as; with no users
     * credentials are never checked, so it gets 403, as does an authenticated user lacking the
     * permission.
     */
    private static void handleUnauthorized(Context ctx, AccessGrant user, AccessControl userAccessControl) {
        if (user.isAnonymous()) {
            if (userAccessControl.hasNoUsers()) {
                forbid(ctx);
            } else {
                challenge(ctx);
            }
        } else {
            forbid(ctx);
        }
    }

    private static void challenge(Context ctx) {
        UiCredentialsResolver.challenge(ctx, REALM);
    }

    /**
     * Builds the reader the store calls with the lookup result. Its promise completes only when
     * the request closes, not when sending starts. An expired entry counts as a miss and gets 404
     * like an absent one; a live entry is sent as stored with compression turned off.
     */
    private EntryReader<Void> serveEntry(Context ctx, CacheKey storeKey, String remoteAddress) {
        return result -> Promise.async(downstream -> {
            ctx.onClose(signal -> downstream.success(null));
            if (result.isFound()) {
                StreamableEntry entry = result.entry();
                isEntryExpired(entry).then(ageExceeded -> {
                    if(ageExceeded) {
                        listener.onMiss(storeKey, remoteAddress);
                        ctx.notFound();
                    } else {
                        listener.onHit(storeKey, entry.size(), remoteAddress);
                        ctx.getResponse().noCompress();
                        result.entry().sendTo(ctx.getResponse());
                    }
                });
            } else {
                listener.onMiss(storeKey, remoteAddress);
                ctx.notFound();
            }
        });
    }

    /**
     * With no max entry age this yields false without fetching metadata; otherwise it loads the
     * entry's metadata and checks its creation time against the limit using the injected clock.
     */
    private Promise<Boolean> isEntryExpired(StreamableEntry entry) {
        return control.getMaxEntryAge().map(maxAge ->
                entry.fetchMetadata().map(m -> EntryExpiry.isExpired(m.creationTime, maxAge, clock))
        ).orElse(Promise.value(false));
    }

    private static void forbid(Context ctx) {
        ctx.getResponse().status(HttpResponseStatus.FORBIDDEN.code()).send();
    }

    private static void insufficientStorage(Context ctx) {
        ctx.getResponse().status(HttpResponseStatus.INSUFFICIENT_STORAGE.code()).send();
    }

    /**
     * NoStackTraceException is answered with 400 and not logged; any other error is logged with
     * its stack trace and answered with 500.
     */
    private static void handleError(Context ctx, Throwable error) {
        if (error instanceof NoStackTraceException) {
            ctx.getResponse().status(HttpResponseStatus.BAD_REQUEST.code()).send();
        } else {
            logger.error("Build tool interface request error", error);
            ctx.getResponse().status(HttpResponseStatus.INTERNAL_SERVER_ERROR.code()).send();
        }
    }

    /**
     * Client errors, such as the 400 for an unparseable key, go out as the bare status with no
     * body.
     */
    private static void sendStatus(Context ctx, int statusCode) {
        ctx.getResponse().status(statusCode).send();
    }

}
