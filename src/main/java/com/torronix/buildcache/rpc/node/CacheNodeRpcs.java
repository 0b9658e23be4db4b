/*
 * Holds the shared API path and one instance of each node RPC endpoint; the private constructor
 * prevents instantiation.
 */
package com.torronix.buildcache.rpc.node;

public final class CacheNodeRpcs {
    /**
     * As a compile-time constant this value is inlined into CacheNodeRpc's constructor, so it is
     * already set while the endpoint fields below are being initialized.
     */
    public static final String nodeApiPath = "cache-node/node-2-node-api";

    public static final SignInV1 signIn = new SignInV1();
    public static final GetCacheCatalogV1 getCacheCatalogV1 = new GetCacheCatalogV1();
    public static final GetCacheCatalogV2 getCacheCatalogV2 = new GetCacheCatalogV2();
    public static final GetCacheEntryV1 getCacheEntryV1 = new GetCacheEntryV1();

    private CacheNodeRpcs() {
    }
}
