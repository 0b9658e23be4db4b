/*
 * Names six error outcomes: unknown or disabled node, wrong secret, unsupported version, and
 * callback rejection or error.
 */
package com.torronix.buildcache.rpc.access;

import com.torronix.obfuscation.KeepProperties;

@KeepProperties
public enum CallbackErrorCode {
    UNKNOWN_NODE,

    NODE_DISABLED,

    INCORRECT_SECRET,

    UNSUPPORTED_VERSION,

    CALLBACK_REJECTED,

    CALLBACK_ERRORED
}
