/*
 * Maps the one-byte identifiers of asynchronous events to enum constants, each with a lowercase
 * name for logging, and fromId decodes a received byte by scanning the constants.
 */
package com.solrerio.blesdk.device.logic.request.code

import java.util.Locale

enum class AsyncEventType constructor(internal val id: Byte) {
    JSON_FILE_EVENT(0x01),
    HEARTBEAT_EVENT(0x02),
    CONNECTION_PARAM_CHANGE_EVENT(0x03),
    APP_NOTIFICATION_EVENT(0x04),
    MUSIC_EVENT(0x05),
    BACKGROUND_SYNC_EVENT(0x06),
    SERVICE_CHANGE_EVENT(0x07),
    MICRO_APP_EVENT(0x08),
    TIME_SYNC_EVENT(0x0b),
    ;

    internal val logName: String = this.name.toLowerCase(Locale.US)

    companion object {

        // Returns null for any byte no constant carries, such as 0x09, 0x0a or 0x0c.
        fun fromId(id: Byte): AsyncEventType? {
            for (asyncEvent in AsyncEventType.values()) {
                if (asyncEvent.id == id) {
                    return asyncEvent
                }
            }
            return null
        }
    }
}
