/*
 * Maps the GET and SET background sync actions to one-byte ids; findById returns null for unknown
 * bytes.
 */
package com.solrerio.blesdk.device.data.backgroundsync

enum class BackgroundSyncAction(
    internal val id: Byte
) {
    GET(0x00),
    SET(0x01);

    internal val logName: String = name.lowercase()

    companion object {
        fun findById(byte: Byte) = BackgroundSyncAction.values().find {
            it.id == byte
        }
    }
}
