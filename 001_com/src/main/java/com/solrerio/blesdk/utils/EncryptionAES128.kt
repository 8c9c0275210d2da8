package com.solrerio.blesdk.utils

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-128 without padding: CBC for the authentication exchange, CTR for the encrypted
 * characteristics of a session. The data must already be a whole number of blocks for CBC.
 */
class EncryptionAES128 {

    enum class Transformation(val algorithm: String) {
        CBC_NO_PADDING("AES/CBC/NoPadding"),
        CTR_NO_PADDING("AES/CTR/NoPadding")
    }

    enum class Operation(val cipherMode: Int) {
        ENCRYPT(Cipher.ENCRYPT_MODE),
        DECRYPT(Cipher.DECRYPT_MODE)
    }

    companion object {

        fun execute(operation: Operation, transformation: Transformation, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray {
            val cipher = Cipher.getInstance(transformation.algorithm)
            cipher.init(operation.cipherMode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            return cipher.doFinal(data)
        }

        fun encrypt(transformation: Transformation, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray =
            execute(Operation.ENCRYPT, transformation, key, iv, data)

        fun decrypt(transformation: Transformation, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray =
            execute(Operation.DECRYPT, transformation, key, iv, data)
    }
}
