package com.solrerio.blesdk.model.enumerate

import java.util.Locale

/**
 * An enum to present ring phone action.
 */
enum class RingPhoneAction {
    ON,
    OFF,
    TOGGLE;

    /**
     * Locale.US keeps the lowercase names the same on every device locale, e.g. "toggle".
     */
    internal val logName = name.lowercase(Locale.US)

    /**
     * fromLogName lowercases its input before matching, so "Toggle" gives TOGGLE. Unknown strings
     * give null.
     */
    companion object {

        /**
         * Map from the log name string to RingPhoneAction.
         */
        fun fromLogName(string: String): RingPhoneAction? = values().find { it.logName == string.lowercase(Locale.US) }

    }
}
