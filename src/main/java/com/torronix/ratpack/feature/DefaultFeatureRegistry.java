/*
 * Builds each feature as a dynamic proxy whose enabled state comes from a spec that callers fill
 * in through a builder. The registry creates a builder and lets the caller's action add
 * conditions. It then applies each decorator in the injector's multibound set for that type,
 * resolves the state and wraps it in a proxy handler. Resolution combines the injected global
 * control, the run mode, the unstable-feature gate, and bound and dependent features looked up
 * from the injector. Configurable features also use a predicate on the injected config object, and
 * request-overridable features consult the contextual control again on each isEnabled call.
 */
package com.torronix.ratpack.feature;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multimaps;
import com.google.common.reflect.TypeParameter;
import com.google.common.reflect.TypeToken;
import com.google.inject.Binding;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Singleton;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.appmeta.mode.RunMode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import ratpack.util.Types;

/**
 * Centralized registry of all features.
 */
@Singleton
final class DefaultFeatureRegistry implements FeatureRegistry {

    /**
     * Every lookup made by feature predicates, dependencies and configs goes through this
     * injector.
     */
    private final Injector injector;
    private final RunMode mode;
    /**
     * Global control, read once when each builder is constructed.
     */
    private final FeatureControl featureController;
    /**
     * Per-request control, read on each isEnabled call of a request-overridable feature.
     */
    private final FeatureControl contextualFeatureController;
    /**
     * Second switch for stableOnly features: they may be enabled if either the run mode or this
     * gate allows unstable features.
     */
    private final UnstableFeatureGate unstableFeatureController;

    @Inject
    DefaultFeatureRegistry(Injector injector, RunMode mode, FeatureControl featureController, ContextualFeatureControl contextualFeatureController, UnstableFeatureGate unstableFeatureController) {
        this.injector = injector;
        this.mode = mode;
        this.featureController = featureController;
        this.contextualFeatureController = contextualFeatureController;
        this.unstableFeatureController = unstableFeatureController;
    }

    /**
     * Asking for another feature here runs that feature's own binding, which can build it through
     * this registry first.
     */
    private <C> C getInstance(Key<C> key) {
        return injector.getInstance(key);
    }

    private <F extends Feature> Set<FeatureDecorator<F>> decoratorsFor(Class<F> type) {
        return bindingsOf(FeatureDecorator.decoratorKey(type));
    }

    private <C, F extends ConfigurableFeature<C>> Set<ConfigurableFeatureDecorator<C, F>> configDecoratorsFor(Class<F> type) {
        return bindingsOf(ConfigurableFeatureDecorator.decoratorKey(type));
    }

    /**
     * Substitutes T's type into Set<T> through Guava's TypeToken to get Key<Set<T>>; only the type
     * is carried over, so a binding annotation on the given key is dropped.
     */
    private static <T> Key<Set<T>> setKeyOf(Key<T> key) {
        return (Key<Set<T>>) Key.get(new TypeToken<Set<T>>() {
        }.where(new TypeParameter<T>() {
        }, (TypeToken<T>) TypeToken.of(key.getTypeLiteral().getType())).getType());
    }

    /**
     * getExistingBinding does not create just-in-time bindings, so a type with no registered
     * decorators yields an empty set instead of an error.
     */
    private <T> Set<T> bindingsOf(Key<T> key) {
        Binding<Set<T>> binding = injector.getExistingBinding(setKeyOf(key));
        if (binding == null) {
            return Collections.emptySet();
        } else {
            return binding.getProvider().get();
        }
    }

    @Override
    public <C, T extends ConfigurableFeature<C>> T configurableFeature(Class<T> type, Consumer<? super ConfigurableFeatureSpec<C>> action) {
        // Resolves C from the type's ConfigurableFeature parameter so the builder can fetch the
        // matching config object from the injector.
        Class<C> configType = configTypeOf(type);
        ConfigurableFeatureBuilder<C, T> spec = new ConfigurableFeatureBuilder<>(type, configType);
        action.accept(spec);
        // Decorators run after the caller's action and extend its conditions; most spec methods OR
        // new predicates in, while requestOverridableIf and enabledWhenConfig replace the earlier
        // value.
        configDecoratorsFor(type).forEach(decorator -> decorator.decorate(spec));
        return spec.build();
    }

    @Override
    public <T extends Feature> T feature(Class<T> type, Consumer<? super FeatureSpec> action) {
        // Configurable types are refused here because they need a config object and the
        // configurable builder.
        if (ConfigurableFeature.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type.getName() + " implements ConfigurableFeature. Use FeatureBuilder.ofConf() method instead.");
        }
        FeatureBuilder<T> spec = new FeatureBuilder<>(type);
        action.accept(spec);
        decoratorsFor(type).forEach(decorator -> decorator.decorate(spec));
        return spec.build();
    }

    /**
     * For a FooFeature implementing ConfigurableFeature<FooConfig>, resolveType maps the type
     * variable to FooConfig and its raw class is returned.
     */
    static <C, T extends ConfigurableFeature<C>> Class<C> configTypeOf(Class<T> type) {
        return Types.cast(TypeToken.of(type).resolveType(ConfigurableFeature.class.getTypeParameters()[0]).getRawType());
    }

    /**
     * Mutable spec filled by the caller and the decorators, then turned into one proxy by build.
     */
    private class FeatureBuilder<T extends Feature> implements FeatureSpec {
        protected final Class<T> featureType;
        protected final FeatureState control;
        /**
         * Both start always-false so spec methods can OR conditions onto them; with nothing added,
         * the context never matches enabledWhen and the feature is never forced off.
         */
        private Predicate<FeatureContext> enabledWhen = ctx -> false;
        private Predicate<FeatureContext> disabledWhen = ctx -> false;
        private final Set<Class<? extends Feature>> dependencies = new HashSet<>();
        private final Set<Class<? extends Feature>> bindTo = new HashSet<>();
        /**
         * Null means no default condition was given, which computeEnabled treats as enabled.
         */
        @Nullable
        private Predicate<FeatureContext> defaultEnabled;
        private boolean stableOnly;
        protected boolean requestOverridable;
        protected boolean exposeToUi;
        private final FeatureContext context = DefaultFeatureRegistry.this::getInstance;

        private FeatureBuilder(Class<T> type) {
            featureType = type;
            // Global control is read here, before any spec method runs.
            this.control = featureController.control(type);
        }

        @Override
        public FeatureSpec defaultEnabledWhen(Predicate<? super FeatureContext> predicate) {
            // The first predicate is adapted with predicate::test to fit
            // Predicate<FeatureContext>; later ones are OR-ed on, so disabledByDefault() then
            // defaultEnabledIfEnabled(X) is enabled exactly when X is.
            defaultEnabled = defaultEnabled == null ? predicate::test : defaultEnabled.or(predicate);
            return this;
        }

        @Override
        public FeatureSpec disabledWhen(Predicate<? super FeatureContext> forceDisabled) {
            disabledWhen = disabledWhen.or(forceDisabled);
            return this;
        }

        @Override
        public FeatureSpec stableOnly() {
            stableOnly = true;
            return this;
        }

        @Override
        public FeatureSpec enabledFor(AppMode env, Audience audience) {
            enabledWhen = enabledWhen.or(EnvAudiencePredicate.forEnvAndAudience(env, audience));
            return this;
        }

        @Override
        public FeatureSpec enabledForEnvs(AppMode... envs) {
            for (AppMode env : envs) {
                enabledWhen = enabledWhen.or(EnvAudiencePredicate.forEnv(env));
            }
            return this;
        }

        @Override
        public FeatureSpec enabledForAudiences(Audience... audiences) {
            for (Audience audience : audiences) {
                enabledWhen = enabledWhen.or(EnvAudiencePredicate.forAudience(audience));
            }
            return this;
        }

        @Override
        public FeatureSpec disabledFor(AppMode env, Audience audience) {
            disabledWhen = disabledWhen.or(EnvAudiencePredicate.forEnvAndAudience(env, audience));
            return this;
        }

        @Override
        public FeatureSpec disabledForEnv(AppMode env) {
            disabledWhen = disabledWhen.or(EnvAudiencePredicate.forEnv(env));
            return this;
        }

        @Override
        public FeatureSpec disabledForAudience(Audience audience) {
            disabledWhen = disabledWhen.or(EnvAudiencePredicate.forAudience(audience));
            return this;
        }

        @Override
        public FeatureSpec disabledIfEnabled(Class<? extends Feature> feature) {
            // The other feature is looked up each time the predicate runs, so forced-disabled
            // checks made by the proxy at call time see its current state.
            disabledWhen = disabledWhen.or(ctx -> ctx.getFeature(feature).isEnabled());
            return this;
        }

        @Override
        public FeatureSpec defaultEnabledIfEnabled(Class<? extends Feature> feature) {
            return defaultEnabledWhen(ctx -> ctx.getFeature(feature).isEnabled());
        }

        @Override
        public FeatureSpec disabledIfDisabled(Class<? extends Feature> feature) {
            disabledWhen = disabledWhen.or(ctx -> !ctx.getFeature(feature).isEnabled());
            return this;
        }

        @Override
        public FeatureSpec bindTo(Class<? extends Feature> feature) {
            bindTo.add(feature);
            return this;
        }

        @Override
        public FeatureSpec requestOverridableIf(Function<? super RunMode, Boolean> function) {
            // The function is applied at once to the injected run mode and only its result is
            // kept; a later call overwrites an earlier one.
            requestOverridable = function.apply(mode);
            return this;
        }

        @Override
        public FeatureSpec exposeToUi() {
            exposeToUi = true;
            return this;
        }

        @Override
        public FeatureSpec dependsOn(Class<? extends Feature> feature) {
            dependencies.add(feature);
            return this;
        }

        /**
         * The first rule that applies decides: bound features, then forced off or globally
         * DISABLED, then globally ENABLED, then the unstable check, then the default condition.
         */
        protected boolean computeEnabled() {
            if (!bindTo.isEmpty()) {
                // Groups bound features by isEnabled: with A and B both enabled only the true key
                // exists and the result is true, while A enabled and B disabled gives two keys and
                // throws.
                ImmutableListMultimap<Boolean, ? extends Feature> indexed = Multimaps.index(Iterables.transform(bindTo, context::getFeature), Feature::isEnabled);
                if (indexed.keySet().size() > 1) {
                    throw new IllegalStateException("Mixed state bindTo enabledness: " + indexed);
                }
                return indexed.get(false).isEmpty();
            } else if (isForcedDisabled() || control == FeatureState.DISABLED) {
                return false;
            } else if (control == FeatureState.ENABLED) {
                return true;
            } else if (stableOnly && !mode.unstableAllowed && !unstableFeatureController.isAllowUnstableFeatures()) {
                return false;
            } else {
                return defaultEnabled == null || defaultEnabled.test(context);
            }
        }

        /**
         * This result is handed to the proxy as its optional flag and also gates per-request
         * overrides.
         */
        boolean isEnabledWhen() {
            return !isForcedDisabled() && enabledWhen.test(context);
        }

        /**
         * Per-request path: forced off gives false; outside enabledWhen or with DEFAULTED
         * contextual control the build-time value is returned; otherwise ENABLED gives true and
         * DISABLED false.
         */
        protected Supplier<Boolean> enabledSupplier(boolean defaultEnabled) {
            if (requestOverridable) {
                return () -> {
                    if (isForcedDisabled()) {
                        return false;
                    }
                    if (!isEnabledWhen()) {
                        return defaultEnabled;
                    }
                    FeatureState contextualControl = contextualFeatureController.control(featureType);
                    if (contextualControl == FeatureState.DEFAULTED) {
                        return defaultEnabled;
                    }
                    return contextualControl == FeatureState.ENABLED;
                };
            } else {
                return () -> defaultEnabled;
            }
        }

        /**
         * A disabled feature must be stableOnly, forced off or matched by an enabled condition; so
         * a feature with no enabled conditions must resolve enabled or this throws.
         */
        private void checkRequired() {
            if (!stableOnly && !isEnabledWhen() && !isForcedDisabled()) {
                throw new IllegalStateException("Feature " + featureType.getName() + " is required for env " + mode.env + " and audience " + mode.audience);
            }
        }

        private boolean isForcedDisabled() {
            return disabledWhen.test(context);
        }

        private T build() {
            // Resolving first makes dependency and required-feature failures surface before a
            // proxy exists.
            boolean enabled = resolveEnabled();
            return newProxy(new Feature.FeatureProxyHandler(featureType, isEnabledWhen(), requestOverridable, exposeToUi, enabledSupplier(enabled)));
        }

        boolean resolveEnabled() {
            // An enabled feature needs every dependsOn feature, fetched from the injector, to be
            // enabled too; a disabled one goes through checkRequired instead.
            boolean enabled = computeEnabled();
            if (enabled) {
                for (Class<? extends Feature> dependency : dependencies) {
                    Feature feature = getInstance(Key.get(dependency));
                    if (!feature.isEnabled()) {
                        throw new IllegalStateException(featureType.getSimpleName() + " depends on disabled " + feature.featureClass().getSimpleName());
                    }
                }
            } else {
                checkRequired();
            }
            return enabled;
        }

        protected T newProxy(InvocationHandler handler) {
            // The proxy implements only featureType and is defined in the thread's context class
            // loader, which must be able to see that type.
            return Types.cast(Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{featureType}, handler));
        }
    }

    /**
     * Adds an injected config and a config predicate; each overridden spec method delegates to the
     * parent and narrows the return type for chaining.
     */
    private final class ConfigurableFeatureBuilder<C, T extends ConfigurableFeature<C>> extends FeatureBuilder<T> implements ConfigurableFeatureSpec<C> {

        private final C config;
        private BiFunction<? super RunMode, ? super C, Boolean> configPredicate = (mode, config) -> true;

        private ConfigurableFeatureBuilder(Class<T> type, Class<C> configType) {
            super(type);
            // The config is fetched when the builder is made, before the caller's action runs.
            config = getInstance(Key.get(configType));
        }

        @Override
        public ConfigurableFeatureSpec<C> enabledWhenConfig(Predicate<? super C> predicate) {
            // Ignores the run mode; like the two-argument form it replaces any earlier config
            // predicate rather than combining with it.
            return enabledWhenConfig((mode, config) -> predicate.test(config));
        }

        @Override
        public ConfigurableFeatureSpec<C> enabledWhenConfig(BiFunction<? super RunMode, ? super C, Boolean> predicate) {
            configPredicate = predicate;
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> defaultEnabledWhen(Predicate<? super FeatureContext> defaultEnabled) {
            super.defaultEnabledWhen(defaultEnabled);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> disabledWhen(Predicate<? super FeatureContext> forceDisabled) {
            super.disabledWhen(forceDisabled);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> stableOnly() {
            super.stableOnly();
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> enabledFor(AppMode env, Audience audience) {
            super.enabledFor(env, audience);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> enabledForEnvs(AppMode... env) {
            super.enabledForEnvs(env);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> enabledForAudiences(Audience... audiences) {
            super.enabledForAudiences(audiences);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> disabledFor(AppMode env, Audience audience) {
            super.disabledFor(env, audience);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> disabledForEnv(AppMode env) {
            super.disabledForEnv(env);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> disabledForAudience(Audience audience) {
            super.disabledForAudience(audience);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> disabledIfEnabled(Class<? extends Feature> feature) {
            super.disabledIfEnabled(feature);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> defaultEnabledIfEnabled(Class<? extends Feature> feature) {
            super.defaultEnabledIfEnabled(feature);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> disabledIfDisabled(Class<? extends Feature> feature) {
            super.disabledIfDisabled(feature);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> bindTo(Class<? extends Feature> feature) {
            super.bindTo(feature);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> requestOverridableIf(Function<? super RunMode, Boolean> function) {
            super.requestOverridableIf(function);
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> exposeToUi() {
            super.exposeToUi();
            return this;
        }

        @Override
        public ConfigurableFeatureSpec<C> dependsOn(Class<? extends Feature> feature) {
            super.dependsOn(feature);
            return this;
        }

        @Override
        protected boolean computeEnabled() {
            // The AND lets a config predicate only turn a feature off, and it is not evaluated
            // when the inherited rules already give false.
            return super.computeEnabled() && configPredicate.apply(mode, config);
        }

        private T build() {
            boolean enabled = resolveEnabled();
            return newProxy(new ConfigurableFeature.ProxyHandler(featureType, config, isEnabledWhen(), requestOverridable, exposeToUi, enabledSupplier(enabled)));
        }
    }

    /**
     * A null env or audience matches any value; the raw Predicate type is why test casts its
     * argument.
     */
    private static final class EnvAudiencePredicate implements Predicate {

        private final AppMode env;
        private final Audience audience;

        static EnvAudiencePredicate forEnv(AppMode env) {
            return new EnvAudiencePredicate(env, null);
        }

        static EnvAudiencePredicate forAudience(Audience audience) {
            return new EnvAudiencePredicate(null, audience);
        }

        static EnvAudiencePredicate forEnvAndAudience(AppMode env, Audience audience) {
            return new EnvAudiencePredicate(env, audience);
        }

        private EnvAudiencePredicate(AppMode env, Audience audience) {
            this.env = env;
            this.audience = audience;
        }

        /**
         * Example: forEnv(E) matches every audience in env E, while forEnvAndAudience(E, A) needs
         * both to equal the run mode's values.
         */
        public boolean matches(FeatureContext ctx) {
            return (env == null || env == ctx.getMode().env)
                    && (audience == null || audience == ctx.getMode().audience);
        }

        @Override
        public boolean test(Object ctx) {
            return matches((FeatureContext) ctx);
        }
    }


}
