/*
 * Schema provider that describes any java.util.Map as an object with arbitrary keys, whose values
 * all use the schema of the map's value type.
 */
package com.torronix.enterprise.g.a.schema;

import com.fasterxml.classmate.ResolvedType;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.github.victools.jsonschema.generator.SchemaKeyword;

import java.util.Map;

public final class MapSchemaProvider extends TypedSchemaProvider {

    public MapSchemaProvider() {
        super(Map.class);
    }

    @Override
    protected CustomDefinition createDefinition(ResolvedType type, SchemaGenerationContext ctx) {
        // Index 1 is V in Map<K,V>; the key type is not used.
        ResolvedType valueType = type.getTypeParameters().get(1);
        ObjectNode definition = ctx.createStandardDefinition(type, this);

        // Bean-style properties and required from the standard definition are dropped, leaving
        // additionalProperties to describe the entries.
        definition.remove(ctx.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        definition.remove(ctx.getKeyword(SchemaKeyword.TAG_REQUIRED));

        definition.set(ctx.getKeyword(SchemaKeyword.TAG_ADDITIONAL_PROPERTIES), ctx.createDefinitionReference(valueType));

        // false means the definition is not forced inline.
        return new CustomDefinition(definition, false);
    }
}
