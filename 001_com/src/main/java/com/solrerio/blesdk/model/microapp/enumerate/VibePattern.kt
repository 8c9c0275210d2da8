/*
 * Seven vibration patterns, each mapped to a one-byte value from 0x00 to 0x06, plus a log name
 * lowercased with Locale.US so the result does not depend on the device locale.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class VibePattern(val value: Byte) {

    NONE(0x00),
    OPEN(0x01),
    ERROR(0x02),
    READY(0x03),
    START(0x04),
    STOP(0x05),
    RESET(0x06);

    internal val logName = name.toLowerCase(Locale.US)

    internal companion object
}
