/*
 * Holds the node API prefix and one shared descriptor instance per endpoint, so callers refer to
 * the same objects.
 */
package com.torronix.buildcache.rpc.config;

public final class NodeApiDescriptors {

    /**
     * Prefix placed in front of every path that is passed to NodeApiDescriptor's constructor.
     */
    public static final String PATH = "cache-admin/node-api";

    public static final SignInV1Descriptor signInV1 = new SignInV1Descriptor();
    public static final SignInV2Descriptor signInV2 = new SignInV2Descriptor();
    public static final SignInV3Descriptor signInV3 = new SignInV3Descriptor();
    public static final SignInEndpoint signInEndpoint = new SignInEndpoint();
    public static final CacheEventsDescriptor cacheEvents = new CacheEventsDescriptor();
    public static final CheckInDescriptor checkIn = new CheckInDescriptor();
    public static final AuthenticateNodeDescriptor authenticateNode = new AuthenticateNodeDescriptor();
    public static final GetConfigDescriptor getConfig = new GetConfigDescriptor();
    public static final SetConfigEndpoint setConfig = new SetConfigEndpoint();

    /**
     * Private, so the class only serves as a holder of constants.
     */
    private NodeApiDescriptors() {
    }

}
