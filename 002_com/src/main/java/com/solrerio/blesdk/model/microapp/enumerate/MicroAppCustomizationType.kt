/*
 * Byte values for customization kinds; UNDEFINED uses 0xFF, which toByte() turns into -1 in the
 * signed Byte.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MicroAppCustomizationType constructor(val value: Byte) {
    EVENT_MAPPING(0x00),
    KEY_CODE_MAPPING(0x01),
    GOAL_TRACKING(0x02),
    UNDEFINED(0xFF.toByte());
    internal val logName = this.name.lowercase(Locale.US)

    companion object
}
