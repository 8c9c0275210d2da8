package com.solrerio.blesdk.device.data.calibration

import java.util.Locale

/**
 * Represents the type of movement a watch hand can perform.
 *
 * @property DISTANCE Selects distance-based movement.
 * @property POSITION Selects position-based movement.
 */
enum class HandMovingType(internal val id: Byte) {
    DISTANCE(0x01),
    POSITION(0x02);

    /**
     * Locale.US keeps this lowercase name stable regardless of device locale.
     */
    internal val logName = name.lowercase(Locale.US)
}
