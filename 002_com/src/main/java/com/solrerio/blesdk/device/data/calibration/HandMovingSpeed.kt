/*
 * Five hand speeds, FULL down to SIXTEENTH, each with a byte id and lowercase name.
 */
package com.solrerio.blesdk.device.data.calibration

import java.util.Locale

enum class HandMovingSpeed(internal val id: Byte) {
    FULL(0x01.toByte()),
    HALF(0x02.toByte()),
    QUARTER(0x03.toByte()),
    EIGHTH(0x04.toByte()),
    SIXTEENTH(0x05.toByte());

    internal val logName: String = name.toLowerCase(Locale.US)
}
