package com.solrerio.blesdk.device.data.notification

import java.util.Locale

enum class AppNotificationControlAction(internal val id: Byte) {
    ACCEPT_PHONE_CALL(0x00.toByte()),
    REJECT_PHONE_CALL(0x01.toByte()),
    DISMISS_NOTIFICATION(0x02.toByte());

    /**
     * Locale.US keeps the lowercase name independent of the device locale.
     */
    internal val logName: String = name.toLowerCase(Locale.US)

    companion object {

        /**
         * findById(): AppNotificationControlAction? that get [AppNotificationControlAction] by id
         * @param id in: [Byte] to find [AppNotificationControlAction] by id
         * @return {@link com.solrerio.blesdk.device.data.notification.AppNotificationControlAction} if found, else null
         */
        fun findById(id: Byte): AppNotificationControlAction? {
            // Linear scan; an id with no matching constant returns null.
            for (type in values()) {
                if (type.id == id) {
                    return type
                }
            }
            return null
        }
    }
}
