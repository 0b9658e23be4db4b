/*
 * Builds the Content-Security-Policy header value and exposes the per-execution CspNonce for
 * templates. The constructor assembles every directive once from config and leaves the script-src
 * nonce open, and withNonce closes it with a request's nonce value.
 */
package com.torronix.ratpack.csp;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.html.HtmlMessage;

import ratpack.exec.Execution;

@Singleton
public final class CspHeaders {

    private final String policy;

    @Inject
    public CspHeaders(ContentSecurityPolicyConfig config) {
        // Ends with the unterminated "'nonce-" token so withNonce only has to append the value and
        // "';"; for a handlerPath of "csp-report" the policy starts "report-uri /csp-report; ".
        this.policy =
            "report-uri /" + config.handlerPath + "; " +
            "default-src 'self'; " +
            "img-src 'self' data: " + config.allowedHosts + "; " +
            "style-src 'self' 'unsafe-inline' " + config.allowedHosts + "; " +
            "font-src 'self' " + config.allowedHosts + "; " +
            "base-uri 'self'; " +
            "object-src 'none'; " +
            "script-src 'self' " + config.allowedHosts + " 'nonce-";
    }

    public static CspNonce current() {
        // Uses the nonce already stored in the current execution, otherwise falls back to
        // CspNonce.create.
        return Execution.current().maybeGet(CspNonce.class).orElseGet(CspNonce::create);
    }

    public static String nonceValue() {
        // Returns an empty string when the execution holds no nonce; no nonce is created here.
        return Execution.current().maybeGet(CspNonce.class)
            .map(CspNonce::value)
            .orElse("");
    }

    /**
     * The leading space lets the result be written straight after a tag name, e.g. "<script" +
     * attribute; with no nonce it adds nothing.
     */
    public static String nonceAttribute() {
        return Execution.current().maybeGet(CspNonce.class)
            .map(n -> " nonce=\"" + n.value() + "\"")
            .orElse("");
    }

    public static HtmlMessage nonceHtml() {
        return HtmlMessage.unsafeOf(nonceAttribute());
    }

    public String withNonce(CspNonce nonce) {
        String nonceString = nonce.value();
        // Capacity is the policy, the nonce and the two closing characters; a nonce "abc" yields
        // "...script-src 'self' <hosts> 'nonce-abc';".
        return new StringBuilder(policy.length() +nonceString.length() + 2)
            .append(policy)
            .append(nonceString)
            .append("';")
            .toString();
    }

}
