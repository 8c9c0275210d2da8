/*
 * Lists the press, hold, release and click events for the top, middle and bottom buttons.
 */
package com.solrerio.blesdk.model.watchapp.config

import java.util.Locale

enum class ButtonEvent {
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
     * Locale.US makes the lowercasing independent of the device locale, so TOP_HOLD always becomes
     * "top_hold".
     */
    internal val logName: String = name.toLowerCase(Locale.US)

    companion object
}
