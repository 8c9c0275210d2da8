/*
 * Byte codes 0 to 6 for vibration patterns, with NONE as 0, and lowercase log names built with
 * Locale.US.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class VibePattern constructor(val value: Byte) {
    NONE(0x00),
    OPEN(0x01),
    ERROR(0x02),
    READY(0x03),
    START(0x04),
    STOP(0x05),
    RESET(0x06);

    internal val logName = name.toLowerCase(Locale.US)

    companion object
}
