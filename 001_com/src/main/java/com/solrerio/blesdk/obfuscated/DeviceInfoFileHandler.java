/*
 * Reads DEVICE_INFO files into a DeviceInformation object; encoding yields an empty payload.
 * Decoding strips the 12-byte header and the 4-byte checksum and hands the remaining bytes to
 * DeviceInformation's own parser.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.DeviceInformation;
import com.solrerio.blesdk.device.data.file.FileType;

public final class DeviceInfoFileHandler extends BaseFileCodec {
    public static final DeviceInfoFileHandler instance = new DeviceInfoFileHandler();
    private static final FileType fileType = FileType.DEVICE_INFO;

    private DeviceInfoFileHandler() {
    }

    @Override
    protected final FileType getFileType() {
        return fileType;
    }

    public byte[] encodeDeviceInfo(kotlin.Unit entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // Any Unit argument gives zero bytes, so encodeFile produces a 16-byte file: header and
        // checksum only, with a length field of 0.
        return new byte[0];
    }

    @Override
    public Object decodeFile(byte[] data) {
        return decodeDeviceInfo(data);
    }

    public DeviceInformation decodeDeviceInfo(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        int entriesStartIndex = 12;
        // For a 40-byte file this passes bytes 12 through 35, 24 in all; the header is not checked
        // again here.
        byte[] entriesData = ArraysKt.copyOfRange(data, entriesStartIndex, data.length - 4);
        return DeviceInformation.Companion.fromByteArray$blesdk_productionRelease(entriesData);
    }

    @Override
    public byte[] encodeEntries(Object entries) {
        return encodeDeviceInfo((kotlin.Unit) entries);
    }
}
