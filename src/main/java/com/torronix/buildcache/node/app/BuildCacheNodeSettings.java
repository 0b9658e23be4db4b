/*
 * Immutable startup settings passed to BuildCacheNodeServer, built through the generated
 * ImmutableAppContext builder. Args, env and props default to empty, the port defaults to
 * BuildCacheNodeServer.DEFAULT_PORT, and every boolean flag defaults to false; the layout, app
 * path, exclusive volume size and version have no defaults.
 */
package com.torronix.buildcache.node.app;

import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@ImmutableMarker
public interface BuildCacheNodeSettings extends ValueType<BuildCacheNodeSettings, ImmutableAppContext, ImmutableAppContext.Builder> {

    /**
     * The returned empty list is immutable, so start() copies it before any argument is appended.
     */
    default List<String> getArgs() {
        return Collections.emptyList();
    }

    default Map<String, String> getEnv() {
        return Collections.emptyMap();
    }

    default Map<String, String> getProps() {
        return Collections.emptyMap();
    }

    NodePaths getLayout();

    default boolean isStartedUsingDeprecatedCli() {
        return false;
    }

    default int getPort() {
        return BuildCacheNodeServer.DEFAULT_PORT;
    }

    /**
     * When present, BuildCacheNodeServer passes it as the "appPath.base" server prop.
     */
    Optional<String> getAppPath();

    default boolean isAllowUntrustedSsl() {
        return false;
    }

    default boolean isGenerateSelfSignedCert() {
        return false;
    }

    default boolean isInlineLogs() {
        return false;
    }

    default boolean isForceJavaSsl() {
        return false;
    }

    default boolean isForceNonRefcntSsl() {
        return false;
    }

    default boolean isNoWarnAnonCacheWrite() {
        return false;
    }

    default boolean isNoWarnAnonUiAccess() {
        return false;
    }

    /**
     * Only logged at startup by BuildCacheNodeServer; no other use is shown.
     */
    Optional<ByteSize> getExclusiveVolumeSize();

    String getVersion();

    interface Builder extends BuilderBase<BuildCacheNodeSettings, ImmutableAppContext.Builder> {
    }

}
