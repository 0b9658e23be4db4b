/*
 * Holds the node's file configuration in memory and guards its one-time load from the
 * configuration store and each later update. load retries failed reads until stopped or out of
 * attempts, runs the caller's action on the loaded model, then publishes it through a promise that
 * getConfig resolves from. update waits for that promise, persists the changed model, swaps the
 * in-memory copy and runs a commit operation. A throttle of size one makes the load and each
 * update run one at a time.
 */
package com.torronix.buildcache.node.config;

import com.torronix.buildcache.common.config.RetryConfig;
import com.torronix.buildcache.common.backoff.BackoffStrategy;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.store.ConfigurationStore;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;

import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.Throttle;
import ratpack.exec.util.Promised;
import ratpack.exec.util.retry.AttemptRetryPolicy;
import ratpack.exec.util.retry.IndexedDelay;
import ratpack.func.Action;
import ratpack.util.Exceptions;

@Singleton
final class NodeConfigHolder {

    private static final Logger log = LoggerFactory.getLogger(NodeConfigHolder.class);

    private final ConfigurationStore configDao;

    /**
     * Latest saved model; it stays null until the first successful load, which is what isLoaded
     * checks.
     */
    private final AtomicReference<NodeConfigurationFileModel_5> config = new AtomicReference<>();
    /**
     * Completed once, with the reference itself rather than a snapshot, so each getConfig call
     * returns whatever update last stored.
     */
    private final Promised<AtomicReference<NodeConfigurationFileModel_5>> configPromise = new Promised<>();
    private final AtomicBoolean stopRequested = new AtomicBoolean();
    private final Throttle throttle = Throttle.ofSize(1);
    private volatile boolean initialised;

    /**
     * Number of the latest failed attempt while loading is being retried; reset to null after a
     * successful load.
     */
    @Nullable
    private RetryConfig loadFailure;

    @Inject
    NodeConfigHolder(ConfigurationStore configDao) {
        this.configDao = configDao;
    }

    Promise<NodeConfigurationFileModel_5> load(Action<? super NodeConfigurationFileModel_5> with) {
        return Promise
            .flatten(() -> {
                if (initialised) {
                    throw new IllegalStateException("already initialised");
                }
                // Set before the store is read, so a second load call fails even while the first
                // is still retrying or after it has failed.
                initialised = true;
                // The caller's action runs before the model is published, so code waiting on
                // getConfig sees its effects; an exception from the action counts as a failed
                // attempt and is retried as well.
                return configDao
                    .load()
                    .next(with)
                    .next(loaded -> {
                        config.set(loaded);
                        configPromise.success(config);
                    })
                    .retryIf(
                        error -> !stopRequested.get(),
                        createRetryPolicy(),
                        (attempt, failure) -> {
                            loadFailure = ValueType.build(RetryConfig.class, builder -> builder.setRetries(attempt));
                            log.error("Failed to load configuration on attempt # {}", attempt, failure);
                        }
                    )
                    .next(ignored -> loadFailure = null)
                    .mapError(
                        (Throwable error) -> {
                            // Reached once retrying ends, because stop was requested or the policy
                            // ran out of attempts; failing configPromise releases every getConfig
                            // waiter with the error instead of leaving them pending.
                            log.error("Failed to load node config", error);
                            IllegalStateException wrapped = new IllegalStateException("failed to load node config", error);
                            configPromise.error(wrapped);
                            throw Exceptions.toException(wrapped);
                        }
                    );
            })
            .throttled(throttle);
    }

    /**
     * Only prevents further retries; an already loaded model stays in place.
     */
    void stop() {
        stopRequested.set(true);
    }

    boolean isLoaded() {
        return config.get() != null;
    }

    /**
     * Waits for the loaded model, so updates issued before loading completes queue behind it. The
     * in-memory copy is replaced only after save succeeds, and onCommit runs only after that; the
     * promise yields the updated model.
     */
    Promise<NodeConfigurationFileModel_5> update(
        Function<NodeConfigurationFileModel_5, NodeConfigurationFileModel_5> update,
        Function<NodeConfigurationFileModel_5, Operation> onCommit
    ) {
        return Promise
            .flatten(() ->
                getConfig()
                    .map(update::apply)
                    .nextOp(configDao::save)
                    .next(config::set)
                    .nextOp(onCommit::apply)
            )
            .throttled(throttle);
    }

    /**
     * Fails with the wrapped load error if loading gave up.
     */
    Promise<NodeConfigurationFileModel_5> getConfig() {
        return configPromise.promise().map(AtomicReference::get);
    }

    private static AttemptRetryPolicy createRetryPolicy() {
        // Allows at most 100 attempts, taking the delay before each from this backoff strategy by
        // attempt index; Exceptions.uncheck rethrows any checked exception from building the
        // policy as unchecked.
        BackoffStrategy retryDelayCalculator = BackoffStrategy.exponential(
            Duration.ofSeconds(3),
            Duration.ofMillis(100)
        );
        return Exceptions.uncheck(() ->
            AttemptRetryPolicy.of(policySpec ->
                policySpec
                    .maxAttempts(100)
                    .delay(IndexedDelay.of(retryDelayCalculator::calculate))
            )
        );
    }

    /**
     * Empty before the first failure and again after a successful load.
     */
    public Optional<RetryConfig> getLoadFailure() {
        return Optional.ofNullable(loadFailure);
    }
}
