/*
 * Builder contract for one feature's enabled rules; the default methods are shortcuts over the
 * abstract ones.
 */
package com.torronix.ratpack.feature;

import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.appmeta.mode.RunMode;

import java.util.function.Function;
import java.util.function.Predicate;

public interface FeatureSpec {

    FeatureSpec defaultEnabledWhen(Predicate<? super FeatureContext> predicate);

    /**
     * Adds an always-true default condition, so the default rule enables the feature whatever
     * other default conditions say.
     */
    default FeatureSpec enabledByDefault() {
        return defaultEnabledWhen(__ -> true);
    }

    /**
     * Adds an always-false condition; since conditions are OR-ed, any other default condition can
     * still enable the feature.
     */
    default FeatureSpec disabledByDefault() {
        return defaultEnabledWhen(__ -> false);
    }

    /**
     * Forces the feature off through disabledWhen, which is checked before the global control.
     */
    default FeatureSpec disabled() {
        return disabledWhen(ctx -> true);
    }

    FeatureSpec disabledWhen(Predicate<? super FeatureContext> predicate);

    FeatureSpec stableOnly();

    FeatureSpec enabledFor(AppMode env, Audience audience);

    FeatureSpec enabledForEnvs(AppMode... envs);

    FeatureSpec enabledForAudiences(Audience... audiences);

    /**
     * Adds one enabled condition for each AppMode value.
     */
    default FeatureSpec enabledInAllEnvs() {
        return enabledForEnvs(AppMode.values());
    }

    FeatureSpec disabledFor(AppMode env, Audience audience);

    FeatureSpec disabledForEnv(AppMode env);

    FeatureSpec disabledForAudience(Audience audience);

    FeatureSpec disabledIfEnabled(Class<? extends Feature> feature);

    FeatureSpec defaultEnabledIfEnabled(Class<? extends Feature> feature);

    FeatureSpec disabledIfDisabled(Class<? extends Feature> feature);

    FeatureSpec bindTo(Class<? extends Feature> feature);

    FeatureSpec requestOverridableIf(Function<? super RunMode, Boolean> function);

    FeatureSpec exposeToUi();

    FeatureSpec dependsOn(Class<? extends Feature> feature);

}
