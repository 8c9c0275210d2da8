/*
 * Byte ids for watch hands; each value is a distinct power of two.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MicroAppHandId constructor(val value: Byte) {
    HOUR(0x01),
    MINUTE(0x02),
    SUB_EYE(0x04);
    internal val logName = this.name.lowercase(Locale.US)

    companion object
}
