package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

/**
 * Id of the variant of a specific micro app
 */
enum class MicroAppVariantId(internal val id : Byte) {
    /**
     * Ids run 0x00 to 0x0A with UNDEFINED at 0x00. Derived from the declaration file id through
     * MicroAppIdMapper.
     */
    UNDEFINED(0x00),
    STANDARD(0x01),
    SWEEP(0x02),
    SEQUENCED(0x03),
    PLAY_PAUSE(0x04),
    NEXT(0x05),
    PREVIOUS(0x06),
    VOLUME_UP(0x07),
    VOLUME_DOWN(0x08),
    TRAVEL(0x09),
    ETA(0x0A);

    internal val logName = this.name.lowercase(Locale.US)

    companion object
}
