package com.torronix.ratpack.feature;

import com.google.inject.Binder;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.google.inject.multibindings.Multibinder;
import com.torronix.enterprise.config.ConfigBinder;
import com.torronix.obfuscation.ObfuscationControl;

import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A feature that carries a config object of type C, bound separately (e.g. through
 * {@link ConfigBinder}) and offered to the spec's {@code enabledWhenConfig} rules.
 */
public interface ConfigurableFeature<C> extends Feature {

    /**
     * Like {@link Feature#of}, for a configurable feature.
     */
    static <C, T extends ConfigurableFeature<C>> void of(Class<T> type, Binder binder, Consumer<? super ConfigurableFeatureSpec<C>> spec) {
        ObfuscationControl.requireClassName(type, () -> "is feature type");
        binder = binder.skipSources(ConfigurableFeature.class, Feature.class);
        Provider<FeatureRegistry> provider = binder.getProvider(FeatureRegistry.class);
        binder.bind(type).toProvider((Provider<T>) () -> provider.get().configurableFeature(type, spec)).in(Singleton.class);
        Feature.addToFeatureSet(type, binder);
    }

    /**
     * Binds the feature's config type from the given config path, then the feature as {@link #of}.
     */
    static <C, T extends ConfigurableFeature<C>> void ofBinding(Class<T> type, Binder binder, String configPath, Consumer<? super ConfigurableFeatureSpec<C>> spec) {
        ConfigBinder.bindConfig(binder, configPath, DefaultFeatureRegistry.configTypeOf(type));
        of(type, binder, spec);
    }

    /**
     * Adds to the configurable feature's own decorator set, applied after the feature's spec.
     */
    static <C, F extends ConfigurableFeature<C>> void decorate(Class<F> type, Binder binder, Consumer<? super FeatureSpec> spec) {
        Multibinder.newSetBinder(binder, ConfigurableFeatureDecorator.decoratorKey(type))
            .addBinding().toInstance(spec::accept);
    }

    C conf();

    /**
     * Answers {@code conf()} with the config object; everything else as for any feature.
     */
    class ProxyHandler extends Feature.FeatureProxyHandler {

        private final Object config;

        ProxyHandler(Class<?> type, Object config, boolean optional, boolean allowRequestOverride, boolean exposeToUi, Supplier<Boolean> enabled) {
            super(type, optional, allowRequestOverride, exposeToUi, enabled);
            this.config = config;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equals("conf") && method.getParameterCount() == 0) {
                return config;
            }
            return super.invoke(proxy, method, args);
        }
    }
}
