/*
 * Decodes the status byte of a legacy file control response into a constant implementing
 * ResponseStatus, with a lowercase log name.
 */
package com.solrerio.blesdk.device.logic.request.code

import com.solrerio.blesdk.obfuscated.ResponseStatus
import java.util.Locale

enum class LegacyFileControlStatusCode(
  val code: Byte
) : ResponseStatus {

  SUCCESS(0x00.toByte()),
  INVALID_OPERATION(0x01.toByte()),
  INVALID_FILE_HANDLE(0x02.toByte()),
  INVALID_OPERATION_DATA(0x03.toByte()),
  OPERATION_IN_PROGRESS(0x04.toByte()),
  VERIFICATION_FAIL(0x05.toByte()),
  UNKNOWN(0xFF.toByte());


  override val logName: String = name.toLowerCase(Locale.US)

  override val isSuccessCode: Boolean
    get() = (this == SUCCESS)

  companion object {
    // Unmatched bytes, for example 0x06, fall back to UNKNOWN, and only SUCCESS reports
    // isSuccessCode as true.
    internal fun fromCode(code : Byte) : LegacyFileControlStatusCode =
        LegacyFileControlStatusCode.values().find { it.code == code } ?: UNKNOWN
  }
}
