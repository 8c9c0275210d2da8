/*
 * Music control actions, each with its one-byte protocol id and a lowercase log name.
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

    internal val logName = name.toLowerCase(Locale.US)!!

    companion object {

        /**
         * Scans every action in turn and returns null when no action has the given id, for example
         * 7.
         */
        internal fun findById(id: Byte): MusicAction? {
            for (action in MusicAction.values()) {
                if (action.id == id) {
                    return action
                }
            }
            return null
        }
    }

}
