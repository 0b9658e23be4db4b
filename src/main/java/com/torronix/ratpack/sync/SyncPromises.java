package com.torronix.ratpack.sync;

import ratpack.exec.ExecController;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.Result;
import ratpack.exec.internal.DefaultExecController;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Runs promises to completion from code outside of any Ratpack execution, such as the command line.
 * Each call runs the promise in a new execution on its own short-lived execution controller and blocks
 * the calling thread until it completes. A failure is rethrown as the original exception.
 */
public final class SyncPromises {

    private SyncPromises() {
    }

    public static <T> T await(Promise<T> promise) {
        CompletableFuture<Result<T>> result = new CompletableFuture<>();
        try (ExecController controller = new DefaultExecController(1)) {
            controller.fork()
                .onError(e -> result.complete(Result.error(e)))
                .start(execution -> promise.result(result::complete));
            Result<T> completed = join(result);
            if (completed.isError()) {
                throw SyncPromises.<RuntimeException>rethrow(completed.getThrowable());
            }
            return completed.getValue();
        }
    }

    public static void await(Operation operation) {
        await(operation.promise());
    }

    private static <T> Result<T> join(CompletableFuture<Result<T>> future) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (ExecutionException e) {
                    return Result.error(e.getCause());
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
