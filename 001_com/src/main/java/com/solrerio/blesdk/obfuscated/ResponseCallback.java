/*
 * Callback type with onResult, which receives a value of type T, and isActive, which returns a
 * boolean.
 */
package com.solrerio.blesdk.obfuscated;

public interface ResponseCallback<T> {

    void onResult(T result);

    boolean isActive();
}
