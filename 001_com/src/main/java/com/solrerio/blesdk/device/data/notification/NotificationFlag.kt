/*
 * Names four notification flags, each with a distinct single-bit id, and parses them from strings.
 */
package com.solrerio.blesdk.device.data.notification

import java.util.Locale

enum class NotificationFlag(internal val id: Byte) {
    SILENT(0x01),
    IMPORTANT(0x02),
    PRE_EXISTING(0x04),
    ALLOW_USER_ACTION(0x08);

    internal val logName = name.lowercase(Locale.US)

    companion object {
        // Accepts either the lowercase name or the exact enum name; unknown strings are skipped
        // and repeats are kept.
        fun parseFlags(stringArray: Array<String>): Array<NotificationFlag> {
            val result = mutableListOf<NotificationFlag>()
            stringArray.forEach { value ->
                values().find {
                    it.logName == value || it.name == value
                }?.also { flag ->
                    result.add(flag)
                }
            }
            return result.toTypedArray()
        }
    }
}
