package com.torronix.ratpack.jackson;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.base.CaseFormat;

/**
 * Writes and reads property names in the given case format. Property names are taken to be lower camel
 * case, as Java getters and explicit {@code @JsonProperty} names are; explicit names are renamed too.
 */
public final class CaseFormatNamingModule extends SimpleModule {

    private final CaseFormat caseFormat;

    public CaseFormatNamingModule(CaseFormat caseFormat) {
        super(CaseFormatNamingModule.class.getSimpleName() + "-" + caseFormat);
        this.caseFormat = caseFormat;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setupModule(SetupContext context) {
        super.setupModule(context);
        ObjectMapper mapper = context.getOwner();
        mapper.setPropertyNamingStrategy(new PropertyNamingStrategies.NamingBase() {
            @Override
            public String translate(String propertyName) {
                return CaseFormat.LOWER_CAMEL.to(caseFormat, propertyName);
            }
        });
        mapper.enable(MapperFeature.ALLOW_EXPLICIT_PROPERTY_RENAMING);
    }
}
