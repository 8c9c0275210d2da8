/*
 * Maps each hand to a byte value; 1, 2 and 4 are distinct bits.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class MicroAppHandId(val value: Byte) {
    HOUR(1),
    MINUTE(2),
    SUB_EYE(4);

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
