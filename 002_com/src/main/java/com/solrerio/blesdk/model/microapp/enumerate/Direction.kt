/*
 * Gives each rotation direction a byte value and a lowercase name for logging.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class Direction constructor(val value: Byte) {
    CLOCK_WISE(0x00),
    COUNTER_CLOCK_WISE(0x01),
    SHORTEST_PATH(0x02);
    internal val logName = this.name.lowercase(Locale.US)

    companion object
}
