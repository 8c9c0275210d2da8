/*
 * Byte codes 0 and 1 for two moving types, each with a lowercase log name.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MovingType constructor(val value: Byte) {
    DISTANCE(0x0),
    POSITION(0x01);

    internal val logName = name.toLowerCase(Locale.US)

    companion object
}
