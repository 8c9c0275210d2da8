/*
 * Maps a one-byte asynchronous operation code, request or notify, to a constant; fromId returns
 * null for any other byte.
 */
package com.solrerio.blesdk.device.logic.request.code

import java.util.Locale

internal enum class AsyncOperationCode(internal val id: Byte) {
  REQUEST(0x01),
  NOTIFY(0x02);

  internal val logName: String = name.toLowerCase(Locale.US)

  companion object {
    internal fun fromId(id: Byte) : AsyncOperationCode? = AsyncOperationCode.values().find { it.id == id }
  }
}
