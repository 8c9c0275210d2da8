/*
 * Declares one check of a byte array, answered later through a cancellable Boolean task.
 */
package com.solrerio.blesdk.obfuscated;

public interface BytesVerifier {
    CancellableTask<Boolean> checkBytes(byte[] data);
}
