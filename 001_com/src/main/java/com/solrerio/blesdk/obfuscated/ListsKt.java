/*
 * Joins two lists into a new ArrayList and leaves both inputs unchanged.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ListsKt {

    public static final <T> ArrayList<T> combine(ArrayList<T> first, ArrayList<T> other) {
        Intrinsics.checkParameterIsNotNull(first, "$this$combine");
        Intrinsics.checkParameterIsNotNull(other, "other");
        // Elements of first come before those of other, and duplicates are kept: [1,2] and [2]
        // give [1,2,2].
        ArrayList<T> newList = new ArrayList<>(first);
        newList.addAll(other);
        return newList;
    }
}
