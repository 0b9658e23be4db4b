/*
 * Lists seven node-access failures, including the node rejecting key or secret and errors calling
 * it.
 */
package com.torronix.buildcache.rpc.access;

import com.torronix.obfuscation.KeepProperties;

@KeepProperties
public enum NodeErrorCode {
    UNKNOWN_NODE,

    NODE_DISABLED,

    INCORRECT_SECRET,

    SECRET_REJECTED_BY_NODE,

    KEY_REJECTED_BY_NODE,

    ERROR_CALLING_NODE,

    UNSUPPORTED_VERSION,
}
