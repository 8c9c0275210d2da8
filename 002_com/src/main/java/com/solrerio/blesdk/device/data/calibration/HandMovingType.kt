/*
 * Two hand move types, each with a byte id and a lowercase name.
 */
package com.solrerio.blesdk.device.data.calibration

import java.util.Locale

enum class HandMovingType(internal val id: Byte) {
    DISTANCE(0x01.toByte()),
    POSITION(0x02.toByte());
    internal val logName: String = name.toLowerCase(Locale.US)
}
