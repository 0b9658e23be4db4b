/*
 * Migrates a version 4 configuration into version 5. It copies all cache settings and passes
 * registration and UI access through unchanged. It enforces a floor on the free-space buffer size,
 * though: anything below 256 (MiB, going by the log text) is raised to 256 with a warning before
 * it is written to the new cache builder.
 */
package com.torronix.buildcache.node.config.file.model.convert;

import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeConfigurationFileModel3;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_4;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.NodeRegistration;
import com.torronix.buildcache.node.config.file.model.model.NodeSettings_4;
import com.torronix.buildcache.node.config.file.model.model.NodeSettingsValue;
import com.torronix.buildcache.node.config.file.model.model.UiAccess;
import com.torronix.enterprise.value.ValueType;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

 public class ConfigV4ToV5 {
     /**
      * The logger is used only for the warning about a raised free-space buffer.
      */
     private static final Logger LOG = LoggerFactory.getLogger(ConfigV4ToV5.class);

    public static NodeConfigurationFileModel_5 convert(NodeConfigurationFileModel_4 model) {
        ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder newModel = (ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder) ValueType.builder(NodeConfigurationFileModel_5.class);
        copyCache(model.getCache(), newModel.getCacheBuilder());
        copyRegistration(model.getRegistration(), newModel);
        copyUiAccess(model.getUiAccess(), newModel);
        return newModel.build();
    }

    private static void copyCache(NodeSettings_4 oldCache, NodeSettingsValue.Builder newCache) {
        // For example, a version 4 buffer of 100 is logged and becomes 256. A value of 256 or more
        // passes through unchanged, and zero or negative values are raised to 256 as well.
        long fsbSize = oldCache.getFreeSpaceBufferSize();
        // Values below the minimum of 256 MiB are raised to the minimum
        if (fsbSize < 256L) {
            LOG.warn("Free space buffer size ({} MiB) is less than the minimum allowed value ({} MiB). Setting to the minimum value.", fsbSize, 256L);
            fsbSize = 256L;
        }

        // Max entry age goes through setMaxEntryAgeInHoursOptional, so an absent age in version 4
        // stays absent in version 5.
        newCache.setAccessControl(oldCache.getAccessControl())
            .setMaxArtifactSize(oldCache.getMaxArtifactSize())
            .setMaxEntryAgeInHoursOptional(oldCache.getMaxEntryAgeInHours())
            .setFreeSpaceBufferSize(fsbSize)
            .setTargetSize(oldCache.getTargetSize());
    }

    /**
     * The optional registration is passed through unchanged.
     */
    private static void copyRegistration(Optional<NodeRegistration> oldRegistration, ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder newConfig) {
        newConfig.setRegistrationOptional(oldRegistration);
    }

    /**
     * UiAccess carries over as the same value.
     */
    private static void copyUiAccess(UiAccess uiAccess, ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder newModel) {
        newModel.setUiAccess(uiAccess);
    }
}
