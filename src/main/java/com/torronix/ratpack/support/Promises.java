/*
 * Promise helpers that turn outcomes into Result values, adapt a CompletionStage, retry a value
 * until a predicate rejects it or a timeout passes, and run a retried recovery operation when a
 * promise fails before passing the original error on. Most of them wrap the upstream in their own
 * Downstream, which decides what reaches the real downstream.
 */
package com.torronix.ratpack.support;

import java.time.Duration;
import java.util.concurrent.CompletionStage;

import org.slf4j.Logger;

import ratpack.exec.Downstream;
import ratpack.exec.Execution;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.Result;
import ratpack.exec.Upstream;
import ratpack.exec.util.retry.AttemptRetryPolicy;
import ratpack.func.Factory;
import ratpack.func.Function;
import ratpack.func.Predicate;

import com.torronix.enterprise.util.lang.ByteSizeMath;

public final class Promises {

    /**
     * An error from p is delivered as a successful Result.error, so callers inspect the outcome
     * instead of handling a failure; completion without a value still passes on as complete.
     */
    public static <T> Promise<Result<T>> toResult(Promise<T> p) {
        return p.transform(up -> down -> up.connect(new Downstream<T>() {
            @Override
            public void success(T value) {
                down.success(Result.success(value));
            }

            @Override
            public void error(Throwable throwable) {
                down.success(Result.error(throwable));
            }

            @Override
            public void complete() {
                down.complete();
            }
        }));
    }

    /**
     * supplier.create() runs only inside the async callback, so a stage is created when the
     * promise is subscribed, and whenComplete routes its value or error into the downstream.
     */
    public static  <T> Promise<T> fromCompletionStage(Factory<? extends CompletionStage<T>> supplier) {
        return Promise.flatten(() -> Promise.async(downstream -> supplier.create().whenComplete((value, error) -> {
            if (error == null) {
                downstream.success(value);
            } else {
                downstream.error(error);
            }
        })));
    }

    /**
     * A zero timeout means retry with no time limit; wait is slept before each new attempt.
     */
    public static <T> Function<Promise<T>, Promise<T>> retryWithTimeout(Duration timeout, Duration wait, Predicate<? super T> retryIf) {
        return in -> in.transform(up -> down -> up.connect(new RetryDownstream<>(up, down, retryIf, timeout, wait)));
    }

    private static class RetryDownstream<T> implements Downstream<T> {

        private final Upstream<? extends T> upstream;
        private final Downstream<? super T> downstream;
        private final Predicate<? super T> shouldRetry;
        private final Duration timeout;
        private final Duration wait;
        /**
         * Captured once when the downstream is built, so the timeout spans all attempts rather
         * than each one.
         */
        private final long startNanos = System.nanoTime();

        private RetryDownstream(Upstream<? extends T> up, Downstream<? super T> down, Predicate<? super T> shouldRetry, Duration timeout, Duration wait) {
            this.upstream = up;
            this.downstream = down;
            this.shouldRetry = shouldRetry;
            this.timeout = timeout;
            this.wait = wait;
        }

        @Override
        public void success(T value) {
            try {
                // A retry sleeps for wait and then reconnects this same object to the upstream.
                // Example: timeout 10s, wait 1s, a rejected value at 4s elapsed is retried, while
                // one at 10s is passed on as is. If the predicate throws, the throwable goes
                // downstream as an error.
                if (shouldRetry.apply(value) && (timeout.isZero() || ByteSizeMath.isLessThan(elapsed(), timeout))) {
                    Execution.sleep(wait).then(() -> upstream.connect(this));
                } else {
                    downstream.success(value);
                }
            } catch (Throwable e) {
                downstream.error(e);
            }
        }

        private Duration elapsed() {
            return Duration.ofNanos(System.nanoTime() - startNanos);
        }

        @Override
        public void error(Throwable throwable) {
            downstream.error(throwable);
        }

        @Override
        public void complete() {
            downstream.complete();
        }
    }

    /**
     * A success of in passes through; if in fails, operation runs with logged retries, and the
     * original error is still what goes downstream, with any recovery failure attached as
     * suppressed.
     */
    public static <T> Function<Promise<T>, Promise<T>> retryThenRecover(int attempts, Logger logger, String description, Operation operation) {
        return in -> in.apply(Promises.onErrorRun(originalError ->
                operation
                        .promise()
                        .to(retryLogged(attempts, logger, description))
        ));
    }

    /**
     * maxAttempts counts every try including the first; each failed attempt is logged with its
     * number, and the final failure is logged as giving up.
     */
    private static Function<Promise<Void>, Operation> retryLogged(int attempts, Logger logger, String description) {
        return in -> in
                .retry(
                        AttemptRetryPolicy.of(p -> p.maxAttempts(attempts)),
                        (i, e) -> logger.warn("Retrying after attempt {} of {} failed", i, description, e)
                )
                .operation()
                .mapError(onErrorError -> logger.warn("Giving up after {} failed", description, onErrorError));
    }

    public static final Promise<Boolean> TRUE = Promise.value(true);
    public static final Promise<Boolean> FALSE = Promise.value(false);

    /**
     * If the upstream emits an error, execute the given `Operation` before passing that error downstream.
     * <p>
     * If [f1] throws, or the `Operation` emits an error, that error is
     * [suppressed][Throwable.addSuppressed] by the upstream error, which is still the one passed downstream.
     */
    private static <T> Function<Promise<T>, Promise<T>> onErrorRun(Function<? super Throwable, ? extends Operation> f1) {
        return in -> in.transform(up -> down -> up.connect(new Downstream<T>() {
            @Override
            public void success(T value) {
                down.success(value);
            }

            @Override
            public void error(Throwable originalError) {
                Operation operation;
                try {
                    operation = f1.apply(originalError);
                } catch (Throwable newError) {
                    // A throwable cannot suppress itself, so the same object is not added;
                    // originalError is passed on either way.
                    if (newError != originalError) {
                        originalError.addSuppressed(newError);
                    }
                    down.error(originalError);
                    return;
                }
                // The downstream gets the error only after the operation finishes, so the recovery
                // completes before the failure propagates.
                operation.onError(newError -> {
                    if (newError != originalError) {
                        originalError.addSuppressed(newError);
                    }
                    down.error(originalError);
                }).then(() -> down.error(originalError));
            }

            @Override
            public void complete() {
                down.complete();
            }
        }));
    }

    private Promises() {
    }
}
