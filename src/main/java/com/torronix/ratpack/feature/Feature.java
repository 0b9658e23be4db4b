/*
 * Declares the feature interface, the helpers that register a feature type with Guice, and the
 * proxy handler that answers its methods. Feature.of binds the type as a singleton whose provider
 * asks the FeatureRegistry to build it, and it adds the type to the multibound Set<Feature>.
 * decorate registers extra spec actions that the registry applies later. The naming helpers derive
 * property keys from the interface name, and the handler serves state accessors from fixed values
 * and a supplier.
 */
package com.torronix.ratpack.feature;

import com.google.common.base.CaseFormat;
import com.google.inject.Binder;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.google.inject.multibindings.Multibinder;
import com.torronix.obfuscation.KeepMethods;
import com.torronix.obfuscation.ObfuscationControl;
import com.torronix.util.reflect.DefaultMethodInvoker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

@KeepMethods
public interface Feature {

    static <T extends Feature> void of(Class<T> type, Binder binder, Consumer<? super FeatureSpec> spec) {
        ObfuscationControl.requireClassName(type, () -> "is feature type");
        // skipSources makes Guice report binding errors at the caller rather than this helper.
        binder = binder.skipSources(Feature.class);
        // A provider defers the registry lookup until the injector exists; the feature is built on
        // first request and then kept as a singleton.
        Provider<FeatureRegistry> provider = binder.getProvider(FeatureRegistry.class);
        binder.bind(type).toProvider((Provider<T>) () -> provider.get().feature(type, spec)).in(Singleton.class);
        addToFeatureSet(type, binder);
    }

    static <T extends Feature> void addToFeatureSet(Class<T> type, Binder binder) {
        // Links to the type's own binding, so the set entry resolves through that singleton
        // binding.
        Multibinder.newSetBinder(binder, Feature.class).addBinding().to(type);
    }

    static <T extends Feature> void decorate(Class<T> type, Binder binder, Consumer<? super FeatureSpec> spec) {
        if (ConfigurableFeature.class.isAssignableFrom(type)) {
            Class<ConfigurableFeature<Object>> cast = (Class<ConfigurableFeature<Object>>) (Class) type;
            ConfigurableFeature.decorate(cast, binder, spec);
        } else {
            // Non-configurable types add the action to the Set<FeatureDecorator<T>> that the
            // registry reads when building T.
            Multibinder.newSetBinder(binder, FeatureDecorator.decoratorKey(type))
                    .addBinding().toInstance(spec::accept);
        }
    }

    /**
     * An interface is returned as is; for a class such as a feature proxy, the first directly
     * implemented Feature subinterface is returned, and superclasses are not searched.
     */
    static Class<? extends Feature> featureClass(Class<? extends Feature> type) {
        Class<?> targetType =null;
        if (!type.isInterface()) {
            for (Class<?> aClass : type.getInterfaces()) {
                if (Feature.class.isAssignableFrom(aClass)) {
                    targetType = aClass;
                    break;
                }
            }
        } else {
            targetType = type;
        }

        if (targetType == null) {
            throw new IllegalArgumentException(type + " is not a Feature subtype");
        }

        Class<? extends Feature> featureClass = (Class<? extends Feature>) targetType;
        return featureClass;
    }

    /**
     * Example: DarkModeFeature loses its Feature suffix and becomes darkMode.
     */
    static String key(Class<? extends Feature> type) {
        Class<?> targetType = featureClass(type);
        String name = targetType.getSimpleName();
        if (name.endsWith("Feature")) {
            name = name.substring(0, name.length() - "Feature".length());
        }
        return CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL, name);
    }

    static String envKey(Class<? extends Feature> type) {
        // Example: darkMode becomes DARK_MODE.
        return CaseFormat.LOWER_CAMEL.to(CaseFormat.UPPER_UNDERSCORE, key(type));
    }

    /**
     * Example: prefix App with DarkModeFeature gives app.feature.darkMode.
     */
    static String sysPropName(String sysPropKey, Class<? extends Feature> type) {
        return sysPropKey.toLowerCase(Locale.ROOT) + ".feature." + key(type);
    }

    /**
     * Example: prefix app with DarkModeFeature gives APP_FEATURE__DARK_MODE, with a double
     * underscore before the key.
     */
    static String envVarName(String prefix, Class<? extends Feature> type) {
        return prefix.toUpperCase(Locale.ROOT) + "_FEATURE__" + envKey(type);
    }

    boolean isEnabled();

    default boolean isOptional() {
        return false;
    }

    default boolean isRequestOverridable() {
        return false;
    }

    default boolean isExposeToUi() {
        return false;
    }

    default void ifEnabled(Runnable block) {
        if (isEnabled()) {
            block.run();
        }
    }

    /**
     * On a proxy, getClass is the proxy class, whose directly implemented interface is the feature
     * type, so the key matches the interface's.
     */
    default String key() {
        return key(getClass());
    }

    default Class<? extends Feature> featureClass() {
        return featureClass(getClass());
    }


    class FeatureProxyHandler implements InvocationHandler {

        private final Class<?> featureType;
        private final Supplier<Boolean> enabled;
        private final boolean optional;
        private final boolean allowRequestOverride;
        private final boolean exposeToUi;

        FeatureProxyHandler(Class<?> type, boolean optional, boolean allowRequestOverride, boolean exposeToUi, Supplier<Boolean> enabled) {
            this.featureType = type;
            this.enabled = enabled;
            this.optional = optional;
            this.allowRequestOverride = allowRequestOverride;
            this.exposeToUi = exposeToUi;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Dispatch is by name alone; the four state accessors return the constructor values,
            // which take precedence over the interface defaults.
            String methodName = method.getName();
            if (methodName.equals("isEnabled")) {
                return enabled.get();
            }
            if (methodName.equals("isOptional")) {
                return optional;
            }
            if (methodName.equals("isRequestOverridable")) {
                return allowRequestOverride;
            }
            if (methodName.equals("isExposeToUi")) {
                return exposeToUi;
            }
            if (methodName.equals("toString")) {
                return "[Feature=" + featureType.getName() + "]";
            }
            if (methodName.equals("hashCode")) {
                // Identity hash and reference equality, so two proxies of the same feature type
                // are never equal.
                return System.identityHashCode(proxy);
            }
            if (methodName.equals("equals") && args.length == 1) {
                return proxy == args[0];
            }
            // Other default methods such as ifEnabled go to DefaultMethodInvoker with the proxy as
            // receiver.
            if (method.isDefault() && Feature.class.isAssignableFrom(method.getDeclaringClass())) {
                return DefaultMethodInvoker.invokerFor(proxy, method).invokeWithArguments(args);
            }

            // Any abstract method a feature interface adds beyond Feature's own ends here and
            // throws.
            throw new NoSuchMethodException("Feature does not have method: " + method);
        }
    }
}
