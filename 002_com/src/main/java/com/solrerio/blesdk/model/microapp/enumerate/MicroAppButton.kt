package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

/**
 * This enum class represents the micro app buttons.
 *
 * @property id the id of the button
 */
enum class MicroAppButton(internal val id: Byte) {
    /**
     * Ids step by 0x10 (0x10, 0x20, 0x30), so ordinal cannot be used as the id.
     */
    TOP(0x10),
    MIDDLE(0x20),
    BOTTOM(0x30);

    internal val logName = name.lowercase(Locale.US)

    companion object
}
