/*
 * Lists notification vibration patterns, each with a one-byte id from 0 to 9 in declaration order
 * and a lowercase name for logging.
 */
package com.solrerio.blesdk.device.data.notification

import java.util.Locale

/**
 * Enumerate all the vibe pattern or set vibration as default.
 */
enum class NotificationVibePattern private constructor(internal val id: Byte) {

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

    /**
     * Locale.US keeps the lowercase result the same on any device locale.
     */
    internal val logName: String = this.name.toLowerCase(Locale.US)

    companion object {
    }
}
