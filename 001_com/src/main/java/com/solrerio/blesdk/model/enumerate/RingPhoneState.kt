/*
 * A two-value on/off state, and logName lowercases each name with Locale.US.
 */
package com.solrerio.blesdk.model.enumerate

import java.util.Locale

enum class RingPhoneState {
    ON,
    OFF;

    internal val logName = name.lowercase(Locale.US)
}
