package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

/**
 * Each step halves the one before it, from FULL at 0 to SIXTEENTH at 4.
 */
enum class Speed(val value: Byte) {

    /**
     * Full speed
     */
    FULL(0x00),

    /**
     * half speed
     */
    HALF(0x01),

    /**
     * Quarter speed
     */
    QUARTER(0x02),

    /**
     * Eighth speed
     */
    EIGHTH(0x03),

    /**
     * Sixteenth speed
     */
    SIXTEENTH(0x04);

    /**
     * Lowercased with Locale.US so log names never depend on the device locale.
     */
    internal val logName = name.toLowerCase(Locale.US)

    internal companion object
}
