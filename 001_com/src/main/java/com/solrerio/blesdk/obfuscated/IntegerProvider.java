/*
 * Contract that yields a single Integer through a CancellableTask.
 */
package com.solrerio.blesdk.obfuscated;

public interface IntegerProvider {

    CancellableTask<Integer> getInteger();
}
