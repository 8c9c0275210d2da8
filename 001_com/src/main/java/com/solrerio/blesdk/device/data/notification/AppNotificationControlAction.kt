/*
 * Actions the device can request on a notification, each with a byte id and a lowercase log name.
 */
package com.solrerio.blesdk.device.data.notification

import java.util.Locale

enum class AppNotificationControlAction(internal val id: Byte) {
    ACCEPT_PHONE_CALL(0x00),
    REJECT_PHONE_CALL(0x01),
    DISMISS_NOTIFICATION(0x02);

    internal val logName: String = name.lowercase(Locale.US)

    companion object {
        // Returns null when no action has this id.
        fun findById(id: Byte): AppNotificationControlAction? {
            return AppNotificationControlAction.values().find { it.id == id }
        }
    }
}
