/*
 * Maps each rotation direction to a byte value and a lowercase log name.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class Direction(val value: Byte) {
    CLOCK_WISE(0),
    COUNTER_CLOCK_WISE(1),
    SHORTEST_PATH(2);

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
