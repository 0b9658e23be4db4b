/*
 * Holds one shared instance of each endpoint type as a public constant, so callers take endpoints
 * from here rather than building them; the endpoint constructors shown in this package are
 * package-private, so code outside the package cannot create those itself. The fields are set once
 * when the class loads, in declaration order, and none of them reads another.
 */
package com.torronix.buildcache.rpc.controller2node;

public final class Endpoints {

    /**
     * Equals the base string ControllerEndpoint passes to RpcEndpoint, but the two literals are
     * separate, so changing one leaves the other unchanged.
     */
    public static final String BASE_PATH = "cache-node/controller-api";

    public static final SignInCallback SIGN_IN_CALLBACK = new SignInCallback();
    public static final SignInCallbackEndpoint SIGN_IN_CALLBACK_ENDPOINT = new SignInCallbackEndpoint();
    public static final InitiatePurge INITIATE_PURGE = new InitiatePurge();
    public static final StateSnapshotV1Endpoint STATE_SNAPSHOT_V1 = new StateSnapshotV1Endpoint();
    public static final StateSnapshotV2Endpoint STATE_SNAPSHOT_V2 = new StateSnapshotV2Endpoint();
    public static final StateSnapshotV3Endpoint STATE_SNAPSHOT_V3 = new StateSnapshotV3Endpoint();
    public static final StateSnapshotV4 STATE_SNAPSHOT_V4 = new StateSnapshotV4();
    public static final StateSnapshotV5 STATE_SNAPSHOT_V5 = new StateSnapshotV5();
    public static final StateSnapshotV6 STATE_SNAPSHOT_V6 = new StateSnapshotV6();
    public static final StateSnapshotV7 STATE_SNAPSHOT_V7 = new StateSnapshotV7();
    public static final StateSnapshotV8 STATE_SNAPSHOT_V8 = new StateSnapshotV8();
    public static final SetSettings_1 SET_SETTINGS_1 = new SetSettings_1();
    public static final SetSettings_2 SET_SETTINGS_2 = new SetSettings_2();
    public static final SetSettings_3 SET_SETTINGS_3 = new SetSettings_3();
    public static final SetSettings_4 SET_SETTINGS_4 = new SetSettings_4();
    public static final SetSettings_5 SET_SETTINGS_5 = new SetSettings_5();
    public static final SetSettings_6 SET_SETTINGS_6 = new SetSettings_6();
    public static final SetNodeParentV1 SET_NODE_PARENT_V1 = new SetNodeParentV1();
    public static final SetNodeParentV2 SET_NODE_PARENT_V2 = new SetNodeParentV2();
    public static final SignOutNodeEndpoint SIGN_OUT_NODE = new SignOutNodeEndpoint();
    public static final HealthCheck2 HEALTH_CHECK = new HealthCheck2();
    public static final QueryEntry QUERY_ENTRY = new QueryEntry();
    public static final PurgeArtifact PURGE_ARTIFACT = new PurgeArtifact();
    public static final DownloadEntryV1 DOWNLOAD_ENTRY_V1 = new DownloadEntryV1();
    public static final DownloadEntryV2 DOWNLOAD_ENTRY_V2 = new DownloadEntryV2();

    /**
     * Private so that the class can't be instantiated from outside and serves only as a holder of
     * constants.
     */
    private Endpoints() {
    }
}
