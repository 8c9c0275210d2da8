/*
 * Maps a frame's one-byte action code to GET or SET; fromId returns null for unknown codes.
 */
package com.solrerio.blesdk.device.data.backgroundsync

enum class BackgroundSyncAction(internal val id: Byte) {
    GET(0x00),
    SET(0x01);

    internal val logName: String = name.toLowerCase()

    companion object {
        fun fromId(id: Byte): BackgroundSyncAction? {
            return values().firstOrNull { it.id == id }
        }
    }
}
