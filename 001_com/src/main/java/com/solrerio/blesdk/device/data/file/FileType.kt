/*
 * Names each device file kind by a one-byte id and converts kinds to and from 16-bit handles. In a
 * handle, the high byte is the id and the low byte is an index. getFileHandle builds a handle, and
 * fromFileHandle maps one back through each kind's fileHandleMask.
 */
package com.solrerio.blesdk.device.data.file

import java.nio.ByteBuffer
import java.util.Locale
import kotlin.experimental.or

enum class FileType(internal val id: Byte) {
    OTA(0),
    ACTIVITY_FILE(1),
    HARDWARE_LOG(2),
    FONT(3),
    MUSIC_CONTROL(4),
    UI_SCRIPT(5),
    MICRO_APP(6),
    ASSET(7),
    DEVICE_CONFIG(8),
    NOTIFICATION(9),
    ALARM(10),
    DEVICE_INFO(11),
    NOTIFICATION_FILTER(12),
    WATCH_APP_FILE(13),
    WATCH_PARAMETERS_FILE(14),
    LUTS_FILE(15),
    RATE_FILE(16),
    DATA_COLLECTION_FILE(17),

    ALL_FILE(255.toByte());

    /**
     * Locale.US keeps the lowercasing the same on every device locale, so fromLogName matches
     * against stable names.
     */
    internal val logName = name.lowercase(Locale.US)

    /**
     * High byte is the id and low byte is 0xFF (MASKED_INDEX), in ByteBuffer's default big-endian order. FONT
     * gives 0x03FF and ALL_FILE gives 0xFFFF.
     */
    internal val fileHandleMask: Short =
        ByteBuffer.wrap(byteArrayOf(id, -1)).short

    internal fun getFileHandle(index: Byte): Short =
        ByteBuffer.wrap(byteArrayOf(id, index)).short

    companion object {
        const val MIN_INDEX: Byte = 0
        const val MASKED_INDEX: Byte = -1

        fun fromLogName(logName: String): FileType? {
            for (fileType in values()) {
                if (logName == fileType.logName) {
                    return fileType
                }
            }
            return null
        }

        fun fromFileHandle(handle: Short): FileType? {
            for (fileType in values()) {
                // True when the handle sets no bit outside the mask. Ids ascend and a bit-superset
                // is never smaller, so the first hit is the exact id. Handle 0x0305 fails OTA
                // (0x00FF or 0x0305 = 0x03FF) and matches FONT, and an unlisted high byte falls
                // through to ALL_FILE.
                if ((fileType.fileHandleMask or handle) == fileType.fileHandleMask) {
                    return fileType
                }
            }
            return null
        }

        fun fromId(id: Byte): FileType? {
            for (fileType in values()) {
                if (fileType.id == id) {
                    return fileType
                }
            }
            return null
        }
    }
}
