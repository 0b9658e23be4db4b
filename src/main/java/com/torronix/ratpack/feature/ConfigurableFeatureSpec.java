/*
 * Builder for a configurable feature's rules, typed by its config class C. Besides the two config
 * rules, it re-declares FeatureSpec builder methods with a ConfigurableFeatureSpec<C> return type,
 * so a chain such as spec.stableOnly().enabledWhenConfig(c -> ...) still compiles after an
 * inherited call.
 */
package com.torronix.ratpack.feature;

import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.appmeta.mode.RunMode;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The spec of a configurable feature: the feature rules, plus a rule on the feature's config that
 * can only turn the feature off.
 */
public interface ConfigurableFeatureSpec<C> extends FeatureSpec {

    /**
     * The predicate sees only the feature's config object; returning false keeps the feature off.
     */
    ConfigurableFeatureSpec<C> enabledWhenConfig(Predicate<? super C> predicate);

    /**
     * Like the Predicate form, but with the current RunMode passed alongside the config, for rules
     * that differ by mode.
     */
    ConfigurableFeatureSpec<C> enabledWhenConfig(BiFunction<? super RunMode, ? super C, Boolean> predicate);

    /**
     * Each override from here on adds no behaviour of its own; it only narrows the return type for
     * chaining.
     */
    @Override
    ConfigurableFeatureSpec<C> defaultEnabledWhen(Predicate<? super FeatureContext> predicate);

    @Override
    ConfigurableFeatureSpec<C> disabledWhen(Predicate<? super FeatureContext> predicate);

    @Override
    ConfigurableFeatureSpec<C> stableOnly();

    @Override
    ConfigurableFeatureSpec<C> enabledFor(AppMode env, Audience audience);

    @Override
    ConfigurableFeatureSpec<C> enabledForEnvs(AppMode... envs);

    @Override
    ConfigurableFeatureSpec<C> enabledForAudiences(Audience... audiences);

    @Override
    ConfigurableFeatureSpec<C> disabledFor(AppMode env, Audience audience);

    @Override
    ConfigurableFeatureSpec<C> disabledForEnv(AppMode env);

    @Override
    ConfigurableFeatureSpec<C> disabledForAudience(Audience audience);

    @Override
    ConfigurableFeatureSpec<C> disabledIfEnabled(Class<? extends Feature> feature);

    @Override
    ConfigurableFeatureSpec<C> defaultEnabledIfEnabled(Class<? extends Feature> feature);

    @Override
    ConfigurableFeatureSpec<C> disabledIfDisabled(Class<? extends Feature> feature);

    @Override
    ConfigurableFeatureSpec<C> bindTo(Class<? extends Feature> feature);

    @Override
    ConfigurableFeatureSpec<C> requestOverridableIf(Function<? super RunMode, Boolean> function);

    @Override
    ConfigurableFeatureSpec<C> exposeToUi();

    @Override
    ConfigurableFeatureSpec<C> dependsOn(Class<? extends Feature> feature);
}
