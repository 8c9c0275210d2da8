/*
 * Lists eighteen gestures, six for each of the top, middle and bottom buttons; each has a
 * lowercase logName, and findByLogName scans the values for an exact match, returning null when
 * none matches.
 */
package com.solrerio.blesdk.model.watchapp.config

import java.io.Serializable
import java.util.Locale

enum class ButtonEvent : Serializable {
    TOP_PRESS,
    TOP_HOLD,
    TOP_SHORT_PRESS_RELEASE,
    TOP_LONG_PRESS_RELEASE,
    TOP_SINGLE_CLICK,
    TOP_DOUBLE_CLICK,
    MIDDLE_PRESS,
    MIDDLE_HOLD,
    MIDDLE_SHORT_PRESS_RELEASE,
    MIDDLE_LONG_PRESS_RELEASE,
    MIDDLE_SINGLE_CLICK,
    MIDDLE_DOUBLE_CLICK,
    BOTTOM_PRESS,
    BOTTOM_HOLD,
    BOTTOM_SHORT_PRESS_RELEASE,
    BOTTOM_LONG_PRESS_RELEASE,
    BOTTOM_SINGLE_CLICK,
    BOTTOM_DOUBLE_CLICK;

    /**
     * Locale.US keeps the lowercase form independent of the device locale, so names like
     * "top_hold" match everywhere.
     */
    val logName: String = this.name.toLowerCase(Locale.US)

    companion object {
        fun findByLogName(logName: String): ButtonEvent? {
            return ButtonEvent.values().firstOrNull { it.logName == logName }
        }
    }
}
