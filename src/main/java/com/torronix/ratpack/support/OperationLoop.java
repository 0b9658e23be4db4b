/*
 * Runs operations one after another, pulling each from a Source promise until it yields an empty
 * Optional or the CancellationToken reports cancelled. The static factories adapt an iterator, an
 * Iterable of items with a work function, a list of operations, a supplier or a repeating boolean
 * promise into a Source, and toOperation starts the step chain. Position lives in whatever the
 * factory captures, such as an iterator or Ref, so a loop built from an iterator continues where
 * it stopped rather than starting over.
 */
package com.torronix.ratpack.support;

import com.torronix.enterprise.util.ref.Ref;
import com.torronix.ratpack.cancellation.CancellationToken;
import com.torronix.ratpack.util.EmptyPromises;

import java.util.Iterator;
import java.util.Optional;
import java.util.function.Supplier;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.func.Function;

public final class OperationLoop {

    private final CancellationToken cancellationToken;
    private final Source next;

    private OperationLoop(CancellationToken cancellationToken, Source next) {
        this.cancellationToken = cancellationToken;
        this.next = next;
    }

    public static OperationLoop of(CancellationToken cancellationToken, Source next) {
        return new OperationLoop(cancellationToken, next);
    }

    public static OperationLoop of(Source next) {
        return of(CancellationToken.none(), next);
    }

    public static Operation run(Source next) {
        return of(next).toOperation();
    }

    /**
     * The same promise is subscribed again on each pass. Each result is passed to notDone::set,
     * and the loop ends once notDone reads false.
     */
    public static Operation runWhileNotDone(CancellationToken cancellationToken, Promise<Boolean> next) {
        // Starts true, so next is subscribed at least once even if its first result is false.
        Ref<Boolean> notDone = Ref.of(true);

        return run(
            cancellationToken,
            () -> Promise.sync(() -> {
                if (notDone.get()) {
                    return Optional.of(next.operation(notDone::set));
                } else {
                    return Optional.empty();
                }
            })
        );
    }

    public static Operation run(CancellationToken cancellationToken, Source next) {
        return of(cancellationToken, next).toOperation();
    }

    public static <T> OperationLoop ofEach(Iterable<T> things, Function<? super T, Operation> work) {
        return ofIterator(things.iterator(), work);
    }

    public static <T> OperationLoop ofIterator(Iterator<T> iterator, Function<? super T, Operation> work) {
        // toFunction lets the work be applied inside the lambda without declaring a checked
        // exception.
        java.util.function.Function<? super T, Operation> function = work.toFunction();

        // A null from work becomes an empty Optional through ofNullable and ends the loop; the
        // cancellation overloads below rely on this.
        return of(() ->
            iterator.hasNext()
                ? Promise.value(Optional.ofNullable(function.apply(iterator.next())))
                : EmptyPromises.empty()
        );
    }

    public static <T> OperationLoop ofEach(Iterable<T> things, Function<? super T, Operation> work, CancellationToken cancellationToken) {
        // Same as the token-first overload, with the arguments reordered.
        return ofEach(cancellationToken, things, work);
    }

    public static <T> OperationLoop ofEach(CancellationToken cancellationToken, Iterable<T> things, Function<? super T, Operation> work) {
        // Once cancelled, the next item's work returns null and the loop ends without error; with
        // five items and cancellation during item 2, items 3 to 5 never run.
        return ofEach(things, t -> cancellationToken.isCancelled() ? null : work.apply(t));
    }

    public static <T> Operation runEach(CancellationToken cancellationToken, Iterable<T> things, Function<? super T, Operation> work) {
        // Same null-on-cancel rule as ofEach, but returns the Operation directly.
        return ofEach(things, t -> cancellationToken.isCancelled() ? null : work.apply(t)).toOperation();
    }

    public static <T> OperationLoop ofEach(Iterable<T> things, CancellationToken cancellationToken, Function<? super T, Operation> work) {
        return ofEach(things, t -> {
            // Here cancellation is checked with throwIfCancelled before each item instead of by
            // returning null.
            cancellationToken.throwIfCancelled();
            return work.apply(t);
        });
    }

    public static <T> OperationLoop ofIterator(Iterator<T> things, CancellationToken cancellationToken, Function<? super T, Operation> work) {
        return ofIterator(things, t -> {
            cancellationToken.throwIfCancelled();
            return work.apply(t);
        });
    }

    public static <T> Operation runEach(Iterable<T> things, Function<? super T, Operation> work) {
        return ofEach(things, work).toOperation();
    }

    public static Operation runFrom(Supplier<? extends Optional<Operation>> factory) {
        // The cast fixes the wildcard from the supplier's type to the Optional<Operation> that
        // Source must return.
        return of(() -> Promise.value((Optional<Operation>) factory.get())).toOperation();
    }

    public static OperationLoop ofOperations(Iterable<Operation> src) {
        return ofOperations(src, CancellationToken.none());
    }

    public static OperationLoop ofOperations(final Iterable<Operation> src, CancellationToken cancellationToken) {
        // The iterator is taken once here, so the operations are consumed as the loop runs.
        Iterator<Operation> it = src.iterator();

        return of(() ->
            Promise.value(
                !cancellationToken.isCancelled() && it.hasNext()
                    ? Optional.of(it.next())
                    : Optional.empty()
            )
        );
    }

    public static Operation runOperations(CancellationToken cancellationToken, Iterable<Operation> operations) {
        return ofOperations(operations, cancellationToken).toOperation();
    }

    public Operation toOperation() {
        // Nothing runs until the returned Operation executes; execution calls step once to start
        // the chain.
        return Operation.of(this::step);
    }

    // Runs the next operation from the source, then repeats until the source is empty or the loop is cancelled
    private void step() {
        // Cancellation is checked only between operations: a running operation is not interrupted,
        // and a cancelled loop completes without error.
        if (!cancellationToken.isCancelled()) {
            // An empty Optional chains nothing and ends the loop; otherwise step runs again only
            // after op completes, so operations never overlap, and a failing op never reaches step
            // again.
            next.get().then(opOpt ->
                opOpt.ifPresent(op ->
                    op.then(this::step)
                )
            );
        }
    }

    /**
     * Called once per pass, after the previous operation has completed; returning an empty
     * Optional ends the loop.
     */
    public interface Source {
        Promise<Optional<Operation>> get();
    }

}
