/*
 * Lists the notification kinds, each with a distinct one-byte id from 0x00 to 0x07.
 */
package com.solrerio.blesdk.device.data.notification

import java.util.Locale

enum class NotificationType(
    internal val id: Byte
) {
    UNSUPPORTED(0x00.toByte()),
    INCOMING_CALL(0x01.toByte()),
    TEXT(0x02.toByte()),
    NOTIFICATION(0x03.toByte()),
    EMAIL(0x04.toByte()),
    CALENDAR(0x05.toByte()),
    MISSED_CALL(0x06.toByte()),
    REMOVED(0x07.toByte());

    /**
     * Locale.US fixes the case mapping, so INCOMING_CALL logs as incoming_call on any device
     * locale.
     */
    internal val logName: String = name.lowercase(Locale.US)
}
