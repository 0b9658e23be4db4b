package com.torronix.enterprise.value;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Builds one of several variants of a polymorphic value. Subclasses offer one method per variant, each
 * selecting it through {@link #variant}; {@link #build()} builds the variant selected last, or returns the
 * original value when none was selected.
 */
public abstract class PolymorphicBuilder {

    private final Object original;
    private Class<?> selectedBuilderType;
    private Object selectedBuilder;
    private Function<Object, ?> selectedBuild;

    protected PolymorphicBuilder() {
        this(null);
    }

    protected PolymorphicBuilder(Object original) {
        this.original = original;
    }

    /**
     * Selects a variant and returns its builder. Selecting the variant already selected returns the same
     * builder; otherwise the builder is seeded from the original value when that is of the variant type,
     * and fresh when not.
     *
     * @param type the variant's value type
     * @param builderType the variant's builder type
     * @param newBuilder a fresh builder
     * @param fromValue a builder seeded from a value of the variant type
     * @param build builds the variant from its builder
     */
    @SuppressWarnings("unchecked")
    protected <V, VB> VB variant(Class<V> type, Class<VB> builderType, Supplier<? extends VB> newBuilder,
                                 Function<? super V, ? extends VB> fromValue, Function<? super VB, ? extends V> build) {
        if (selectedBuilderType != builderType) {
            selectedBuilder = type.isInstance(original) ? fromValue.apply(type.cast(original)) : newBuilder.get();
            selectedBuilderType = builderType;
            selectedBuild = b -> build.apply((VB) b);
        }
        return builderType.cast(selectedBuilder);
    }

    /**
     * Builds the selected variant, or returns the original value if no variant was selected.
     */
    protected Object buildSelected() {
        if (selectedBuilder == null) {
            if (original == null) {
                throw new IllegalStateException("No variant selected");
            }
            return original;
        }
        return selectedBuild.apply(selectedBuilder);
    }

    public abstract Object build();

    public Object buildUntyped() {
        return build();
    }
}
