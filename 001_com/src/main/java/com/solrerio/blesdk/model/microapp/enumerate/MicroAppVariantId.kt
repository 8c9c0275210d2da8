/*
 * Maps each micro-app variant to a byte id from 0x00 to 0x0A, with UNDEFINED at 0x00;
 * MicroAppDeclaration gets its value through MicroAppLookup.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MicroAppVariantId(internal val id: Byte) {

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

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
