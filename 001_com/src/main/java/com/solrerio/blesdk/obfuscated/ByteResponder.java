/*
 * Contract that takes a byte array and yields a byte array through a CancellableTask.
 */
package com.solrerio.blesdk.obfuscated;

public interface ByteResponder {

    CancellableTask<byte[]> respond(byte[] data);
}
