/*
 * Lists the results a music action can have, each with a byte id and a log name.
 */
package com.solrerio.blesdk.device.data.music

import java.util.Locale

enum class MusicActionStatus(internal val id: Byte) {
    SUCCESS(0),
    NO_MUSIC_PLAYER(1),
    FAIL_TO_TRIGGER(2);

    internal val logName = name.lowercase(Locale.US)
}
