/*
 * Two movement modes, each with a one-byte value and a lowercase log name.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MovingType(val value: Byte) {

    DISTANCE(0x00),
    POSITION(0x01);

    internal val logName = name.toLowerCase(Locale.US)

    internal companion object
}
