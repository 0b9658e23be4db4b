/*
 * Base for generator providers that handle exactly one class. provideCustomSchemaDefinition
 * compares the erased type with targetType and, only when they are equal, delegates to
 * createDefinition. Subclasses or the of() factory supply the logic. Every other type yields null,
 * so other providers or the generator's defaults apply.
 */
package com.torronix.enterprise.g.a.schema;

import com.fasterxml.classmate.ResolvedType;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.CustomDefinitionProviderV2;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.torronix.nullability.Nullable;

import java.util.function.BiFunction;

public abstract class TypedSchemaProvider implements CustomDefinitionProviderV2 {

    private final Class<?> targetType;

    protected TypedSchemaProvider(Class<?> targetType) {
        this.targetType = targetType;
    }

    protected abstract CustomDefinition createDefinition(ResolvedType type, SchemaGenerationContext ctx);

    @Override
    @Nullable
    public CustomDefinition provideCustomSchemaDefinition(ResolvedType javaType, SchemaGenerationContext context) {
        // equals, not isAssignableFrom, so a subclass such as HashMap does not match a provider
        // for Map.
        return javaType.getErasedType().equals(targetType) ? createDefinition(javaType, context) : null;
    }

    /**
     * Turns a function into a provider for one class without declaring a subclass.
     */
    public static TypedSchemaProvider of(Class<?> targetType, BiFunction<? super ResolvedType, ? super SchemaGenerationContext, ? extends CustomDefinition> function) {
        return new TypedSchemaProvider(targetType) {
            @Override
            protected CustomDefinition createDefinition(ResolvedType javaType, SchemaGenerationContext context) {
                return function.apply(javaType, context);
            }
        };
    }
}
