package com.solrerio.blesdk.device.data.notification

import java.util.Locale

/**
 * Lists notification categories, each with a one-byte id from 0x00 to 0x07 and a lowercase copy of
 * its name.
 */
enum class NotificationType(internal val id: Byte) {
    UNSUPPORTED(0x00),
    INCOMING_CALL(0x01),
    TEXT(0x02),
    NOTIFICATION(0x03),
    EMAIL(0x04),
    CALENDAR(0x05),
    MISSED_CALL(0x06),
    REMOVED(0x07);

    internal val logName = name.lowercase(Locale.US)
}
