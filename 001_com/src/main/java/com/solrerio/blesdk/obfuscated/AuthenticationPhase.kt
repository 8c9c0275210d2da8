/*
 * Runs a mutual challenge-response handshake with the peripheral, using a shared AES-128 key in
 * CBC mode with no padding. onStart draws an 8-byte phone random number and checks the key.
 * sendAuthenticationRequest then sends that number. verifyDeviceResponse decrypts the 16-byte
 * reply, takes its first 8 bytes as the device's number and requires the last 8 to echo the
 * phone's. sendEncryptedResponse returns the encrypted phone-plus-device numbers, and each failure
 * ends the phase with its own result code through finish or stopWithResultCode.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import com.solrerio.blesdk.utils.EncryptionAES128
import org.json.JSONObject
import java.security.SecureRandom

class AuthenticationPhase(peripheral: Peripheral, delegate: Phase.PhaseDelegate, private val keyType: AuthenticationKeyType, private val secretKey: ByteArray?, phaseUuid: String) : Phase(peripheral, delegate, PhaseId.AUTHENTICATE, phaseUuid) {

    /**
     * Filled in onStart; these 8 bytes go to the device and must come back as bytes 8 to 15 of the
     * decrypted reply.
     */
    var phoneRandomNumber = ByteArray(8)
        private set

    /**
     * Set only from the first 8 bytes of a valid 16-byte decrypted reply, so logs show 8 zero
     * bytes if the phase ends before that.
     */
    var deviceRandomNumber = ByteArray(8)
        private set

    /**
     * First 16 bytes of secretKey, set in onStart before any request is sent; it is the AES key
     * for both decrypting the reply and encrypting the answer.
     */
    private var paddedSecretKey = ByteArray(0)

    private val resourceTypes = ListsKt.combine(super.requiredResources, arrayListOf(ResourceType.AUTHENTICATION))

    private fun sendAuthenticationRequest() {
        val request = SendPhoneRandomNumberRequest(peripheral, keyType, AuthenticationKeyType.prepareKey(keyType, phoneRandomNumber))
        // On success the device's reply is verified; on failure RESPONSE_ERROR becomes
        // AUTHENTICATION_FAILED and any other code is mapped through fromRequestResult.
        executeRequest(request, { req ->

            phaseResult = phaseResult.copy(requestResult = req.result)

            val randomNumbers = (req as SendPhoneRandomNumberRequest).bothSidesRandomNumbers
            // continue phase
            verifyDeviceResponse(randomNumbers)
        }, { req ->

            // handle failure request
            val resultCode = if (req.result.resultCode == Request.Result.ResultCode.RESPONSE_ERROR) {
                Result.ResultCode.AUTHENTICATION_FAILED
            } else {
                Result.ResultCode.fromRequestResult(req.result)
            }
            finish(phaseResult.copy(resultCode = resultCode, requestResult = req.result))
        })
    }

    private fun verifyDeviceResponse(randomNumbersData: ByteArray) {

        // The ciphertext must be exactly one 16-byte block: 8 device bytes followed by 8 echoed
        // phone bytes.
        if (randomNumbersData.size != 16) {
            finish(phaseResult.copy(resultCode = Result.ResultCode.INVALID_DATA_LENGTH))
            return
        }

        val decryptedData = EncryptionAES128.decrypt(Companion.transformation, paddedSecretKey, zeroIv, randomNumbersData)

        val rawRandomNumbers = AuthenticationKeyType.prepareKey(keyType, decryptedData)

        // Checked again after prepareKey because the split below needs exactly 16 bytes.
        if (rawRandomNumbers.size != 16) {
            finish(phaseResult.copy(resultCode = Result.ResultCode.INVALID_DATA_LENGTH))
            return
        }

        deviceRandomNumber = rawRandomNumbers.copyOfRange(0, 8)
        val sentPhoneRandomNumber = rawRandomNumbers.copyOfRange(8, 16)

        // Only an exact echo continues, and the answer reverses the order: decrypted D(8)|P(8) is
        // sent back as encrypt(P|D) with the same key and IV.
        if (phoneRandomNumber.contentEquals(sentPhoneRandomNumber)) {
            val rawByteArray = phoneRandomNumber + deviceRandomNumber
            val encryptedData = EncryptionAES128.encrypt(Companion.transformation, paddedSecretKey, zeroIv, rawByteArray)
            sendEncryptedResponse(AuthenticationKeyType.prepareKey(keyType, encryptedData))
        } else {
            finish(phaseResult.copy(resultCode = Result.ResultCode.WRONG_RANDOM_NUMBER))
        }
    }

    private fun sendEncryptedResponse(encryptedData: ByteArray) {
        val request = AuthenticationRequest(peripheral, keyType, encryptedData)
        // Of the four callbacks only the last one acts. It maps RESPONSE_ERROR to
        // AUTHENTICATION_FAILED, maps other codes through fromRequestResult, and finishes the
        // phase with the request result.
        executeRequest(request, {

        }, {

        }, { _, _ -> }, { req ->

            val resultCode = if (req.result.resultCode == Request.Result.ResultCode.RESPONSE_ERROR) {
                Result.ResultCode.AUTHENTICATION_FAILED
            } else {
                Result.ResultCode.fromRequestResult(req.result)
            }
            finish(phaseResult.copy(resultCode = resultCode, requestResult = req.result))
        })
    }

    override val requiredResources: ArrayList<ResourceType>
        get() {
        return resourceTypes
    }

    override val logOption: JSONObject
        get() {
        // Logs a CRC32 of the secret key instead of its bytes, or JSON null when no key was given.
        return super.logOption.putJsonKey(JSONKey.AUTHENTICATION_KEY_TYPE, keyType.logName).putJsonKey(JSONKey.SECRET_KEY_CRC, if (secretKey != null) Crc32Calculator.calculate(secretKey, Crc32Calculator.CrcType.CRC32) else JSONObject.NULL)
    }

    override val logData: JSONObject
        get() {
        return super.logData.putJsonKey(JSONKey.PHONE_RANDOM_NUMBER, phoneRandomNumber.toHexString()).putJsonKey(JSONKey.DEVICE_RANDOM_NUMBER, deviceRandomNumber.toHexString())
    }

    override fun onStart() {
        // Drawn before the key checks, so logData has a value even when the phase stops early.
        SecureRandom().nextBytes(phoneRandomNumber)

        if (secretKey == null) {
            stopWithResultCode(Result.ResultCode.SECRET_KEY_IS_REQUIRED)
            return
        }

        // Keys under 16 bytes are rejected and longer ones are cut to their first 16 bytes; for
        // example, a 32-byte key uses only bytes 0 to 15.
        if (secretKey.size < 16) {
            stopWithResultCode(Result.ResultCode.INVALID_PARAMETER)
            return
        }
        paddedSecretKey = secretKey.copyOf(16)

        sendAuthenticationRequest()
    }

    companion object {

        /**
         * Shared by encrypt and decrypt; with no padding, inputs must be whole 16-byte blocks,
         * which the 16-byte length checks and the 8+8 answer satisfy.
         */
        val transformation = EncryptionAES128.Transformation.CBC_NO_PADDING

        /**
         * One fixed 16-byte IV, shared by every message in every instance.
         */
        val zeroIv = ByteArray(16)
    }
}
