/*
 * Turns asset entries into one byte block by joining each entry's encoded bytes in array order. It
 * reads an asset file back by cutting away a fixed 12-byte header and a 4-byte trailer. A single
 * shared instance serves as the asset codec, and its generic encode and decode hooks forward to
 * the two asset-specific methods.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.ArraysKt;

import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.model.file.AssetFile;

import java.io.ByteArrayOutputStream;

public final class AssetFileCodec extends BaseFileCodec<AssetFile[], byte[]> {
    public static final AssetFileCodec INSTANCE = new AssetFileCodec();
    private static final FileType fileType = FileType.ASSET;

    private AssetFileCodec() {
    }

    @Override
    protected FileType getFileType() {
        return fileType;
    }

    /**
     * An empty array gives an empty result. The stream's write can declare an IOException, so any
     * throwable is rethrown unchecked instead.
     */
    public byte[] encodeAssets(AssetFile[] entries) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            for (AssetFile file : entries) {
                byteArrayOutputStream.write(file.getEntryData$blesdk_productionRelease());
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return byteArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public byte[] decodeFile(byte[] data) {
        return decodeAssetData(data);
    }

    // Drops the 12-byte header and the 4-byte trailer.
    public byte[] decodeAssetData(byte[] data) {
        // For 20 bytes this keeps indices 12 to 15. Exactly 16 bytes gives an empty array, and
        // fewer than 16 makes the copy throw.
        return ArraysKt.copyOfRange(data, 12, data.length - 4);
    }

    @Override
    public byte[] encodeEntries(AssetFile[] entries) {
        return encodeAssets(entries);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
