package com.torronix.ratpack.jackson;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.databind.introspect.NopAnnotationIntrospector;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.lang.reflect.Method;
import java.util.Optional;

/**
 * Keeps generated value classes readable and writable with current Jackson versions:
 * <ul>
 *     <li>where a class has several accessors annotated with the same {@link JsonProperty} name (e.g. {@code getCache()}
 *     and {@code getInternalCache()}), the one implementing the interface method is the property, and the others are
 *     ignored instead of failing as conflicting getters;</li>
 *     <li>an absent {@link Optional} property is left out instead of being written as {@code null}.</li>
 * </ul>
 */
public final class JacksonCompatibilityModule extends SimpleModule {

    public JacksonCompatibilityModule() {
        super(JacksonCompatibilityModule.class.getSimpleName());
    }

    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);
        context.configOverride(Optional.class)
            .setIncludeAsProperty(JsonInclude.Value.construct(JsonInclude.Include.NON_ABSENT, JsonInclude.Include.ALWAYS));
        context.insertAnnotationIntrospector(new NopAnnotationIntrospector() {
            @Override
            public boolean hasIgnoreMarker(AnnotatedMember member) {
                return member instanceof AnnotatedMethod && isShadowedAccessor(((AnnotatedMethod) member).getAnnotated());
            }
        });
    }

    private static boolean isShadowedAccessor(Method method) {
        JsonProperty property = method.getAnnotation(JsonProperty.class);
        if (property == null || method.getParameterCount() != 0 || implementsInterfaceMethod(method)) {
            return false;
        }
        for (Method other : method.getDeclaringClass().getDeclaredMethods()) {
            JsonProperty otherProperty = other.getAnnotation(JsonProperty.class);
            if (other != method && other.getParameterCount() == 0 && otherProperty != null
                && otherProperty.value().equals(property.value()) && implementsInterfaceMethod(other)) {
                return true;
            }
        }
        return false;
    }

    private static boolean implementsInterfaceMethod(Method method) {
        return declares(method.getDeclaringClass().getInterfaces(), method.getName());
    }

    private static boolean declares(Class<?>[] interfaces, String methodName) {
        for (Class<?> type : interfaces) {
            try {
                type.getMethod(methodName);
                return true;
            } catch (NoSuchMethodException e) {
                if (declares(type.getInterfaces(), methodName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
