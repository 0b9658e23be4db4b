package com.torronix.enterprise.value;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A value interface with a generated immutable implementation.
 *
 * @param <T> the value interface
 * @param <I> the immutable implementation, which has a static {@code builder()} (or {@code newBuilder()}) factory
 * @param <B> the builder returned by that factory
 */
public interface ValueType<T, I, B> {

    /**
     * A new builder for the implementation of the given value interface.
     */
    static <T extends ValueType<?, ?, B>, B> B builder(Class<T> type) {
        @SuppressWarnings("unchecked")
        B builder = (B) BuilderFactories.FACTORIES.get(type).get();
        return builder;
    }

    static <T extends ValueType<?, ?, B>, B> B builderFor(Class<T> type) {
        return builder(type);
    }

    /**
     * Builds a value of the given type, after the configurer has set what it needs on the builder.
     */
    static <T extends ValueType<?, ?, B>, B> T build(Class<T> type, Consumer<? super B> configurer) {
        B builder = builder(type);
        configurer.accept(builder);
        return type.cast(BuilderFactories.buildWith(builder));
    }

    static <T extends ValueType<?, ?, B>, B> T create(Class<T> type, Consumer<? super B> configurer) {
        return build(type, configurer);
    }

    /**
     * A value of the given type built from an untouched builder, that is with all defaults.
     */
    static <T extends ValueType<?, ?, B>, B> T create(Class<T> type) {
        return build(type, builder -> {
        });
    }

    static <T extends ValueType<?, ?, B>, B> T defaultInstance(Class<T> type) {
        return create(type);
    }

    static <T extends ValueType<?, ?, B>, B> T defaults(Class<T> type) {
        return create(type);
    }

    static <T extends ValueType<?, ?, B>, B> T empty(Class<T> type) {
        return create(type);
    }

    /**
     * Resolves the implementation named by a value interface and the builder factory it holds.
     */
    final class BuilderFactories {

        static final ClassValue<Supplier<Object>> FACTORIES = new ClassValue<>() {
            @Override
            protected Supplier<Object> computeValue(Class<?> type) {
                Method factory = builderFactory(implementationOf(type));
                return () -> {
                    try {
                        return factory.invoke(null);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create a builder for " + type.getName(), e);
                    }
                };
            }
        };

        private BuilderFactories() {
        }

        /**
         * The class given as {@code I} where {@code type} (or one of its supertypes) extends {@link ValueType}.
         */
        public static Class<?> implementationOf(Class<?> type) {
            Class<?> implementation = findImplementation(type);
            if (implementation == null) {
                throw new IllegalArgumentException(type.getName() + " does not name its implementation through " + ValueType.class.getSimpleName());
            }
            return implementation;
        }

        private static Class<?> findImplementation(Class<?> type) {
            for (Type supertype : type.getGenericInterfaces()) {
                if (supertype instanceof ParameterizedType && ((ParameterizedType) supertype).getRawType() == ValueType.class) {
                    Type implementation = ((ParameterizedType) supertype).getActualTypeArguments()[1];
                    if (implementation instanceof Class) {
                        return (Class<?>) implementation;
                    }
                    if (implementation instanceof ParameterizedType) {
                        return (Class<?>) ((ParameterizedType) implementation).getRawType();
                    }
                }
            }
            for (Class<?> supertype : type.getInterfaces()) {
                Class<?> implementation = findImplementation(supertype);
                if (implementation != null) {
                    return implementation;
                }
            }
            return type.getSuperclass() == null ? null : findImplementation(type.getSuperclass());
        }

        private static Method builderFactory(Class<?> implementation) {
            for (String name : new String[]{"builder", "newBuilder"}) {
                try {
                    Method method = implementation.getDeclaredMethod(name);
                    if (Modifier.isStatic(method.getModifiers())) {
                        method.setAccessible(true);
                        return method;
                    }
                } catch (NoSuchMethodException ignore) {
                    // try the next name
                }
            }
            throw new IllegalArgumentException(implementation.getName() + " has no static builder() or newBuilder() method");
        }

        static Object buildWith(Object builder) {
            if (builder instanceof BuilderBase) {
                return ((BuilderBase<?, ?>) builder).build();
            }
            try {
                Method build = builder.getClass().getMethod("build");
                build.setAccessible(true);
                return build.invoke(builder);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + builder.getClass().getName(), e);
            }
        }
    }
}
