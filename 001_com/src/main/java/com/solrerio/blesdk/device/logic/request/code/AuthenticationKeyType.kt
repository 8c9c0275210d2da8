/*
 * Names the authentication key types by their byte id, and prepareKey puts the key bytes into
 * most-significant-byte-first order.
 */
package com.solrerio.blesdk.device.logic.request.code

import java.util.Locale

enum class AuthenticationKeyType(internal val id: Byte) {

  PRE_SHARED_KEY(0x00.toByte()),

  SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY(0x01.toByte()),
  SIXTEEN_BYTES_LSB_ECDH_SHARED_SECRET_KEY(0x2.toByte());

  internal val logName: String = name.toLowerCase(Locale.US)

  companion object {

    // For the LSB type this returns a reversed copy, so bytes [1,2,3] become [3,2,1]; the other
    // types get back the same array instance, unchanged.
    internal fun prepareKey(keyType: AuthenticationKeyType, data: ByteArray) : ByteArray {
      return when (keyType) {
        //convert LSB to MSB
        AuthenticationKeyType.SIXTEEN_BYTES_LSB_ECDH_SHARED_SECRET_KEY -> data.reversedArray()
        AuthenticationKeyType.PRE_SHARED_KEY,
        AuthenticationKeyType.SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY ->
          data
      }
    }
  }
}
