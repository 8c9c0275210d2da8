/*
 * Single-method callback that is told when some operation has completed.
 */
package com.solrerio.blesdk.obfuscated;

public interface CompletionListener {

    void onComplete();
}
