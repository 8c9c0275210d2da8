/*
 * Frames a payload into a fixed file layout and checks such files before decoding them. Subclasses
 * supply the expected FileType, the payload encoder and the decoder. encodeFile wraps the bytes
 * from encodeEntries in a 12-byte little-endian header and a trailing checksum. decodeChecked runs
 * isValidFile and calls decodeFile only when every header check passes. The shared CrcSelector
 * picks the checksum algorithm from the file's version on both the write and the read path, so for
 * any given version the two paths use the same algorithm.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.utils.Crc32Calculator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("LocalVariableName")
public abstract class BaseFileCodec<K, V> {
    /**
     * Shared selector; its constructor is private, so this field is the only instance the class
     * creates.
     */
    public static final CrcSelector crcSelector = new CrcSelector();

    /**
     * Expected file kind; isValidFile compares it with the identifier read from the first two
     * bytes.
     */
    abstract protected FileType getFileType();

    /*
    File structure:
    [UINT16] - Identifier (FileType).
    [BYTE] - Version major.
    [BYTE] - Version minor.
    [UINT32] - Reserved.
    [UINT32] - Length of data not include CRC (little-endian).
    []       - Entries data.
    [UINT32] - CRC32:
                  CRC32 is used if the version is lower than the CRC32C minimum version.
                  CRC32C is used otherwise.
    */
    public final byte[] encodeFile(short type, Version version, K entries) {
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(entries, "entries");
        // The checksum covers only the entries bytes, not the header. The algorithm follows the
        // version passed in, so the same payload gets a different checksum on either side of the
        // minimum version.
        byte[] entriesData = encodeEntries(entries);
        int entriesCrc32 = (int) Crc32Calculator.INSTANCE.calculate(entriesData, crcSelector.selectCrcType(version));

        // Example: 5 entry bytes give a buffer of 12 + 5 + 4 = 21 bytes. The puts below fill it
        // exactly, so array() returns the whole file with no slack.
        ByteBuffer result = ByteBuffer.allocate(12/* header size */ + entriesData.length + 4 /* CRC size */);
        // Little-endian order must be set before the first put. The type argument is written as
        // given and is not checked against getFileType here.
        result = result.
                order(ByteOrder.LITTLE_ENDIAN).
                putShort(type).
                put(version.getMajor()).
                put(version.getMinor()).
                putInt(0). // reserved
                putInt(entriesData.length). // entries data length
                put(entriesData).
                putInt(entriesCrc32);
        byte[] fileData = result.array();
        Intrinsics.checkNotNullExpressionValue(fileData, "result.array()");
        return fileData;
    }

    // V - Entry
    abstract public V decodeFile(byte[] data) throws IllegalArgumentException;

    abstract public byte[] encodeEntries(K entries);

    /**
     * Rejects instead of throwing: a file under 16 bytes, a wrong identifier, a length field that
     * disagrees with the actual size, or a checksum mismatch each yield false.
     */
    public final boolean isValidFile(byte[] fileData) {
        Intrinsics.checkNotNullParameter(fileData, "fileData");
        if (fileData.length < 12 + 4) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(fileData).order(ByteOrder.LITTLE_ENDIAN);
        short id = buffer.getShort(0);
        if (getFileType() != FileType.Companion.fromFileHandle(id)) {
            return false;
        }
        // For a 21-byte file the field at offset 8 must hold 5; both sides are widened as unsigned
        // before they are compared.
        if (ByteUtils.INSTANCE.toUnsignedLong(buffer.getInt(8)) != ByteUtils.INSTANCE.toUnsignedLong(fileData.length - 12 - 4)) {
            return false;
        }
        // The version bytes at offsets 2 and 3 select the checksum type, matching the choice
        // encodeFile made when it wrote the file.
        Version version = new Version(fileData[2], fileData[3]);
        // The stored 32 bits are widened without sign before being compared with the computed long
        // value.
        long version_crc32 = ByteUtils.INSTANCE.toUnsignedLong(buffer.getInt(fileData.length - 4));
        byte[] data = ArraysKt.copyOfRange(fileData, 12, fileData.length - 4);
        long crc32 = Crc32Calculator.INSTANCE.calculate(data, crcSelector.selectCrcType(version));
        if (version_crc32 != crc32) {
            return false;
        }
        return true;
    }

    /**
     * Decoding entry point: a subclass's decodeFile runs only after isValidFile accepts the whole
     * buffer; otherwise IllegalArgumentException is thrown.
     */
    public final V decodeChecked(byte[] data) throws IllegalArgumentException {
        Intrinsics.checkNotNullParameter(data, "data");
        if (isValidFile(data)) {
            return decodeFile(data);
        }
        throw new IllegalArgumentException("Invalid file.");
    }

    public static final class CrcSelector {
        private CrcSelector() {
        }

        public final Crc32Calculator.CrcType selectCrcType(Version version) {
            Intrinsics.checkNotNullParameter(version, "version");
            // A version equal to the minimum compares as 0 and so uses CRC32C.
            if (version.compareTo(BleConstants.INSTANCE.getCrc32cMinimumVersion()) < 0) {
                return Crc32Calculator.CrcType.CRC32;
            } else {
                return Crc32Calculator.CrcType.CRC32C;
            }
        }
    }
}
