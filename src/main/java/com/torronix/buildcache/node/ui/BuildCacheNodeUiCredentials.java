/*
 * Holds basic-auth credentials for the node UI, with a fixed realm name in REALM. The constructor
 * rejects a null username or password with a NullPointerException before the parent constructor
 * receives them.
 */
package com.torronix.buildcache.node.ui;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.auth.basic.BasicAuthCredentials;
import com.torronix.security.secret.SecureString;

import java.util.Objects;

@KeepName
@KeepProperties
public final class BuildCacheNodeUiCredentials extends BasicAuthCredentials {

    public static final String REALM = "Example Build Cache Node";

    public BuildCacheNodeUiCredentials(String username, SecureString<?> password) {
        super(Objects.requireNonNull(username), Objects.requireNonNull(password));
    }

}
