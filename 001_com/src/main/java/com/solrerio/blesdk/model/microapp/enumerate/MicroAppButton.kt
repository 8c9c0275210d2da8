/*
 * Maps each button to a byte id, 0x10 apart, and a lowercase log name.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MicroAppButton(internal val id: Byte) {
    TOP(0x10),
    MIDDLE(0x20),
    BOTTOM(0x30);

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
