/*
 * Contract for reading and changing the node's persisted configuration, on top of the cleaner
 * operations inherited from CacheCleaner. Registration and UI access reads return promises, writes
 * return operations, and the artifact size calculation is synchronous.
 */
package com.torronix.buildcache.node.config;

import com.torronix.buildcache.common.config.RetryConfig;
import com.torronix.buildcache.common.settings.CacheCleaner;
import com.torronix.buildcache.common.settings.NodeSettingsSpec;
import com.torronix.buildcache.node.config.file.model.model.UiAccess;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.buildcache.node.ui.OptionalUiCredentials;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;

import java.util.Optional;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

public interface NodeConfigService extends CacheCleaner {

    Promise<Optional<ConnectionConfig>> getRegistration();

    Operation setRegistration(ConnectionConfig registration);

    Promise<Optional<OptionalUiCredentials>> getUiHandle();

    Operation setUiAccess(UiAccess uiAccess);

    Promise<UiAccess> getUiAccess();

    ByteSize calculateExclusiveSize(
        NodeSettingsSpec nodeSettings,
        FileStoreManagerConfig storageState
    );

    /**
     * Present while configuration loading is being retried, carrying the latest attempt number.
     */
    Optional<RetryConfig> getAuthHolder();
}
