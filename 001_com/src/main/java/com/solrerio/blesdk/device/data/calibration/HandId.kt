package com.solrerio.blesdk.device.data.calibration

import java.util.Locale

/**
 * Reference to the movable hands on the watch's face.
 *
 * @property HOUR Selects the hour hand.
 * @property MINUTE Selects the minute hand.
 * @property SUB_EYE Selects the sub-eye hand.
 */
enum class HandId(internal val id: Byte) {
    HOUR(0x01),
    MINUTE(0x02),
    SUB_EYE(0x03);

    /**
     * Locale.US keeps the lowercase log name identical under every device locale.
     */
    internal val logName = name.lowercase(Locale.US)

}
