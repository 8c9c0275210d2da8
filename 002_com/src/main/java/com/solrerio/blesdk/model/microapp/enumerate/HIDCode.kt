/*
 * Pairs each HID usage code with its HIDType, so media and keyboard keys share one list.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

/**
 * value is a Short because media codes like 0xE9 (233) exceed 127, the largest signed Byte.
 */
enum class HIDCode constructor(val value: Short, val type: HIDType) {
    PLAY_PAUSE(0xCD, HIDType.MEDIA),
    VOLUME_UP(0xE9, HIDType.MEDIA),
    VOLUME_DOWN(0xEA, HIDType.MEDIA),
    NEXT(0xB5, HIDType.MEDIA),
    PREVIOUS(0xB6, HIDType.MEDIA),
    MUTE(0xE2, HIDType.MEDIA),
    LOW_WHITE(0x05, HIDType.KEYBOARD),
    LOW_BLACK(0x1A, HIDType.KEYBOARD),
    RIGHT(0x4F, HIDType.KEYBOARD),
    LEFT(0x50, HIDType.KEYBOARD),
    PAGE_UP(0x4B, HIDType.KEYBOARD),
    PAGE_DOWN(0x4E, HIDType.KEYBOARD),
    ENTER(0x58, HIDType.KEYBOARD);
    internal val logName = this.name.lowercase(Locale.US)

    companion object
}
