/*
 * Three ways a hand can travel, each with a byte id and lowercase name.
 */
package com.solrerio.blesdk.device.data.calibration

import java.util.Locale

enum class HandMovingDirection(internal val id: Byte) {
    CLOCKWISE(0x01.toByte()),
    COUNTER_CLOCKWISE(0x02.toByte()),
    SHORTEST_PATH(0x03.toByte());

    internal val logName: String = name.toLowerCase(Locale.US)
}
