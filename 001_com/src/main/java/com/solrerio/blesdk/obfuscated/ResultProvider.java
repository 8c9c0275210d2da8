package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

/**
 * Starts a request whose cancellable task carries Unit rather than data.
 */
public interface ResultProvider {
    CancellableTask<Unit> requestResult();
}
