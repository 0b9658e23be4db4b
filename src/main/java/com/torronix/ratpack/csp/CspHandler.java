package com.torronix.ratpack.csp;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.func.Action;
import ratpack.handling.Chain;
import ratpack.http.Status;

/**
 * While the CSP feature is enabled: accepts violation reports at the configured path, and gives every
 * later response a fresh nonce (registered on the execution for templates) and the
 * Content-Security-Policy header carrying it.
 */
@Singleton
public final class CspHandler implements Action<Chain> {

    private static final Logger LOG = LoggerFactory.getLogger(CspHandler.class);
    static final String HEADER = "Content-Security-Policy";

    private final ContentSecurityPolicyFeature feature;
    private final ContentSecurityPolicyConfig config;
    private final CspHeaders headers;

    @Inject
    CspHandler(ContentSecurityPolicyFeature feature, ContentSecurityPolicyConfig config, CspHeaders headers) {
        this.feature = feature;
        this.config = config;
        this.headers = headers;
    }

    @Override
    public void execute(Chain chain) throws Exception {
        if (!feature.isEnabled()) {
            return;
        }
        chain
            .post(config.handlerPath, ctx -> ctx.getRequest().getBody().then(body -> {
                LOG.warn("Content security policy violation reported: {}", body.getText());
                ctx.getResponse().status(Status.NO_CONTENT).send();
            }))
            .all(ctx -> {
                CspNonce nonce = CspNonce.create();
                ctx.getExecution().add(CspNonce.class, nonce);
                ctx.getResponse().getHeaders().set(HEADER, headers.withNonce(nonce));
                ctx.next();
            });
    }
}
