package com.solrerio.fitness;

/**
 * A raw activity file read from the device, with its creation time in epoch seconds.
 */
public final class BinaryFile {

    final byte[] mData;
    final int mCreatedTime;

    public BinaryFile(byte[] data, int createdTime) {
        mData = data;
        mCreatedTime = createdTime;
    }

    public byte[] getData() {
        return mData;
    }

    public int getCreatedTime() {
        return mCreatedTime;
    }
}
