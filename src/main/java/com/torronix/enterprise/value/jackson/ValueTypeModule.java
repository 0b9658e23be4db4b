/*
 * Registers a Jackson module whose abstract type resolver redirects deserialization of ValueType
 * interfaces to the implementation class given as their second type argument, found through
 * ValueType.BuilderFactories. Jackson then constructs that concrete type instead of failing on an
 * interface, and implementationOf throws IllegalArgumentException when an interface names no
 * implementation.
 */
package com.torronix.enterprise.value.jackson;

import com.fasterxml.jackson.databind.AbstractTypeResolver;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.torronix.enterprise.value.ValueType;

/**
 * Lets Jackson read an abstract {@link ValueType} interface as the implementation it names, whose delegating
 * {@code @JsonCreator} does the reading.
 */
public final class ValueTypeModule extends SimpleModule {

    public ValueTypeModule() {
        super(ValueTypeModule.class.getSimpleName());
    }

    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);
        context.addAbstractTypeResolver(new AbstractTypeResolver() {
            @Override
            public JavaType findTypeMapping(DeserializationConfig config, JavaType type) {
                Class<?> raw = type.getRawClass();
                // Returning null leaves classes and interfaces that do not extend ValueType to
                // Jackson's default handling.
                if (!raw.isInterface() || !ValueType.class.isAssignableFrom(raw)) {
                    return null;
                }
                Class<?> implementation = ValueType.BuilderFactories.implementationOf(raw);
                // Mappings that would not narrow the requested type are skipped, because
                // constructSpecializedType needs a true subtype of it.
                if (implementation == raw || !raw.isAssignableFrom(implementation)) {
                    return null;
                }
                return config.getTypeFactory().constructSpecializedType(type, implementation);
            }
        });
    }
}
