/*
 * Maps each customization type to a byte value; UNDEFINED uses 255.toByte(), which is -1 as a
 * signed Byte.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MicroAppCustomizationType(val value: Byte) {

    EVENT_MAPPING(0x00),
    KEY_CODE_MAPPING(0x01),
    GOAL_TRACKING(0x02),
    UNDEFINED(255.toByte());

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
