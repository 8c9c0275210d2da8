/*
 * A chunker with a one-byte header that carries the chunk index, so each chunk of chunkSize bytes
 * holds chunkSize - 1 bytes of data.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;

public final class SingleByteChunker extends DataChunker {
    public static final Companion Companion = new Companion(null);
    /**
     * Returned as the header size, so it must match the one-byte array built below.
     */
    private final int chunkCount = 1;

    public SingleByteChunker(byte[] data, int chunkSize, GattCharacteristic.CharacteristicId characteristicId) {
        super(data, chunkSize, characteristicId);
    }

    // One header byte holding the chunk index modulo 256
    @Override
    protected byte[] buildChunkHeader() {
        // Example: chunk 300 gets the header byte 44.
        return new byte[]{(byte) (getChunkIndex() % 256)};
    }

    @Override
    public int getHeaderSize() {
        return this.chunkCount;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
