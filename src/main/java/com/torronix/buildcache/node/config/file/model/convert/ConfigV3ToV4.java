/*
 * Migrates a version 3 configuration into version 4. Access control, free-space buffer size, max
 * artifact size, max entry age, registration and UI access carry over unchanged. The only
 * reshaping is the cache target size, which changes from a plain size into the fixed variant of a
 * target-size builder.
 */
package com.torronix.buildcache.node.config.file.model.convert;

import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeSettings;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileImpl;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_3;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_4;
import com.torronix.buildcache.node.config.file.model.model.NodeRegistration;
import com.torronix.buildcache.node.config.file.model.model.NodeSettings_3;
import com.torronix.buildcache.node.config.file.model.model.UiAccess;
import com.torronix.enterprise.value.ValueType;

import java.util.Optional;

public class ConfigV3ToV4 {

    public static NodeConfigurationFileModel_4 convert(NodeConfigurationFileModel_3 config) {
        // The cast gives access to getCacheBuilder on the concrete builder returned by
        // ValueType.builder for NodeConfigurationFileModel_4.
        NodeConfigurationFileImpl.Builder newModel = (NodeConfigurationFileImpl.Builder) ValueType.builder(NodeConfigurationFileModel_4.class);
        copyCache(config.getCache(), newModel.getCacheBuilder());
        copyRegistration(config.getRegistration(), newModel);
        copyUiAccess(config.getUiAccess(), newModel);
        return newModel.build();
    }

    /**
     * getTargetSizeBuilder().toFixed() switches the target size to its fixed variant, and clear is
     * called before the old size is set. Every migrated config therefore ends up with a fixed
     * target size, never the max-available one.
     */
    private static void copyCache(NodeSettings_3 cache, ImmutableNodeSettings.Builder builder) {
        builder.setAccessControl(cache.getAccessControl())
            .setFreeSpaceBufferSize(cache.getFreeSpaceBufferSize())
            .setMaxArtifactSize(cache.getMaxArtifactSize())
            .setMaxEntryAgeInHours(cache.getMaxEntryAgeInHours())
            .getTargetSizeBuilder()
            .toFixed()
            .clear()
            .setSize(cache.getTargetSize());
    }

    /**
     * The optional registration is passed through as it is, whether present or empty.
     */
    private static void copyRegistration(Optional<NodeRegistration> oldRegistration, NodeConfigurationFileImpl.Builder newConfig) {
        newConfig.setRegistration(oldRegistration);
    }

    /**
     * Version 3 already uses the UiAccess type, so the value is set on the new model unchanged.
     */
    private static void copyUiAccess(UiAccess uiAccess, NodeConfigurationFileImpl.Builder newModel) {
        newModel.setUiAccess(uiAccess);
    }
}
