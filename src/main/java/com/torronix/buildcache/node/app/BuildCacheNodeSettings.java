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

/**
 * Startup settings for the node. By default there are no extra args or properties, the port is
 * DEFAULT_PORT, and every flag is off.
 */
@ImmutableMarker
public interface BuildCacheNodeSettings extends ValueType<BuildCacheNodeSettings, ImmutableAppContext, ImmutableAppContext.Builder> {

    default List<String> getArgs() {
        return Collections.emptyList();
    }

    default Map<String, String> getProperties() {
        return Collections.emptyMap();
    }

    default Map<String, String> getDefaultProperties() {
        return Collections.emptyMap();
    }

    NodePaths getDirLayout();

    default boolean isDebugMode() {
        return false;
    }

    default int getPort() {
        return BuildCacheNodeServer.DEFAULT_PORT;
    }

    Optional<String> getAppPath();

    /**
     * When true, start() adds rpcClient.allowUntrustedSsl=true to the launch arguments.
     */
    default boolean isAllowUntrustedSsl() {
        return false;
    }

    /**
     * When true, a self-signed certificate is used instead of the layout's certificate and key
     * files.
     */
    default boolean isSelfSignedCert() {
        return false;
    }

    /**
     * When true, no log file location is derived from the layout.
     */
    default boolean isUnlimitedSize() {
        return false;
    }

    default boolean isCorsEnabled() {
        return false;
    }

    default boolean isRequireAuth() {
        return false;
    }

    default boolean isReadOnly() {
        return false;
    }

    default boolean isVerboseLogging() {
        return false;
    }

    Optional<ByteSize> getExclusiveVolume();

    String getVersion();

    interface Builder extends BuilderBase<BuildCacheNodeSettings, ImmutableAppContext.Builder> {
    }

}
