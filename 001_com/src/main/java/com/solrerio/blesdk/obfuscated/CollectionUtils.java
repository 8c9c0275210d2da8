package com.solrerio.blesdk.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers of the SDK phases (their required resources) and of the app's converters.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * A new list holding the items of first, then those of other (ListsKt.combine over any collections).
     */
    public static <T> ArrayList<T> combine(Collection<? extends T> first, Collection<? extends T> other) {
        return ListsKt.combine(new ArrayList<T>(first), new ArrayList<T>(other));
    }

    public static <T> ArrayList<T> merge(Collection<? extends T> first, Collection<? extends T> other) {
        return combine(first, other);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The largest item, or null for an empty list.
     */
    public static <T extends Comparable<? super T>> T max(Collection<? extends T> collection) {
        T max = null;
        for (T item : collection) {
            if (max == null || item.compareTo(max) > 0) {
                max = item;
            }
        }
        return max;
    }

    public static <T> List<T> toList(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }
}
