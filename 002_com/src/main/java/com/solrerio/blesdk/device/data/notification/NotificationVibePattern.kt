/*
 * Lists the vibration patterns, visible only within this module, each with a distinct one-byte id
 * from 0x00 to 0x09 and a lowercase log name.
 */
package com.solrerio.blesdk.device.data.notification

import java.util.Locale

internal enum class NotificationVibePattern(internal val id: Byte) {
    AUTO(0x00.toByte()),
    CALL(0x01.toByte()),
    TEXT(0x02.toByte()),
    EMAIL(0x03.toByte()),
    DEFAULT_OTHER_APPS(0x04.toByte()),
    ONE_SHORT_VIBE(0x05.toByte()),
    TWO_SHORT_VIBES(0x06.toByte()),
    THREE_SHORT_VIBES(0x07.toByte()),
    ONE_LONG_VIBE(0x08.toByte()),
    NO_VIBE(0x09.toByte());

    internal val logName = name.toLowerCase(Locale.US)

    /**
     * The empty companion adds no members; it only lets extensions on the companion be declared.
     */
    companion object
}
