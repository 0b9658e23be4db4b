package com.torronix.ratpack.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.groups.Default;

/**
 * The group {@link RequestValidator} validates the annotated type with; {@code value} and
 * {@code group} name it alike.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidationGroupSpec {

    Class<?> value() default Default.class;

    Class<?> group() default Default.class;
}
