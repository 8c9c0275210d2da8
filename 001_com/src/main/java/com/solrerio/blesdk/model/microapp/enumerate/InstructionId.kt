/*
 * Maps each micro-app instruction to its byte value; declaration order differs from numeric order,
 * since VIBE is 0x13 yet comes before STREAM at 0x0B.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class InstructionId(val value: Byte) {

    CLOSE(0x01),
    SWITCH_ACTIVITY(0x02),
    START_CRITICAL(0x03),
    END_CRITICAL(0x04),
    REMAP(0x05),
    START_REPEAT(0x06),
    END_REPEAT(0x07),
    DELAY(0x08),
    ANIMATION(0x09),
    VIBE(0x13),
    STREAM(0x0B),
    HID(0x0C);

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
