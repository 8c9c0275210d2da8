package com.solrerio.blesdk.device.data.notification

/**
 * The id byte of each entry in a notification filter's data, numbered in the order that
 * NotificationFilter writes the entries.
 */
internal enum class NotificationEntryId(val id: Byte) {
    APP_BUNDLE_CRC32(0x01),
    GROUP_ID(0x02),
    SENDER_NAME(0x03),
    PRIORITY(0x04),
    HAND_MOVING(0x05),
    VIBE(0x06),
    ICON_IMAGE(0x07)
}
