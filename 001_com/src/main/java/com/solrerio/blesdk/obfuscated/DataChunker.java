/*
 * Splits a byte array into chunks for one GATT characteristic, and each chunk begins with a header
 * that a subclass supplies. nextChunk advances the chunk index before it asks for the header, so
 * the header can use the index of the chunk it leads. getBytesSent derives progress from that same
 * index. Callers loop while hasRemaining is true.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class DataChunker {
    private final int chunkSize;
    private final GattCharacteristic.CharacteristicId characteristicId;
    /**
     * Starts at -1 so that the first nextChunk makes it 0, and getBytesSent reports 0 before any
     * chunk is taken.
     */
    private short chunkIndex = -1;
    private ByteBuffer buffer;
    private final byte[] data;
    private final int totalSize;

    public DataChunker(byte[] data, int chunkSize, GattCharacteristic.CharacteristicId characteristicId) {
        this.data = data;
        this.chunkSize = chunkSize;
        this.characteristicId = characteristicId;
        ByteBuffer wrapped = ByteBuffer.wrap(this.data);
        this.buffer = wrapped;
        this.totalSize = this.data.length;
        ByteBuffer rewrapped = ByteBuffer.wrap(data);
        this.buffer = rewrapped;
    }

    private final int getChunkPayloadSize() {
        return this.chunkSize - getHeaderSize();
    }

    protected abstract byte[] buildChunkHeader();

    public abstract int getHeaderSize();

    protected final short getChunkIndex() {
        return this.chunkIndex;
    }

    public final int getTotalSize() {
        return this.totalSize;
    }

    public final int getBytesSent() {
        // Example: 45 bytes with chunkSize 20 and a 1-byte header give a payload of 19 per chunk;
        // this returns 19 after chunk 0, 38 after chunk 1, and min(57, 45) = 45 after chunk 2.
        return Math.min((this.chunkIndex + 1) * getChunkPayloadSize(), this.totalSize);
    }

    // Each chunk is the header followed by as much of the remaining data as fits in chunkSize
    public final byte[] nextChunk() {
        int remaining = this.buffer.remaining();
        // Once the data is used up, an empty array is returned and the index stays unchanged.
        if (remaining <= 0) {
            return new byte[0];
        }
        this.chunkIndex = (short) (this.chunkIndex + 1);
        byte[] header = buildChunkHeader();
        // copyOfRange copies the header and pads with zeros up to the chunk length, and the get
        // below overwrites that padding with data. In the 45-byte example, the last chunk is 1 + 7
        // = 8 bytes.
        byte[] bytes = Arrays.copyOfRange(header, 0, Math.min(header.length + remaining, this.chunkSize));
        this.buffer.get(bytes, header.length, bytes.length - header.length);
        return bytes;
    }

    public final boolean hasRemaining() {
        return this.buffer.remaining() > 0;
    }

    public final GattCharacteristic.CharacteristicId getCharacteristicId() {
        return this.characteristicId;
    }

    public final byte[] getData() {
        return this.data;
    }
}
