/*
 * Gives each micro app instruction a byte opcode; the values are not all consecutive, so look up
 * an entry by its value, not its ordinal.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class InstructionId constructor(val value: Byte) {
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
    internal val logName = this.name.lowercase(Locale.US)

    companion object
}
