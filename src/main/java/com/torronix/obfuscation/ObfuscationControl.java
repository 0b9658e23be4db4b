package com.torronix.obfuscation;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.function.Supplier;

/**
 * Runtime checks that types looked up by name (features, session values, config types) kept their names in an
 * obfuscated build. A type passes if it carries a keep annotation, lies outside this code base's packages, or its
 * simple name was not shortened the way an obfuscator renames types (one or two letters). Plain, unobfuscated
 * classes, JDK types and library types always pass.
 */
public final class ObfuscationControl {

    private static final String OWN_PACKAGE_PREFIX = "com.torronix.";
    private static final List<Class<? extends Annotation>> NAME_KEEPERS = List.of(Keep.class, KeepName.class, KeepNameAndProperties.class);
    private static final List<Class<? extends Annotation>> PROPERTY_KEEPERS = List.of(Keep.class, KeepProperties.class, KeepNameAndProperties.class);

    private ObfuscationControl() {
    }

    public static void requireClassName(Class<?> type, Supplier<String> usage) {
        if (!nameKept(type, NAME_KEEPERS)) {
            throw new IllegalStateException("The name of " + type.getName() + " is not kept, but it " + usage.get());
        }
    }

    public static void requireClassNameAndProperties(Class<?> type, Supplier<String> usage) {
        requireClassName(type, usage);
        if (!nameKept(type, PROPERTY_KEEPERS)) {
            throw new IllegalStateException("The properties of " + type.getName() + " are not kept, but it " + usage.get());
        }
    }

    private static boolean nameKept(Class<?> type, List<Class<? extends Annotation>> keepers) {
        Class<?> top = type;
        while (top.isArray()) {
            top = top.getComponentType();
        }
        if (top.isPrimitive() || !top.getName().startsWith(OWN_PACKAGE_PREFIX)) {
            return true;
        }
        for (Class<? extends Annotation> keeper : keepers) {
            if (top.isAnnotationPresent(keeper)) {
                return true;
            }
        }
        String simpleName = top.getSimpleName();
        return top.isAnonymousClass() || top.isSynthetic() || simpleName.length() > 2;
    }
}
