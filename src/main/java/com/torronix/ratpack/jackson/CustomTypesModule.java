package com.torronix.ratpack.jackson;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.torronix.enterprise.value.jackson.ValueTypeModule;

/**
 * This code base's own types: value type interfaces are read through their immutable implementations
 * ({@link ValueTypeModule}); ByteSize and ServerAddress carry their own Jackson creators.
 */
public final class CustomTypesModule extends SimpleModule {

    public CustomTypesModule() {
        super(CustomTypesModule.class.getSimpleName());
    }

    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);
        new ValueTypeModule().setupModule(context);
    }
}
