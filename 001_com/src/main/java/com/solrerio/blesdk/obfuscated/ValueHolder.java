/*
 * Mutable single-slot container; setValue overwrites the stored value and accepts null.
 */
package com.solrerio.blesdk.obfuscated;

public final class ValueHolder<T> {
    private T _value;

    public final void setValue(T t) {
        _value = t;
    }
}
