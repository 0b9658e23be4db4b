/*
 * Immutable pair of an error flag and an HTML message, shown on the node's status page.
 */
package com.torronix.buildcache.node.ui;

import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.html.HtmlMessage;

@KeepProperties
public class StatusMessage {

    public final boolean error;

    public final HtmlMessage message;

    public StatusMessage(boolean isError, HtmlMessage message) {
        this.error = isError;
        this.message = message;
    }
}
