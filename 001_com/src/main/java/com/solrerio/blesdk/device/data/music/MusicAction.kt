/*
 * Defines the music control actions, each with a one-byte id. fromId scans the values and returns
 * null for an unknown id.
 */
package com.solrerio.blesdk.device.data.music

import java.util.Locale

enum class MusicAction(internal val id: Byte) {
    PLAY(0),
    PAUSE(1),
    TOGGLE_PLAY_PAUSE(2),
    NEXT(3),
    PREVIOUS(4),
    VOLUME_UP(5),
    VOLUME_DOWN(6);

    internal val logName = name.lowercase(Locale.US)

    companion object {

        fun fromId(id: Byte): MusicAction? {
            for (musicAction in values()) {
                if (musicAction.id == id) {
                    return musicAction
                }
            }
            return null
        }
    }
}
