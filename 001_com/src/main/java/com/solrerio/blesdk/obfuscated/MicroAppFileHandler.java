/*
 * Passes micro-app payload bytes through the shared file framing without transforming them.
 * Encoding returns the caller's own array, which encodeFile then copies into the file buffer.
 * Decoding returns a fresh copy of a slice of the file.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.data.file.FileType;

public final class MicroAppFileHandler extends BaseFileCodec<byte[], byte[]> {
    public static final MicroAppFileHandler instance = new MicroAppFileHandler();
    private static final FileType fileType = FileType.MICRO_APP;

    private MicroAppFileHandler() {
    }

    @Override
    protected final FileType getFileType() {
        return fileType;
    }

    @Override
    public byte[] encodeEntries(byte[] entries) {
        return encodeMicroApp(entries);
    }

    @Override
    public byte[] decodeFile(byte[] data) {
        return decodeMicroApp(data);
    }

    public byte[] encodeMicroApp(byte[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // A null argument is rejected by the check above; any other array, empty included, passes
        // through unchanged.
        return entries;
    }

    public byte[] decodeMicroApp(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Slices from index 2, right after the identifier, up to the checksum. A 20-byte file
        // yields the 14 bytes at indices 2 through 15, including the header fields that follow the
        // identifier.
        return ArraysKt.copyOfRange(data, 2, data.length - 4);
    }
}
