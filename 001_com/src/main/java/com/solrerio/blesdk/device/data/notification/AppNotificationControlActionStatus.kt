/*
 * Result codes for a control action, each with a byte id and log name.
 */
package com.solrerio.blesdk.device.data.notification

import java.util.Locale

enum class AppNotificationControlActionStatus(internal val id: Byte) {
    SUCCESS(0x00),
    FAILED(0x01),
    NOT_FOUND(0x02);

    internal val logName: String = name.lowercase(Locale.US)
}
