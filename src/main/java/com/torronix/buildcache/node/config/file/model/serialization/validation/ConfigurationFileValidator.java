/*
 * Walks a JSON config tree alongside a model interface, read by reflection, and collects every
 * mismatch as a message instead of stopping at the first one. validate builds one validator per
 * call, picks the key case from the file version and starts validateObject at the root.
 * validateObject matches keys to getters and hands each value to validateValue. validateValue
 * recurses back into validateObject for nested interfaces, and validateObject turns to
 * validateVariant for polymorphic sections. All of them append to the shared problems list, which
 * validate turns into one ConfigValidationException after the walk, so nothing is thrown midway.
 */
package com.torronix.buildcache.node.config.file.model.serialization.validation;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.base.CaseFormat;
import com.torronix.buildcache.node.config.file.model.model.HexDigest;
import com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigValidationException;

import org.hibernate.validator.constraints.URL;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.validation.constraints.Min;

/**
 * Checks config file content against the model interface of its version, before it is bound. Every
 * problem found is reported, each as one message: unknown and missing keys, values of the wrong type,
 * values below their {@link Min minimum}, malformed {@link URL URLs} and hashes, unknown enum values and
 * unknown {@code type} names of polymorphic sections.
 *
 * <p>The keys of a model are its getters ({@code getFooBar} is {@code fooBar}); files of version 3 and later
 * use lower camel keys, older ones upper underscore keys. A getter without a default that doesn't return
 * {@link Optional} is required.</p>
 */
public final class ConfigurationFileValidator {

    /**
     * From version 3 on, keys are lower camel. The getter getMaxArtifactSize gives the key
     * maxArtifactSize there, but MAX_ARTIFACT_SIZE in a version 2 file.
     */
    private static final int LOWER_CAMEL_SINCE_VERSION = 3;

    /**
     * The case of the keys in this file. properties converts each getter's lower camel name into
     * it, so the lookups in validateObject match the file's spelling.
     */
    private final CaseFormat keyFormat;
    /**
     * Shared by the whole recursive walk. Each entry is already formatted as a quoted path
     * followed by its message.
     */
    private final List<String> problems = new ArrayList<>();

    private ConfigurationFileValidator(CaseFormat keyFormat) {
        this.keyFormat = keyFormat;
    }

    /**
     * Validates the content of a config file of the given version ({@code version} key included) against its model type.
     *
     * @throws ConfigValidationException listing every problem found
     */
    public static void validate(ObjectNode content, Class<?> modelType, int version) {
        ConfigurationFileValidator validator = new ConfigurationFileValidator(
            version >= LOWER_CAMEL_SINCE_VERSION ? CaseFormat.LOWER_CAMEL : CaseFormat.UPPER_UNDERSCORE);
        // The copy leaves the caller's tree unchanged. Without removing version, the root check
        // would report it as an unknown setting unless the model had a getter for it.
        ObjectNode withoutVersion = content.deepCopy();
        withoutVersion.remove("version");
        validator.validateObject("", withoutVersion, modelType);
        // An empty list means the content matches. The exception gets all messages at once, in the
        // order they were found.
        if (!validator.problems.isEmpty()) {
            throw new ConfigValidationException(validator.problems);
        }
    }

    private void validateObject(String path, ObjectNode node, Class<?> type) {
        // A type that carries both Jackson annotations is a polymorphic base. Its own getters are
        // not checked, only those of the variant chosen by the type key.
        JsonTypeInfo typeInfo = type.getAnnotation(JsonTypeInfo.class);
        JsonSubTypes subTypes = type.getAnnotation(JsonSubTypes.class);
        if (typeInfo != null && subTypes != null) {
            validateVariant(path, node, typeInfo.property(), subTypes);
            return;
        }
        // This is set when the type is a variant whose directly implemented interface names the
        // type key. The key is then not reported as unknown here, because validateVariant already
        // checked it.
        String typeProperty = findTypeProperty(type);
        Map<String, Method> properties = properties(type);
        // Problems are reported in the order of the file, then the missing settings by name.
        Iterator<String> names = node.fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            Method getter = properties.get(name);
            if (getter != null) {
                validateValue(join(path, name), node.get(name), getter.getGenericReturnType(), getter);
            } else if (!name.equals(typeProperty)) {
                problem(path, name, "is not a known setting; expected one of " + properties.keySet() + ".");
            }
        }
        // TreeMap order makes missing keys come out sorted by name. A key present with a null
        // value counts as present here, so validateValue reports it instead of it being listed as
        // missing.
        properties.forEach((name, getter) -> {
            if (!node.has(name) && isRequired(getter)) {
                problem(path, name, "is missing but it is required.");
            }
        });
    }

    private void validateVariant(String path, ObjectNode node, String typeProperty, JsonSubTypes subTypes) {
        // Maps each accepted type name to its class, in declaration order for the message. The
        // name comes from @JsonTypeName on the class if present, otherwise from the entry in
        // @JsonSubTypes.
        Map<String, Class<?>> variants = new LinkedHashMap<>();
        for (JsonSubTypes.Type subType : subTypes.value()) {
            JsonTypeName typeName = subType.value().getAnnotation(JsonTypeName.class);
            variants.put(typeName == null ? subType.name() : typeName.value(), subType.value());
        }
        JsonNode typeNode = node.get(typeProperty);
        if (typeNode == null) {
            problem(path, typeProperty, "is missing but it is required; expected one of " + variants.keySet() + ".");
        } else if (!typeNode.isTextual() || !variants.containsKey(typeNode.asText())) {
            problem(path, typeProperty, "value " + typeNode + " is invalid; expected one of " + variants.keySet() + ".");
        } else {
            // Same node and same path: the variant's keys sit next to the type key, not under it.
            validateObject(path, node, variants.get(typeNode.asText()));
        }
    }

    private void validateValue(String path, JsonNode value, Type type, Method getter) {
        Class<?> rawType = rawType(type);
        // An Optional setting may be null. A present value is checked as the wrapped type with the
        // same getter, so an Optional<Long> with @Min still gets its minimum checked.
        if (rawType == Optional.class) {
            if (!value.isNull()) {
                validateValue(path, value, typeArgument(type, 0), getter);
            }
            return;
        }
        if (value.isNull()) {
            problem(path, "must not be null.");
        } else if (rawType == long.class || rawType == Long.class || rawType == int.class || rawType == Integer.class) {
            // For int settings the value must also fit in 32 bits: 3000000000 passes for a long
            // but fails for an int. A value of 1.5 fails both because it is not integral.
            if (!value.isIntegralNumber() || (rawType == int.class || rawType == Integer.class) && !value.canConvertToInt()) {
                problem(path, "must be a whole number, but was " + value + ".");
            } else {
                // The annotation is read from the getter, so for a list or map of numbers the same
                // minimum applies to every element.
                Min min = getter.getAnnotation(Min.class);
                if (min != null && value.asLong() < min.value()) {
                    problem(path, "must be greater than or equal to " + min.value() + ", but was " + value + ".");
                }
            }
        } else if (rawType == boolean.class || rawType == Boolean.class) {
            if (!value.isBoolean()) {
                problem(path, "must be true or false, but was " + value + ".");
            }
        } else if (rawType == String.class) {
            if (!value.isTextual()) {
                problem(path, "must be a string, but was " + value + ".");
            } else if (getter.isAnnotationPresent(URL.class) && !isUrl(value.asText())) {
                problem(path, "must be a valid URL, but was '" + value.asText() + "'.");
            }
        } else if (rawType == HexDigest.class) {
            if (!value.isTextual() || !HexDigest.HEX_PATTERN.matches(value.asText())) {
                problem(path, "must be a hexadecimal string, but was " + value + ".");
            }
        } else if (rawType == Sha256HashedSecretString.class) {
            if (!value.isTextual() || !Sha256HashedSecretString.PATTERN.matches(value.asText())) {
                problem(path, "must be a hashed password as printed by the 'hash' command (<hash>:<salt>).");
            }
        } else if (rawType.isEnum()) {
            List<String> constants = Arrays.stream(rawType.getEnumConstants()).map(c -> ((Enum<?>) c).name()).collect(Collectors.toList());
            if (!value.isTextual() || !constants.contains(value.asText())) {
                problem(path, "value " + value + " is invalid; expected one of " + constants + ".");
            }
        } else if (List.class.isAssignableFrom(rawType)) {
            // Elements get paths such as path[0] and path[1] and are checked against the list's
            // type argument. A raw List yields Object, whose elements go unchecked.
            if (!value.isArray()) {
                problem(path, "must be a list.");
            } else {
                for (int i = 0; i < value.size(); i++) {
                    validateValue(path + "[" + i + "]", value.get(i), typeArgument(type, 0), getter);
                }
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (!value.isObject()) {
                problem(path, "must be a mapping.");
            } else {
                // Each map entry gets its key appended with a dot, as in caches.main. Only the
                // value type, type argument 1, is checked; keys may be any text.
                value.fields().forEachRemaining(e -> validateValue(join(path, e.getKey()), e.getValue(), typeArgument(type, 1), getter));
            }
        } else if (rawType.isInterface()) {
            // A nested interface is validated as an object of its own. A type matching no branch,
            // including Object from rawType, is accepted without checks.
            if (!value.isObject()) {
                problem(path, "must be a mapping, but was " + value + ".");
            } else {
                validateObject(path, (ObjectNode) value, rawType);
            }
        }
    }

    /**
     * Collects keys from all public methods of the type, inherited ones included, that look like
     * getters. If two getters map to the same key, only one is kept.
     */
    private Map<String, Method> properties(Class<?> type) {
        Map<String, Method> properties = new TreeMap<>();
        for (Method method : type.getMethods()) {
            String name = propertyName(method);
            if (name != null) {
                properties.put(CaseFormat.LOWER_CAMEL.to(keyFormat, name), method);
            }
        }
        return properties;
    }

    /**
     * Returns null for anything that is not a getter: static methods, methods with parameters,
     * void methods, and methods declared by Object (so getClass is skipped). getFooBar gives
     * fooBar. isFoo counts only with a primitive boolean result, so an isFoo returning Boolean is
     * not a property. Methods named just get or is fail the length checks.
     */
    private static String propertyName(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
            || method.getReturnType() == void.class || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return Character.toLowerCase(name.charAt(3)) + name.substring(4);
        }
        if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
            return Character.toLowerCase(name.charAt(2)) + name.substring(3);
        }
        return null;
    }

    /**
     * A default method supplies its own value, and an Optional setting may be left out. Every
     * other getter must appear in the file.
     */
    private static boolean isRequired(Method getter) {
        return !getter.isDefault() && getter.getReturnType() != Optional.class;
    }

    /**
     * Only interfaces the type implements directly are searched, not their supertypes.
     */
    private static String findTypeProperty(Class<?> type) {
        for (Class<?> supertype : type.getInterfaces()) {
            JsonTypeInfo typeInfo = supertype.getAnnotation(JsonTypeInfo.class);
            if (typeInfo != null) {
                return typeInfo.property();
            }
        }
        return null;
    }

    private static boolean isUrl(String value) {
        try {
            new java.net.URL(value);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Type variables and wildcards become Object, which validateValue leaves unchecked.
     */
    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }

    /**
     * The root path is empty, so top-level keys have no leading dot: join("", "port") is port, and
     * join("server", "port") is server.port.
     */
    private static String join(String path, String name) {
        return path.isEmpty() ? name : path + "." + name;
    }

    private void problem(String path, String name, String message) {
        problem(join(path, name), message);
    }

    /**
     * Messages read like 'server.port' must be a whole number, but was "x". The path is quoted,
     * and the JSON value follows as printed by the node.
     */
    private void problem(String path, String message) {
        problems.add("'" + path + "' " + message);
    }
}
