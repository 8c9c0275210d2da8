/*
 * Byte codes 0 to 4 for the speed levels, each with a lowercase log name that does not depend on
 * the device locale.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class Speed constructor(val value: Byte) {
    FULL(0x00),
    HALF(0x01),
    QUARTER(0x02),
    EIGHTH(0x03),
    SIXTEENTH(0x04);

    internal val logName = name.toLowerCase(Locale.US)

    companion object
}
