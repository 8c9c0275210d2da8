/*
 * Maps the one-byte ids of asynchronous device events to constants, each with a lowercase log
 * name.
 */
package com.solrerio.blesdk.device.logic.request.code

import java.util.Locale

internal enum class AsyncEventType(internal val id: Byte) {
  JSON_FILE_EVENT(0x1),
  HEARTBEAT_EVENT(0x02),
  CONNECTION_PARAM_CHANGE_EVENT(0x03),
  APP_NOTIFICATION_EVENT(0x04),
  MUSIC_EVENT(0x05),

  BACKGROUND_SYNC_EVENT(0x06),
  SERVICE_CHANGE_EVENT(0x07),
  MICRO_APP_EVENT(0x08);


  internal val logName: String = name.toLowerCase(Locale.US)

  companion object {
    // This is a linear search over every constant, and it returns null for any byte with no match,
    // such as 0x09.
    internal fun fromId(id: Byte): AsyncEventType? = AsyncEventType.values().find { it.id == id }
  }
}
