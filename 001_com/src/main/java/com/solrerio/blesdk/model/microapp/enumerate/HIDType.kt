/*
 * Maps each HID type to a byte value and a lowercase log name.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class HIDType(val value: Byte) {
    MEDIA(0),
    KEYBOARD(1);

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
