/*
 * Converts between the anonymous access level and the RPC UserAccessLevel. There is no NONE
 * constant, so the credential classes carry disabled anonymous access as a null level instead.
 */
package com.torronix.buildcache.common.access;

import com.torronix.buildcache.rpc.access.UserAccessLevel;

public enum AnonymousAccessLevel {
    READ, READWRITE;

    public static AnonymousAccessLevel fromRpc(UserAccessLevel level) {
        switch (level) {
            case READ_WRITE:
                return AnonymousAccessLevel.READWRITE;
            case READ:
                return AnonymousAccessLevel.READ;
            // Any UserAccessLevel other than READ and READ_WRITE is rejected with
            // IllegalStateException instead of being mapped.
            default:
                throw new IllegalStateException(level.toString());
        }
    }

    public UserAccessLevel toRpc() {
        switch (this) {
            case READWRITE:
                return UserAccessLevel.READ_WRITE;
            case READ:
                return UserAccessLevel.READ;
            default:
                throw new IllegalStateException(toString());
        }
    }
}
