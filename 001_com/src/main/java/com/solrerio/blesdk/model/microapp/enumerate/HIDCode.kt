/*
 * Pairs each HID key with a short code and the HIDType it belongs to, and gives it a lowercase log
 * name.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

/**
 * Several codes, such as 205 and 233, exceed 127, so a signed Byte could not hold them as positive
 * values.
 */
enum class HIDCode(val value: Short, val type: HIDType) {

    PLAY_PAUSE(205.toShort(), HIDType.MEDIA),
    VOLUME_UP(233.toShort(), HIDType.MEDIA),
    VOLUME_DOWN(234.toShort(), HIDType.MEDIA),
    NEXT(181.toShort(), HIDType.MEDIA),
    PREVIOUS(182.toShort(), HIDType.MEDIA),
    MUTE(226.toShort(), HIDType.MEDIA),
    LOW_WHITE(5.toShort(), HIDType.KEYBOARD),
    LOW_BLACK(26.toShort(), HIDType.KEYBOARD),
    RIGHT(79.toShort(), HIDType.KEYBOARD),
    LEFT(80.toShort(), HIDType.KEYBOARD),
    PAGE_UP(75.toShort(), HIDType.KEYBOARD),
    PAGE_DOWN(78.toShort(), HIDType.KEYBOARD),
    ENTER(88.toShort(), HIDType.KEYBOARD);

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
