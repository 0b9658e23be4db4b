/*
 * Defines the polymorphic setting for how the cache node UI is accessed, along with a builder that
 * selects one of its four variants. Jackson reads and writes the variant name in a "type" property
 * and maps it to one of the four listed subtypes, and each subtype supplies its own name through
 * @JsonTypeName. UiAccessUnion extends PolymorphicBuilder. Each of its variant methods hands
 * variant the subtype interface, its builder class, a factory for an empty builder, a copier that
 * fills a builder from an existing value, and a build function. Its build method returns the
 * selected variant, cast to UiAccess.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.enterprise.value.PolymorphicBuilder;
import com.torronix.obfuscation.Keep;

@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(UiAccessDisabled.class),
    @JsonSubTypes.Type(UiAccessOpen.class),
    @JsonSubTypes.Type(UiAccessSecure.class),
    @JsonSubTypes.Type(UiAccessGenerated.class)
})
public interface UiAccess {

    @SuppressWarnings("unused")
    final class UiAccessUnion extends PolymorphicBuilder {

        public UiAccessUnion() {
            super();
        }

        public UiAccessUnion(UiAccess original) {
            super(original);
        }

        public ImmutableUiAccessDisabled.UiAccessDisabledBuilder disabled() {
            return variant(
                UiAccessDisabled.class,
                ImmutableUiAccessDisabled.UiAccessDisabledBuilder.class,
                ImmutableUiAccessDisabled::builder,
                v -> ImmutableUiAccessDisabled.builder().from(v),
                ImmutableUiAccessDisabled.UiAccessDisabledBuilder::build
            );
        }

        /**
         * The copier here carries nothing over, because UiAccessOpenBuilder.from only checks its
         * argument for null. The build function always returns the shared ImmutableUiAccessOpen
         * singleton.
         */
        public ImmutableUiAccessOpen.UiAccessOpenBuilder open() {
            return variant(
                UiAccessOpen.class,
                ImmutableUiAccessOpen.UiAccessOpenBuilder.class,
                ImmutableUiAccessOpen::builder,
                v -> ImmutableUiAccessOpen.builder().from(v),
                ImmutableUiAccessOpen.UiAccessOpenBuilder::build
            );
        }

        /**
         * The build function passed here throws IllegalStateException unless both username and
         * password have been set on the secure builder.
         */
        public ImmutableUiAccessSecure.UiAccessSecureBuilder secure() {
            return variant(
                UiAccessSecure.class,
                ImmutableUiAccessSecure.UiAccessSecureBuilder.class,
                ImmutableUiAccessSecure::builder,
                v -> ImmutableUiAccessSecure.builder().from(v),
                ImmutableUiAccessSecure.UiAccessSecureBuilder::build
            );
        }

        public ImmutableUiAccessGenerated.UiAccessGeneratedBuilder generated() {
            return variant(
                UiAccessGenerated.class,
                ImmutableUiAccessGenerated.UiAccessGeneratedBuilder.class,
                ImmutableUiAccessGenerated::builder,
                v -> ImmutableUiAccessGenerated.builder().from(v),
                ImmutableUiAccessGenerated.UiAccessGeneratedBuilder::build
            );
        }

        @Override
        public UiAccess build() {
            return (UiAccess) super.buildSelected();
        }
    }
}
