/*
 * Lists three watch hands, each with a byte id for packed data and a lowercase JSON name.
 */
package com.solrerio.blesdk.device.data.calibration

import java.util.Locale

enum class HandId(internal val id: Byte) {
    HOUR(0x01),
    MINUTE(0x02),
    SUB_EYE(0x03);

    internal val logName: String = name.lowercase(Locale.US)
}
