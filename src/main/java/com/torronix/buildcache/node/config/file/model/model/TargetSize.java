/*
 * Models a cache target size that is either a fixed amount or the maximum available. Jackson picks
 * the concrete class from a "type" property in the JSON, and the nested builder lets code start
 * from nothing or from an existing value, switch to one variant and build whichever was picked
 * last.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.enterprise.value.PolymorphicBuilder;
import com.torronix.obfuscation.Keep;

@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    // Only these two subtypes are listed, so a "type" naming anything else has no class to map to.
    @JsonSubTypes.Type(TargetSizeFixed.class),
    @JsonSubTypes.Type(TargetSizeMaxAvailable.class)
})
public interface TargetSize {
    final class TargetSizeBuilder extends PolymorphicBuilder {

        public TargetSizeBuilder() {
            super();
        }

        /**
         * Starts from an existing value, so the variant calls below can carry its data into the
         * new builder.
         */
        public TargetSizeBuilder(TargetSize original) {
            super(original);
        }

        public TargetSizeFixedValue.Builder toFixed() {
            // Passes the variant class, its builder class, a factory for an empty builder, a
            // function that seeds a builder from an existing fixed value by copying its size, and
            // the build step.
            return variant(
                TargetSizeFixed.class,
                TargetSizeFixedValue.Builder.class,
                TargetSizeFixedValue::builder,
                s -> TargetSizeFixedValue.builder().setSize(s.getSize()),
                TargetSizeFixedValue.Builder::build
            );
        }

        public TargetSizeMaxAvailableValue.Builder toMaxAvailable() {
            // Same arguments as toFixed, except the seeding function copies the whole existing
            // value with from rather than one field.
            return variant(
                TargetSizeMaxAvailable.class,
                TargetSizeMaxAvailableValue.Builder.class,
                TargetSizeMaxAvailableValue::builder,
                s -> TargetSizeMaxAvailableValue.builder().from(s),
                TargetSizeMaxAvailableValue.Builder::build
            );
        }

        public TargetSize build() {
            // The cast holds because both variant build steps return types listed as TargetSize
            // subtypes.
            return (TargetSize) super.buildSelected();
        }

        @Override
        public Object buildUntyped() {
            return build();
        }
    }

}
