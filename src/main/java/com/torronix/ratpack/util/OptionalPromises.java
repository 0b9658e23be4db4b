package com.torronix.ratpack.util;

import java.util.Optional;

import ratpack.exec.Promise;
import ratpack.func.Factory;
import ratpack.func.Function;

/**
 * Functions over promises of Optional, for use with {@link Promise#apply(Function)}.
 */
public final class OptionalPromises {

    private OptionalPromises() {
    }

    /**
     * A present value is mapped through ifPresent; an empty one gives the orElse value.
     */
    public static <T, R> Function<Promise<Optional<T>>, Promise<R>> flatMapOrElse(Factory<? extends R> orElse, Function<? super T, ? extends Promise<R>> ifPresent) {
        return promise -> promise.flatMap(optional ->
            optional.isPresent() ? ifPresent.apply(optional.get()) : Promise.value(orElse.create())
        );
    }
}
