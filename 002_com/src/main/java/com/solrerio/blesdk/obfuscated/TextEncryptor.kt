package com.solrerio.blesdk.obfuscated

import android.util.Base64
import com.solrerio.blesdk.setting.SharedPreferenceFileName
import com.solrerio.blesdk.utils.EncryptionAES128
import java.security.SecureRandom

/**
 * Encrypts the text that DeviceImplementation keeps in the MAC <-> serial number map preference:
 * AES-128 (CTR, a random IV before each text) under a random key made once per install and kept in
 * the same preference file. decrypt answers null for a text it cannot read.
 */
object TextEncryptor {

    private const val KEY_PREFERENCE = "com.solrerio.blesdk.device.cache.key"
    private const val BLOCK_SIZE = 16
    private val random = SecureRandom()

    @Synchronized
    private fun key(): ByteArray {
        val preferences = SharedPreferenceUtilsKt.getSharedPreferences(SharedPreferenceFileName.MAC_ADDRESS_SERIAL_NUMBER_MAP_PREFERENCE)
        preferences?.getString(KEY_PREFERENCE, null)?.let { return Base64.decode(it, Base64.NO_WRAP) }
        val key = ByteArray(BLOCK_SIZE).also { random.nextBytes(it) }
        preferences?.edit()?.putString(KEY_PREFERENCE, Base64.encodeToString(key, Base64.NO_WRAP))?.apply()
        return key
    }

    fun encrypt(text: String): String {
        val iv = ByteArray(BLOCK_SIZE).also { random.nextBytes(it) }
        val data = EncryptionAES128.encrypt(EncryptionAES128.Transformation.CTR_NO_PADDING, key(), iv, text.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + data, Base64.NO_WRAP)
    }

    fun decrypt(text: String): String? = try {
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val data = EncryptionAES128.decrypt(
            EncryptionAES128.Transformation.CTR_NO_PADDING, key(), bytes.copyOfRange(0, BLOCK_SIZE), bytes.copyOfRange(BLOCK_SIZE, bytes.size)
        )
        String(data, Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }
}
