package com.solrerio.blesdk.device.data.calibration

import java.util.Locale

/**
 * Represents the speed at which a hand should move.
 *
 * @property FULL Moves at maximum speed.
 * @property HALF Moves at half speed.
 * @property QUARTER Moves at quarter speed.
 * @property EIGHTH Moves at 1/8 of the maximum speed.
 * @property SIXTEENTH Moves at 1/16 of the maximum speed.
 */
enum class HandMovingSpeed(internal val id: Byte) {
    /**
     * These ids are the speed byte in HandMovingConfig's payload, ordered from fastest (0x01) to
     * slowest (0x05).
     */
    FULL(0x01),
    HALF(0x02),
    QUARTER(0x03),
    EIGHTH(0x04),
    SIXTEENTH(0x05);

    internal val logName = name.lowercase(Locale.US)
}
