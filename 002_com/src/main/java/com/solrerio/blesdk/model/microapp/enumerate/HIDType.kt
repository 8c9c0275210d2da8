/*
 * Splits HID codes into media and keyboard sets, each with a byte value.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class HIDType constructor(val value: Byte) {
    MEDIA(0x00),
    KEYBOARD(0x01);
    internal val logName = this.name.lowercase(Locale.US)

    companion object
}
