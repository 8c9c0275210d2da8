package com.solrerio.blesdk.device.data.calibration

import java.util.Locale

/**
 * Represents the direction in which a hand should move.
 *
 * @property CLOCKWISE Selects the clockwise direction.
 * @property COUNTER_CLOCKWISE Selects the counter-clockwise direction.
 * @property SHORTEST_PATH Selects the shortest movement path.
 */
enum class HandMovingDirection(internal val id: Byte) {
    /**
     * These ids are the direction byte in HandMovingConfig's payload; changing one changes what is
     * sent.
     */
    CLOCKWISE(0x01),
    COUNTER_CLOCKWISE(0x02),
    SHORTEST_PATH(0x03);

    internal val logName = name.lowercase(Locale.US)
}
