package com.torronix.buildcache.node.config.file.model.convert;

import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_1;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_2;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_3;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_4;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationModel;
import com.torronix.enterprise.migration.MigrationChain;

public class ModelConverters {
    public static final int VERSION = 3;

    public static MigrationChain<NodeConfigurationModel, NodeConfigurationFileModel_5> buildConverter() {
        // Steps run in declaration order, and each one takes the previous version's model. A V1
        // file therefore passes through all four conversions to reach V5. A new file version is
        // added as one more addVersion at the end.
        return MigrationChain.start(NodeConfigurationModel.class, NodeConfigurationFileModel_1.class)
            .addVersion(NodeConfigurationFileModel_2.class, ConfigV1ToV2::convert)
            .addVersion(NodeConfigurationFileModel_3.class, ConfigV2ToV3::convert)
            .addVersion(NodeConfigurationFileModel_4.class, ConfigV3ToV4::convert)
            .addVersion(NodeConfigurationFileModel_5.class, ConfigV4ToV5::convert)
            .build();
    }
}
