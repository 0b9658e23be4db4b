package com.torronix.ratpack.csp;

/**
 * The {@code /csp} config section: the path violation reports are posted to (without leading
 * slash), and extra hosts allowed as sources (space separated, inserted verbatim into the policy).
 */
public final class ContentSecurityPolicyConfig {

    public String handlerPath = "csp-report";
    public String allowedHosts = "";

}
