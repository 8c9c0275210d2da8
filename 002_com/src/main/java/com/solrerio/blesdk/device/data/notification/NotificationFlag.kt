package com.solrerio.blesdk.device.data.notification

import java.util.Locale

/**
 * Each id is a distinct single bit, so any set of these flags fits in one byte without overlap.
 */
enum class NotificationFlag(internal val id: Byte) {

    SILENT(0x01.toByte()),

    IMPORTANT(0x02.toByte()),

    PRE_EXISTING(0x04.toByte()),

    ALLOW_USER_ACTION(0x08.toByte());
    internal val logName = name.toLowerCase(Locale.US)

    companion object {

        /** Maps each string to the flag whose log name or enum name matches it; unknown strings are skipped. */
        internal fun fromNames(stringArray: Array<String>): Array<NotificationFlag> {
            val result: MutableList<NotificationFlag> = mutableListOf()
            for (x: String in stringArray) {
                // Input order is kept, duplicates are kept, and an unmatched string adds nothing,
                // so an empty input gives an empty array.
                NotificationFlag.values().find { it.logName == x || it.name == x }?.let {
                    result.add(it)
                }
            }
            return result.toTypedArray()
        }
    }
}
