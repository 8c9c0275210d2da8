package com.solrerio.blesdk.obfuscated;

/**
 * Starts a request whose cancellable task carries Unit2 rather than data.
 */
public interface ResultProvider {
    CancellableTask<Unit2> requestResult();
}
