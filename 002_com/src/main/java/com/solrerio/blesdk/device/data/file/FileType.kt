/*
 * Maps each file type to a one-byte id and builds big-endian two-byte file handles, with the type
 * id in the high byte and the file index in the low byte. A handle is mapped back to its type by
 * testing it against each type's mask, whose low byte is 0xFF.
 */
package com.solrerio.blesdk.device.data.file

import java.nio.ByteBuffer
import java.util.Locale
import kotlin.experimental.or

enum class FileType(internal val id : Byte) {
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
    UI_PACKAGE_FILE(13),
    WATCH_PARAMETERS_FILE(14),
    LUTS_FILE(15),
    RATE_FILE(16),
    DATA_COLLECTION_FILE(17),
    ALL_FILE(0xFF.toByte());

    internal val fileHandleMask = ByteBuffer.wrap(byteArrayOf(id, 0xFF.toByte())).short

    internal val logName = name.toLowerCase(Locale.US)!!

    companion object {
        const val MASKED_INDEX: Byte = -0x1
        const val MIN_INDEX: Byte = 0

        internal fun findById(id : Byte): FileType? {
            for (type in values()) {
                if (type.id == id) {
                    return type
                }
            }
            return null
        }

        internal fun findByFileHandleMask(fileHandleMask : Short): FileType? {
            for (type in values()) {
                // Matches when the handle sets no bits outside the mask, so 0x0305 or 0x03FF gives
                // 0x03FF and the handle is FONT. The first match in declaration order wins.
                if ((fileHandleMask or type.fileHandleMask) == type.fileHandleMask) {
                    return type
                }
            }
            return null
        }

    }

    internal fun getFileHandle(fileIndex : Byte): Short {
        val buffer = ByteBuffer.wrap(byteArrayOf(id, fileIndex))
        return buffer.short
    }

}
