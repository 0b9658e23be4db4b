package com.torronix.ratpack.validation;

import java.util.Set;

import javax.inject.Singleton;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.groups.Default;

/**
 * Bean validation of request objects, in the group their type's {@link ValidationGroupSpec} names.
 */
@Singleton
public final class RequestValidator {

    private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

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

    private static Class<?> groupOf(Class<?> type) {
        ValidationGroupSpec spec = type.getAnnotation(ValidationGroupSpec.class);
        if (spec == null) {
            return Default.class;
        }
        return spec.value() != Default.class ? spec.value() : spec.group();
    }
}
