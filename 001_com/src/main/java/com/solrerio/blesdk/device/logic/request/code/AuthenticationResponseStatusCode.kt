/*
 * Decodes the status byte of an authentication response into a constant implementing
 * ResponseStatus, which carries a lowercase log name and a success flag that is true only for
 * SUCCESS.
 */
package com.solrerio.blesdk.device.logic.request.code

import com.solrerio.blesdk.obfuscated.ResponseStatus
import java.util.Locale

enum class AuthenticationResponseStatusCode(
  val code: Byte
) : ResponseStatus {

  SUCCESS(0x00.toByte()),
  WRONG_LENGTH(0x01.toByte()),
  FAIL_TO_GENERATE_RANDOM_NUMBER(0x02.toByte()),
  FAIL_TO_GET_KEY(0x03.toByte()),
  FAIL_TO_ENCRYPT_FRAME(0x04.toByte()),
  FAIL_TO_DECRYPT_FRAME(0x05.toByte()),
  INVALID_KEY_TYPE(0x06.toByte()),
  WRONG_CONFIRM_RANDOM_NUMBER(0x07.toByte()),
  WRONG_STATE(0x08.toByte()),
  FAIL_TO_STORE_KEY(0x09.toByte()),
  WRONG_KEY_OPERATION(0xA.toByte()),
  NOT_SUPPORTED(0xB.toByte()),
  FAIL_TO_GENERATE_PUBLIC_KEY(0xC.toByte()),
  FAIL_TO_GENERATE_SECRET_KEY(0xD.toByte()),

  FAIL_BECAUSE_OF_INVALID_INPUT(0xE.toByte()),
  FAIL_BECAUSE_OF_NOT_SET_KEY(0xF.toByte()),

  FAIL_TO_SEND_REQUEST_AUTHENTICATE_THROUGH_ASYNC(0x10.toByte()),

  /**
   * Besides matching 0xFF itself, UNKNOWN is what fromCode returns for any byte no constant
   * matches, so callers never receive null.
   */
  UNKNOWN(0xFF.toByte());

  /**
   * Uses Locale.US so the log name does not change with the device locale.
   */
  override val logName: String = name.toLowerCase(Locale.US)

  override val isSuccessCode: Boolean
    get() = (this == SUCCESS)

  companion object {
    internal fun fromCode(code: Byte): AuthenticationResponseStatusCode
        = AuthenticationResponseStatusCode.values().find { it.code == code } ?: UNKNOWN
  }
}
