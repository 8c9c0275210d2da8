/*
 * Lazily creates one T from an argument on the first getInstance call and returns that same object
 * afterwards, ignoring the arguments of later calls.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T, A> {
    /**
     * volatile lets the unlocked read below see a fully built instance.
     */
    private volatile T instance;

    private Function1<? super A, ? extends T> creator;

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        Intrinsics.checkParameterIsNotNull(creator, "creator");
        this.creator = creator;
    }

    // Double-checked locking: the creator runs once and is released afterwards.
    public final T getInstance(A argument) {
        T result;
        T current = this.instance;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            result = this.instance;
            if (result == null) {
                Function1<? super A, ? extends T> creator = this.creator;
                if (creator == null) {
                    Intrinsics.throwNpe();
                }
                result = creator.invoke(argument);
                this.instance = result;
                // Dropping the creator lets it, and whatever it captures, be garbage-collected. If
                // the creator throws, nothing changes and the next call tries again. If it returns
                // null, the next call finds no creator and throws NullPointerException.
                this.creator = null;
            }
        }
        return result;
    }
}
