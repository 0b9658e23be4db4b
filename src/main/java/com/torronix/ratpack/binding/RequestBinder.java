package com.torronix.ratpack.binding;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.ValidationException;
import javax.validation.Validator;

import ratpack.exec.Promise;
import ratpack.form.Form;
import ratpack.handling.Context;

/**
 * Binds a submitted form to a command object: the form's fields become a map of strings, Jackson
 * turns the map into the command (so an any-setter receives fields such as "username[0]"), and
 * the command's constraints are checked. Input that does not make a valid command fails the
 * promise with a {@link ValidationException}.
 */
@Singleton
public final class RequestBinder {

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    private final ObjectMapper objectMapper;

    @Inject
    public RequestBinder(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    /**
     * Void.class binds nothing and gives null, for commands that take no input.
     */
    public <T> Promise<T> bind(Context ctx, Class<T> type) {
        return bindWith(ctx, type, defaults -> {
        });
    }

    /**
     * defaults fills in values for the fields the form leaves out or empty; a submitted non-empty
     * field wins.
     */
    public <T> Promise<T> bindWith(Context ctx, Class<T> type, Consumer<? super Map<String, String>> defaults) {
        if (type == Void.class) {
            return Promise.value(null);
        }
        return ctx.parse(Form.class).map(form -> {
            Map<String, String> params = new HashMap<>();
            defaults.accept(params);
            form.forEach((name, value) -> {
                if (!value.isEmpty()) {
                    params.put(name, value);
                }
            });
            return validate(convert(params, type));
        });
    }

    private <T> T convert(Map<String, String> params, Class<T> type) {
        try {
            return objectMapper.convertValue(params, type);
        } catch (IllegalArgumentException e) {
            throw new ValidationException("Invalid " + type.getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    private static <T> T validate(T command) {
        Set<ConstraintViolation<T>> violations = VALIDATOR.validate(command);
        if (!violations.isEmpty()) {
            throw new ConstraintViolationException(violations);
        }
        return command;
    }
}
