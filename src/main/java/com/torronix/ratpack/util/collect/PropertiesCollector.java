/*
 * Helpers that create a collection, pass its map or builder to a caller's block, and return the
 * result. collect returns a LinkedHashMap that can still be changed afterwards. buildMap and
 * buildList return Guava immutable collections. filterAndTransform walks the iterable once,
 * keeping the items the predicate accepts and mapping each one, in iteration order.
 */
package com.torronix.ratpack.util.collect;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Builds collections from a block that fills them.
 */
public final class PropertiesCollector {

    private PropertiesCollector() {
    }

    /**
     * A mutable map filled by the block, in insertion order.
     */
    public static <K, V> Map<K, V> collect(Consumer<? super Map<K, V>> block) {
        Map<K, V> map = new LinkedHashMap<>();
        block.accept(map);
        return map;
    }

    /**
     * Guava's builder throws on build if the block put the same key twice.
     */
    public static <K, V> ImmutableMap<K, V> buildMap(Consumer<? super ImmutableMap.Builder<K, V>> block) {
        ImmutableMap.Builder<K, V> builder = ImmutableMap.builder();
        block.accept(builder);
        return builder.build();
    }

    public static <T> ImmutableList<T> buildList(Consumer<? super ImmutableList.Builder<T>> block) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        block.accept(builder);
        return builder.build();
    }

    public static <F, T> ImmutableList<T> transform(Iterable<? extends F> items, Function<? super F, ? extends T> function) {
        // The predicate accepts every item, so the result has one mapped element per input, in
        // order.
        return filterAndTransform(items, item -> true, function);
    }

    public static <F, T> ImmutableList<T> filterAndTransform(Iterable<? extends F> items, Predicate<? super F> filter, Function<? super F, ? extends T> function) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (F item : items) {
            if (filter.test(item)) {
                // Guava's builder rejects null, so a function that returns null makes this throw.
                builder.add(function.apply(item));
            }
        }
        return builder.build();
    }
}
