/*
 * Declares one operation that turns bytes into a cancellable task yielding bytes.
 */
package com.solrerio.blesdk.obfuscated;

public interface BytesTransformer {
    CancellableTask<byte[]> transformBytes(byte[] data);
}
