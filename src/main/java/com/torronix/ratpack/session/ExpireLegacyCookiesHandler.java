/*
 * Expires each request cookie whose name starts with one of a fixed list of prefixes, then passes
 * the request on. SessionStorageModule prepends this handler to the handler chain only for
 * client-side sessions.
 */
package com.torronix.ratpack.session;

import java.util.Arrays;
import java.util.List;

import ratpack.handling.Context;
import ratpack.handling.Handler;

final class ExpireLegacyCookiesHandler implements Handler {

    private final List<String> legacyCookiePrefixes = Arrays.asList(
        "ratpack_lat_",
        "receipts_",
        "gebcc_",
        "geadm_",
        "geadm1_lat_",
        "geadm1_",
        "gebcc1_",
        "gescn1_"
    );

    @Override
    public void handle(Context ctx) throws Exception {
        ctx.getRequest().getCookies()
            .forEach(cookie -> {
                for (String prefix : legacyCookiePrefixes) {
                    if (cookie.name().startsWith(prefix)) {
                        ctx.getResponse().expireCookie(cookie.name());
                        // One expiry per cookie is enough, so matching stops at the first prefix
                        // that fits.
                        break;
                    }
                }
            });

        ctx.next();
    }

}
