/*
 * Holds one lazily built value made by a one-argument creator function. The first getInstance call
 * that finds no value runs the creator under a lock and stores the result. Later calls return the
 * stored value without locking once it is non-null.
 */
package com.evlaria.frameworks.buttonservice.communite;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T, A> {
    /**
     * Volatile so that the unlocked read in getInstance sees a value another thread has fully
     * published.
     */
    private volatile T instance;
    private Function1<? super A, ? extends T> creator;

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        Intrinsics.checkParameterIsNotNull(creator, "creator");
        this.creator = creator;
    }

    // Double-checked lazy creation; the creator is released once the instance exists.
    public final T getInstance(A arg) {
        T result;
        T current = this.instance;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            // Read again under the lock so that two threads racing past the first check run the
            // creator only once; arguments passed after creation are ignored.
            result = this.instance;
            if (result == null) {
                Function1<? super A, ? extends T> creator = this.creator;
                if (creator == null) {
                    Intrinsics.throwNpe();
                }
                result = creator.invoke(arg);
                this.instance = result;
                this.creator = null;
            }
        }
        return result;
    }
}
