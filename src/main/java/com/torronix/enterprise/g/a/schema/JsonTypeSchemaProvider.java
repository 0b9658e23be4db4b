/*
 * Custom definition provider for the victools JSON Schema generator that describes Jackson
 * polymorphic types. A class with @JsonTypeName gets its standard definition plus a const
 * discriminator property. The discriminator's name comes from the single @JsonTypeInfo found in
 * its class and interface hierarchy. A class with @JsonTypeInfo or @JsonSubTypes becomes an object
 * schema whose discriminator is an enum of subtype names, with allOf if/then branches that point
 * each name at its subtype's schema. Both paths accept only Id.NAME with As.PROPERTY and throw
 * otherwise. Classes with none of these annotations get null, so the generator falls back to its
 * defaults.
 */
package com.torronix.enterprise.g.a.schema;

import com.fasterxml.classmate.ResolvedType;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.CustomDefinitionProviderV2;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.github.victools.jsonschema.generator.SchemaKeyword;
import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.graph.Traverser;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.util.collect.PropertiesCollector;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public final class JsonTypeSchemaProvider implements CustomDefinitionProviderV2 {

    @Nullable
    @Override
    public CustomDefinition provideCustomSchemaDefinition(ResolvedType javaType, SchemaGenerationContext context) {
        // @JsonTypeName is checked first, so a class that also carries @JsonSubTypes is treated as
        // a concrete subtype.
        JsonTypeName typeName = javaType.getErasedType().getAnnotation(JsonTypeName.class);
        if (typeName != null) {
            return typeNamedDefinition(javaType, context, typeName.value());
        } else {
            JsonSubTypes jsonSubTypes = javaType.getErasedType().getAnnotation(JsonSubTypes.class);
            JsonTypeInfo typeInfoAnnotation = javaType.getErasedType().getAnnotation(JsonTypeInfo.class);
            // Either annotation on its own reaches subtypesDefinition, which throws if the other
            // one is missing.
            if (typeInfoAnnotation != null || jsonSubTypes != null) {
                return subtypesDefinition(context, jsonSubTypes, typeInfoAnnotation);
            } else {
                return null;
            }
        }
    }

    private CustomDefinition typeNamedDefinition(ResolvedType javaType, SchemaGenerationContext context, String typeName) {
        JsonTypeInfo typeInfo = findTypeInfo(javaType);
        if (typeInfo == null) {
            throw new UnsupportedOperationException("missing JsonTypeInfo on " + javaType);
        }

        validateTypeInfo(typeInfo);

        String property = typeInfo.property();

        // Passing this makes the generator build the default definition without calling this
        // provider again for the same type.
        ObjectNode definition = context.createStandardDefinition(javaType, this);

        // The properties object is taken out and rebuilt so the discriminator comes first; setAll
        // then appends the original properties. An original property with the discriminator's name
        // would overwrite the const. Example: property "kind" and name "circle" give properties
        // {kind: {const: "circle"}, radius: ...}.
        ObjectNode oldProperties = (ObjectNode) definition.remove(context.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        ObjectNode newProperties = definition.with(context.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        newProperties.with(property).put(context.getKeyword(SchemaKeyword.TAG_CONST), typeName);

        if (oldProperties != null) {
            newProperties.setAll(oldProperties);
        }

        // YES lets the generator still add the type's collected attributes to this definition.
        return new CustomDefinition(definition, CustomDefinition.DefinitionType.STANDARD, CustomDefinition.AttributeInclusion.YES);
    }

    @Nullable
    private static JsonTypeInfo findTypeInfo(ResolvedType javaType) {
        Class<?> targetSuperType = javaType.getErasedType();
        // Annotations compare by value, so identical @JsonTypeInfo found on several classes counts
        // once; the map value keeps the last class seen.
        Map<JsonTypeInfo, Class<?>> found = new HashMap<>(1);

        hierarchyOf(targetSuperType).forEach(clazz -> {
                    JsonTypeInfo annotation = clazz.getAnnotation(JsonTypeInfo.class);
                    if (annotation != null) {
                        found.put(annotation, clazz);
                    }
                }
        );

        if (found.isEmpty()) {
            return null;
        } else if (found.size() == 1) {
            return Iterables.getFirst(found.entrySet(), null).getKey();
        } else {
            // Two differing @JsonTypeInfo in one hierarchy are refused instead of one being
            // picked.
            throw new IllegalStateException("Overlapping JsonTypeInfo: " + found.values());
        }
    }

    private static CustomDefinition subtypesDefinition(SchemaGenerationContext context, @Nullable JsonSubTypes subtypesAnnotation, @Nullable JsonTypeInfo typeInfoAnnotation) {
        if (typeInfoAnnotation == null) {
            throw new IllegalStateException("Missing JsonTypeInfo");
        } else if (subtypesAnnotation == null) {
            throw new IllegalStateException("Missing JsonSubTypes");
        }

        validateTypeInfo(typeInfoAnnotation);

        String property = typeInfoAnnotation.property();
        // The empty default gives no discriminator name to write into the schema.
        if (property.isBlank()) {
            throw new UnsupportedOperationException("default property name is not supported");
        }

        // Maps each subtype's @JsonTypeName to a reference to its schema. requireTypeName throws
        // for a subtype with no name or an empty one. The enum and allOf below both read this same
        // map.
        Map<String, ObjectNode> subtypes = PropertiesCollector.buildMap(builder -> {
            for (JsonSubTypes.Type typeAnnotation : subtypesAnnotation.value()) {
                Class<?> rawType = typeAnnotation.value();
                ResolvedType type = context.getTypeContext().resolve(rawType);

                builder.put(requireTypeName(rawType), context.createDefinitionReference(type));
            }
        });

        ObjectNode definition = context.getGeneratorConfig().createObjectNode();
        definition.put(context.getKeyword(SchemaKeyword.TAG_TYPE), context.getKeyword(SchemaKeyword.TAG_TYPE_OBJECT));

        // Example: subtypes named circle and square under property kind give properties.kind.enum
        // listing both names, with kind required.
        definition
                .with(context.getKeyword(SchemaKeyword.TAG_PROPERTIES))
                .with(property)
                .withArray(context.getKeyword(SchemaKeyword.TAG_ENUM))
                .addAll(PropertiesCollector.transform(subtypes.keySet(), (Function<String, TextNode>) TextNode::new));

        definition
                .withArray(context.getKeyword(SchemaKeyword.TAG_REQUIRED))
                .add(property);

        ArrayNode arrayNode = definition.withArray(context.getKeyword(SchemaKeyword.TAG_ALLOF));
        // Each branch reads: if the discriminator equals this name, then the object must also
        // match that subtype's schema.
        subtypes.forEach((type, schema) -> {
            ObjectNode node = arrayNode.addObject();

            node.with(context.getKeyword(SchemaKeyword.TAG_IF))
                    .with(context.getKeyword(SchemaKeyword.TAG_PROPERTIES))
                    .with(property)
                    .put(context.getKeyword(SchemaKeyword.TAG_CONST), type);

            node.set(context.getKeyword(SchemaKeyword.TAG_THEN), schema);
        });

        // NO keeps the generator from adding the base type's attributes to this definition.
        return new CustomDefinition(definition, CustomDefinition.DefinitionType.STANDARD, CustomDefinition.AttributeInclusion.NO);
    }

    /**
     * Only name ids in a sibling property are handled, because both schemas express the
     * discriminator as a plain object property.
     */
    private static void validateTypeInfo(@Nonnull JsonTypeInfo typeInfoAnnotation) {
        if (typeInfoAnnotation.use() != JsonTypeInfo.Id.NAME) {
            throw new UnsupportedOperationException(JsonTypeInfo.Id.NAME + " is the only supported “use” strategy");
        }
        if (typeInfoAnnotation.include() != JsonTypeInfo.As.PROPERTY) {
            throw new UnsupportedOperationException(JsonTypeInfo.As.PROPERTY + " is the only supported “as” strategy");
        }
    }

    private static String requireTypeName(Class<?> erasedTargetType) {
        JsonTypeName jsonTypeName = erasedTargetType.getAnnotation(JsonTypeName.class);
        if (jsonTypeName == null || jsonTypeName.value().isEmpty()) {
            throw new IllegalArgumentException("no JsonTypeName for " + erasedTargetType);
        } else {
            return jsonTypeName.value();
        }
    }

    /**
     * Walks the class itself first, then breadth-first through its interfaces and superclasses.
     * Guava's graph traverser visits each class once, even when several paths reach it.
     */
    public static Iterable<Class<?>> hierarchyOf(Class<?> baseClass) {
        return Traverser.<Class<?>>forGraph(node -> {
                    Class<?> superclass = node.getSuperclass();
                    List<Class<?>> interfaces = Arrays.asList(node.getInterfaces());
                    // Interfaces and Object have a null superclass, so from them only interfaces
                    // are followed.
                    return superclass == null ? interfaces : Iterables.concat(interfaces, Collections.singleton(superclass));
                }
        ).breadthFirst(baseClass);
    }
}
