package com.torronix.enterprise.g.a.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applies a set of labels to a method or a type.
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Labels {

    /**
     * Labels to apply.
     *
     * @return an array of labels
     */
    String[] values();
}
