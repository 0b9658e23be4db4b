/*
 * Converts between this package's access level and the RPC enum named AnonymousAccessLevel, in
 * both directions: NONE, READ and READWRITE pair with NONE, READ and READ_WRITE.
 */
package com.torronix.buildcache.common.access;

import com.torronix.buildcache.rpc.access.AnonymousAccessLevel;

public enum AccessLevel {
    NONE, READ, READWRITE;

    public static AccessLevel fromRpc(AnonymousAccessLevel anonymousAccessLevel) {
        switch (anonymousAccessLevel) {
            case NONE:
                return AccessLevel.NONE;
            case READ:
                return AccessLevel.READ;
            case READ_WRITE:
                return AccessLevel.READWRITE;
        }
        // Reached only for an RPC constant the switch does not list. A null argument fails before
        // this line, because switching on a null enum throws NullPointerException.
        throw new com.torronix.enterprise.util.lang.UnknownValueException(anonymousAccessLevel);
    }

    public AnonymousAccessLevel toRpc() {
        switch (this) {
            case NONE:
                return AnonymousAccessLevel.NONE;
            case READ:
                return AnonymousAccessLevel.READ;
            case READWRITE:
                return AnonymousAccessLevel.READ_WRITE;
        }
        throw new com.torronix.enterprise.util.lang.UnknownValueException(this);
    }
}
