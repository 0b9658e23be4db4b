/*
 * Checks a node key and secret asynchronously and produces an AuthResult.
 */
package com.torronix.buildcache.common.node.auth;

import ratpack.exec.Promise;

public interface NodeAuthenticator {

    Promise<AuthResult> authenticate(String nodeKey, String nodeSecret);

}
