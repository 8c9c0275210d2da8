/*
 * Maps each animation type to a byte id and a lowercase log name.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class AnimationType(internal val id: Byte) {
    SIMPLE_MOVEMENT(0x01);

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
