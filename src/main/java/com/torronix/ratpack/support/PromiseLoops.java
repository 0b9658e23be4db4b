/*
 * Sequential promise loops built on OperationLoop, with the state between steps held in Ref
 * holders: foldSequentially threads an accumulator through each element, iterateUntil repeats work
 * while a predicate accepts its output, and sumAll is a fold that adds longs.
 */
package com.torronix.ratpack.support;

import com.torronix.enterprise.util.ref.Ref;

import java.util.Optional;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.func.BiFunction;
import ratpack.func.Function;
import ratpack.func.Predicate;

public final class PromiseLoops {
    /**
     * Folds over things sequentially.
     */
    public static <T, R> Promise<R> foldSequentially(R initial, Iterable<T> things, BiFunction<? super T, ? super R, ? extends Promise<R>> function) {
        // Each step's result is stored in ref before the next element runs, so the function always
        // sees the previous accumulator; an empty iterable yields initial unchanged.
        Ref<R> ref = Ref.of(initial);
        return OperationLoop.ofEach(things, t ->
                function.apply(t, ref.get()).operation(ref::set)
        ).toOperation().map(ref::get);
    }

    public static <I, O> Promise<O> iterateUntil(
            I initial,
            Function<? super I, ? extends Promise<O>> work,
            Predicate<? super O> shouldContinue,
            Function<? super O, ? extends I> toInput) {

        Ref<I> inputRef = Ref.of(initial);
        Ref<O> outputRef = Ref.empty();
        Operation process = Operation.of(() ->
                work.apply(inputRef.get()).then(outputRef::set)
        );

        // The first pass runs process with no output yet; later passes continue only while
        // shouldContinue accepts the last output, feeding toInput of it back in, and the final
        // output becomes the result.
        return OperationLoop.run(() -> Promise.sync(() -> {
            if (outputRef.isEmpty()) {
                return Optional.of(process);
            } else {
                O output = outputRef.get();
                if (shouldContinue.apply(output)) {
                    inputRef.set(toInput.apply(output));
                    return Optional.of(process);
                }
            }
            return Optional.empty();
        })).map(outputRef::get);
    }

    public static <T> Promise<Long> sumAll(Iterable<T> things, Function<? super T, ? extends Promise<Long>> function) {
        return foldSequentially(0L, things, (t, r) -> function.apply(t).map(i -> r + i));
    }

    private PromiseLoops() {
    }
}
