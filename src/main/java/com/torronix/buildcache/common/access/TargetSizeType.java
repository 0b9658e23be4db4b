/*
 * Lists the two cache size modes and maps each one to and from the AccessSettings RPC enum.
 */
package com.torronix.buildcache.common.access;

import com.torronix.buildcache.rpc.controller2node.AccessSettings;
import com.torronix.enterprise.util.lang.UnknownValueException;

public enum TargetSizeType {
    FIXED,
    MAX_AVAILABLE;

    public static TargetSizeType fromRpc(AccessSettings type) {
        switch (type) {
            case FIXED:
                return FIXED;
            case MAX_AVAILABLE:
                return MAX_AVAILABLE;
            // Any RPC value other than FIXED or MAX_AVAILABLE throws UnknownValueException instead
            // of falling back to a default.
            default:
                throw new UnknownValueException(type);
        }
    }

    public AccessSettings toRpc() {
        switch (this) {
            case FIXED:
                return AccessSettings.FIXED;
            case MAX_AVAILABLE:
                return AccessSettings.MAX_AVAILABLE;
            default:
                throw new UnknownValueException(this);
        }
    }
}
