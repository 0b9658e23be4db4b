package com.torronix.util.reflect;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

/**
 * Invokes an interface's default method body on a given instance, e.g. on a dynamic proxy whose
 * handler would otherwise receive the call again.
 */
public final class DefaultMethodInvoker {

    private DefaultMethodInvoker() {
    }

    /**
     * A handle bound to the target, running the default body of the method's declaring interface.
     */
    public static MethodHandle invokerFor(Object target, Method method) throws IllegalAccessException {
        Class<?> declaringClass = method.getDeclaringClass();
        return MethodHandles.privateLookupIn(declaringClass, MethodHandles.lookup())
            .unreflectSpecial(method, declaringClass)
            .bindTo(target);
    }
}
