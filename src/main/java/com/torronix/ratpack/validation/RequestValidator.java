package com.torronix.ratpack.validation;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.inject.Singleton;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.groups.Default;

import org.hibernate.validator.HibernateValidator;
import org.hibernate.validator.spi.properties.ConstrainableExecutable;
import org.hibernate.validator.spi.properties.GetterPropertySelectionStrategy;

/**
 * Bean validation of request objects, in the group their type's {@link ValidationGroupSpec} names.
 * Constraints are read on accessors with or without a get/is prefix, as the message types declare
 * them (e.g. {@code freeSpaceBufferSize()}).
 */
@Singleton
public final class RequestValidator {

    private final Validator validator = Validation.byProvider(HibernateValidator.class).configure()
        .getterPropertySelectionStrategy(new AccessorSelection())
        .buildValidatorFactory().getValidator();

    /**
     * Throws ConstraintViolationException listing the violations, or returns the value.
     */
    public <T> T validate(T value) {
        Set<ConstraintViolation<T>> violations = validator.validate(value, groupOf(value.getClass()));
        if (!violations.isEmpty()) {
            throw new ConstraintViolationException(violations);
        }
        return value;
    }

    /**
     * Escapes the characters that a constraint message template interprets, so that text taken
     * from a request (e.g. usernames) reads back as given.
     */
    public static String escapeMessageTemplate(String text) {
        return text.replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}").replace("$", "\\$");
    }

    private static Class<?> groupOf(Class<?> type) {
        ValidationGroupSpec spec = type.getAnnotation(ValidationGroupSpec.class);
        if (spec == null) {
            return Default.class;
        }
        return spec.value() != Default.class ? spec.value() : spec.group();
    }

    /**
     * Every method without parameters that returns a value is a property: getX and isX name the
     * property x, any other name is the property itself.
     */
    private static final class AccessorSelection implements GetterPropertySelectionStrategy {

        private static final Set<String> OBJECT_METHODS = Set.of("toString", "hashCode", "getClass");

        @Override
        public Optional<String> getProperty(ConstrainableExecutable method) {
            String name = method.getName();
            if (method.getParameterTypes().length > 0 || method.getReturnType() == void.class || OBJECT_METHODS.contains(name)) {
                return Optional.empty();
            }
            for (String prefix : List.of("get", "is")) {
                if (name.length() > prefix.length() && name.startsWith(prefix) && Character.isUpperCase(name.charAt(prefix.length()))) {
                    return Optional.of(Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1));
                }
            }
            return Optional.of(name);
        }

        @Override
        public Set<String> getGetterMethodNameCandidates(String propertyName) {
            String capitalized = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
            return Set.of(propertyName, "get" + capitalized, "is" + capitalized);
        }
    }
}
