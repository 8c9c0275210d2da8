/*
 * Lists the authentication key types with their one-byte ids, and prepareKeyData shapes raw key
 * bytes according to the type.
 */
package com.solrerio.blesdk.device.logic.request.code

import com.solrerio.blesdk.obfuscated.CollectionUtils2

enum class AuthenticationKeyType constructor(internal val id: Byte) {
    PRE_SHARED_KEY(0),
    SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY(0x01),
    SIXTEEN_BYTES_LSB_ECDH_SHARED_SECRET_KEY(0x02),
    ;

    internal val logName: String = this.name.lowercase()

    companion object {

        // The when is an expression covering every constant, so adding a key type will not compile
        // until it gets a branch; both ECDH types return the very array passed in.
        fun prepareKeyData(keyType: AuthenticationKeyType, data: ByteArray): ByteArray {
            return when (keyType) {
                PRE_SHARED_KEY -> CollectionUtils2.transformBytes(data)
                SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY -> data
                SIXTEEN_BYTES_LSB_ECDH_SHARED_SECRET_KEY -> data
            }
        }
    }
}
