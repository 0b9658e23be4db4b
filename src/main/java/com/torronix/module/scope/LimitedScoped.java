/*
 * Runtime scope annotation for types and provider methods that places a binding in the limited
 * scope registered by LimitedScopeModule.
 */
package com.torronix.module.scope;

import com.google.inject.ScopeAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@ScopeAnnotation
public @interface LimitedScoped {
}
