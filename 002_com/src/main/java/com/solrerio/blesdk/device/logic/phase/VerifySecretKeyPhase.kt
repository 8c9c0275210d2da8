/*
 * Checks a 16-byte secret key against the device with a random-number challenge. onStart rejects
 * keys shorter than 16 bytes, fills an 8-byte random number and sends it. The device replies with
 * 16 bytes, which are decrypted with the AES settings shared with AuthenticatePhase. The key
 * counts as valid only when bytes 8–15 of the decrypted reply equal the number that was sent. The
 * phase result code reports whether the exchange completed, while defaultResult reports whether
 * the key matched.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.SendPhoneRandomNumberRequest
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import com.solrerio.blesdk.utils.EncryptionAES128
import org.json.JSONObject
import java.security.SecureRandom
import java.util.Arrays

class VerifySecretKeyPhase(
        peripheral: Peripheral,
        delegate: Phase.PhaseDelegate,
        private val secretKey: ByteArray
) : Phase(peripheral, delegate, PhaseId.VERIFY_SECRET_KEY) {

    override val requiredResources: ArrayList<ResourceType> =
            CollectionUtils.merge(super.requiredResources, arrayListOf(ResourceType.AUTHENTICATION))

    /**
     * Stays null unless the decrypted reply matches, so every other ending, including errors,
     * reads as false through defaultResult.
     */
    private var secretKeyValid: Boolean? = null
    private val phoneRandomNumber: ByteArray = ByteArray(8)
    /**
     * Only the first 16 bytes of the key are used; a 20-byte key is truncated to 16, and shorter
     * keys never get this far.
     */
    private val key: ByteArray = Arrays.copyOf(secretKey, 16)

    private fun sendPhoneRandomNumber() {
        executeRequest(SendPhoneRandomNumberRequest(peripheral, AuthenticationKeyType.SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY, phoneRandomNumber), { newRequest ->
            val phoneRandomNumberResponse: ByteArray = (newRequest as SendPhoneRandomNumberRequest).bothSidesRandomNumbers
            verifyResponse(phoneRandomNumberResponse)
        }, { newRequest ->
            val resultCode: Result.ResultCode = if (newRequest.result.resultCode == Request.Result.ResultCode.RESPONSE_ERROR) {
                Result.ResultCode.SUCCESS
            } else {
                Result.ResultCode.fromRequestResult(newRequest.result)
            }
            this.finish(phaseResult.copy(resultCode = resultCode, requestResult = newRequest.result))
        })
    }

    private fun verifyResponse(phoneRandomNumberResponse: ByteArray) {
        // check authentication result
        val resultCode: Result.ResultCode = if (phoneRandomNumberResponse.size != 16) {
            // Any reply other than exactly 16 bytes fails the phase before decryption is
            // attempted.
            Result.ResultCode.INVALID_DATA_LENGTH
        } else {
            // run the response through AES with the key and compare its second half with the phone's random number
            val decryptedData = AuthenticationKeyType.prepareKey(AuthenticationKeyType.SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY,
                    EncryptionAES128.decrypt(
                            AuthenticatePhase.TRANSFORMATION,
                            key,
                            AuthenticatePhase.INITIALIZATION_VECTOR,
                            phoneRandomNumberResponse))
            if (decryptedData.size != 16) {
                // The decrypted and prepared data must also be 16 bytes before its second half can
                // be compared.
                Result.ResultCode.INVALID_DATA_LENGTH
            } else {
                // Bytes 8 to 15 (8 bytes) are compared against the 8 random bytes the phone sent.
                val decryptedPhoneRandomNumber = decryptedData.copyOfRange(8, 16)
                if (Arrays.equals(phoneRandomNumber, decryptedPhoneRandomNumber)) {
                    secretKeyValid = true
                }
                // A mismatch still returns SUCCESS, because the exchange itself finished; only
                // secretKeyValid separates a valid key from an invalid one.
                Result.ResultCode.SUCCESS
            }
        }
        this.finish(phaseResult.copy(resultCode = resultCode))
    }

    override val defaultResult: Boolean
        get() = secretKeyValid ?: false

    override fun onStart() {
        // validate input secret key
        if (secretKey.size < 16) {
            // Rejects the key before any random number is generated or request is sent.
            stopWithResultCode(Result.ResultCode.INVALID_PARAMETER)
            return
        }

        // generate and send the phone random number
        val random = SecureRandom()
        // The random number is drawn fresh on each start and kept in phoneRandomNumber for the
        // later comparison.
        random.nextBytes(phoneRandomNumber)
        sendPhoneRandomNumber()
    }

    override val logOption: JSONObject
        get() = super.logOption
            .putJsonKey(JSONKey.SECRET_KEY_CRC, Crc32Calculator.calculate(secretKey, Crc32Calculator.CrcType.CRC32))

    override val logData: JSONObject
        get() = super.logData
            .putJsonKey(JSONKey.IS_VALID_SECRET_KEY, secretKeyValid)
}
