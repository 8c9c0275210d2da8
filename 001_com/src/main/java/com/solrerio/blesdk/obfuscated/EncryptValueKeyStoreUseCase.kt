/*
 * Encrypts a string with a key-store key named by an alias. It saves the Base64 ciphertext in
 * shared preferences under that same alias, and on newer devices it also saves the IV. On API 23
 * and later it uses a symmetric key with AES-GCM. Below that it uses the public key of an RSA key
 * pair. The outcome is reported through the onSuccess and onError callbacks, while the return
 * value is always a bare Any.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Build
import android.util.Base64
import com.evlaria.frameworks.buttonservice.log.FLogger
import javax.crypto.Cipher

class EncryptValueKeyStoreUseCase(private val mSharedPreferencesManager: SharedPreferencesManager) : UseCase<EncryptValueKeyStoreUseCase.Params, EncryptValueKeyStoreUseCase.EncryptSuccessResult, EncryptValueKeyStoreUseCase.ErrorResult>() {

    companion object {}

    override fun getTag(): String {
        return "EncryptValueKeyStoreUseCase"
    }

    override suspend fun run(requestValues: Params?): Any {
        FLogger.local.d("EncryptValueKeyStoreUseCase", "Start encrypt with alias ${requestValues?.aliasName}")
        try {
            // Build.VERSION_CODES.M is API 23, the point from which this branch obtains a secret
            // key for the alias.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val key = KeyStoreHelper.getOrCreateSecretKey(requestValues!!.aliasName)
                val encryptCipher = Cipher.getInstance("AES/GCM/NoPadding")
                encryptCipher.init(Cipher.ENCRYPT_MODE, key)
                val value = requestValues.value.toByteArray()
                val encryptValue = encryptCipher.doFinal(value)
                // GCM sets a new IV when the cipher is initialised, and decryption needs that same
                // IV. It is therefore Base64-encoded and saved next to the value under the alias.
                val iv = Base64.encodeToString(encryptCipher.iv, Base64.DEFAULT)
                val valueStr = Base64.encodeToString(encryptValue, Base64.DEFAULT)
                mSharedPreferencesManager.saveIv(requestValues.aliasName, iv)
                mSharedPreferencesManager.saveValue(requestValues.aliasName, valueStr)
                FLogger.local.d("EncryptValueKeyStoreUseCase", "Encryption done iv $iv value $valueStr")
            } else {
                // Reuses the alias's key pair if one exists, otherwise creates one, so repeated
                // calls on one alias encrypt with the same key pair.
                val keyPair = KeyStoreHelper.getKeyPair(requestValues!!.aliasName)
                        ?: KeyStoreHelper.createKeyPair(requestValues.aliasName)
                val encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                encryptCipher.init(Cipher.ENCRYPT_MODE, keyPair.public)
                val value = requestValues.value.toByteArray()
                // This branch saves no IV, because RSA in ECB mode takes none. Only the value is
                // stored.
                val valueStr = Base64.encodeToString(encryptCipher.doFinal(value), Base64.DEFAULT)
                mSharedPreferencesManager.saveValue(requestValues.aliasName, valueStr)
                FLogger.local.d("EncryptValueKeyStoreUseCase", "Encryption done value $valueStr")
            }
            onSuccess(EncryptSuccessResult())
        } catch (e: Exception) {
            FLogger.local.e("EncryptValueKeyStoreUseCase", "Exception when encrypt values $e")
            onError(ErrorResult(600, ""))
        }
        return Any()
    }

    class Params(val aliasName: String, val value: String) : RequestValues

    class EncryptSuccessResult() : ResponseValue

    class ErrorResult(private val errorCode: Int, private val errorMessage: String) : ErrorValues
}
