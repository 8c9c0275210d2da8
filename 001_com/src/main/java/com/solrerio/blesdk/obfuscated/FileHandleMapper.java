/*
 * Computes the 16-bit file handle for a file type on a given device address. Most types get a
 * fixed handle from FileType. Five types instead get a sequence byte that advances on each call,
 * kept per address and type in a static map that every caller shares.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.file.FileType;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class FileHandleMapper {
    // Rolling sequence byte per (mac address, file type) for file types whose handle changes on every use.
    private static final HashMap<Pair<String, FileType>, Byte> sequenceCounters = new HashMap<>();
    public static final FileHandleMapper INSTANCE = new FileHandleMapper();

    private FileHandleMapper() {
    }

    /**
     * The result depends only on fileType, and macAddress has no effect on it.
     */
    public final short getFileHandleMask(String macAddress, FileType fileType) {
        return fileType.getFileHandleMask$blesdk_productionRelease();
    }

    public final short getFileHandle(String macAddress, FileType fileType) {
        // An address and type seen for the first time has no entry, so its first handle is built
        // from sequence byte 0.
        Byte b = sequenceCounters.get(new Pair<>(macAddress, fileType));
        byte byteValue = b != null ? b.byteValue() : (byte) 0;
        switch (fileType) {
            case DATA_COLLECTION_FILE:
            case RATE_FILE:
            case LUTS_FILE:
            case UI_SCRIPT:
            case NOTIFICATION:
                // The stored byte is the next value, while the handle returned below is built from
                // the current one. Successive calls for one address and type therefore use 0, 1, 2
                // and so on, until the modulus wraps the counter back to 0.
                Byte valueOf = Byte.valueOf((byte) ((NumbersKt.unsignedValue(byteValue) + 1) % NumbersKt.unsignedValue((byte) -1)));
                sequenceCounters.put(new Pair<>(macAddress, fileType), valueOf);
                return fileType.getFileHandle$blesdk_productionRelease(byteValue);
            case WATCH_APP_FILE:
                // Always uses the fixed sequence byte 254 and keeps no counter.
                return fileType.getFileHandle$blesdk_productionRelease((byte) 254);
            case ALARM:
            case DEVICE_CONFIG:
            case ASSET:
            case WATCH_PARAMETERS_FILE:
            case MUSIC_CONTROL:
            case MICRO_APP:
            case NOTIFICATION_FILTER:
                return fileType.getFileHandle$blesdk_productionRelease((byte) 0);
            case OTA:
            case ACTIVITY_FILE:
            case DEVICE_INFO:
            case HARDWARE_LOG:
            case FONT:
            case ALL_FILE:
                // These types use the mask itself as the handle.
                return fileType.getFileHandleMask$blesdk_productionRelease();
            default:
                // Reached by any FileType not listed above. A null fileType fails earlier, at the
                // switch, with a NullPointerException.
                throw new NoWhenBranchMatchedException();
        }
    }
}
