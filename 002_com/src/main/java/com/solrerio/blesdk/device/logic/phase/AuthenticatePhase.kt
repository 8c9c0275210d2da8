/*
 * Runs a random-number handshake with the peripheral using a shared AES-128 secret. onStart checks
 * the key and draws 8 random phone bytes, and sendPhoneRandomNumber sends them.
 * verifyDeviceResponse then decrypts the 16-byte reply and checks that its second half repeats the
 * phone bytes, and confirmBothSidesRandomNumbers sends both halves back encrypted. Every failure,
 * and the result of the last request, ends the phase with a specific result code.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.SendPhoneRandomNumberRequest
import com.solrerio.blesdk.obfuscated.AuthenticationRequest
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import com.solrerio.blesdk.utils.EncryptionAES128
import org.json.JSONObject
import java.security.SecureRandom

/**
 * Does random number exchange and authentication to secure the communication process
 */
internal class AuthenticatePhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    private val keyType: AuthenticationKeyType,
    private val secretKey: ByteArray?,
    phaseUuid: String
) : Phase(peripheral, delegate, PhaseId.AUTHENTICATE, phaseUuid) {

    /**
     * Built once from the base requirements plus AUTHENTICATION, so the resource pool sees
     * AUTHENTICATION among this phase's needs.
     */
    private val resourceTypes = CollectionUtils.combine(
        super.requiredResources,
        arrayListOf(ResourceType.AUTHENTICATION)
    )

    override val requiredResources: ArrayList<ResourceType>
        get() = resourceTypes

    companion object {
        val TRANSFORMATION = EncryptionAES128.Transformation.CBC_NO_PADDING
        val INITIALIZATION_VECTOR = ByteArray(16)
    }

    var phoneRandomNumber = ByteArray(8)
        private set
    var deviceRandomNumber = ByteArray(8)
        private set
    /**
     * Set in onStart to the first 16 bytes of secretKey; it stays empty if onStart stops early.
     */
    private var aesKey: ByteArray = ByteArray(0)

    fun sendPhoneRandomNumber() {
        // On success, the reply's bothSidesRandomNumbers goes straight to verifyDeviceResponse,
        // which either sends the confirmation or finishes the phase.
        executeRequest(
            SendPhoneRandomNumberRequest(
                peripheral = peripheral,
                keyType = keyType,
                randomNumber = phoneRandomNumber.let {
                    AuthenticationKeyType.prepareKey(
                        keyType,
                        it
                    )
                }
            ),
            actionOnSuccess = {
                phaseResult = phaseResult.copy(requestResult = it.result)
                val response = it as SendPhoneRandomNumberRequest
                verifyDeviceResponse(response.bothSidesRandomNumbers)
            },
            actionOnError = {
                var resultCode = if (it.result.resultCode == Request.Result.ResultCode.RESPONSE_ERROR) {
                    // A RESPONSE_ERROR from the device is reported as AUTHENTICATION_FAILED;
                    // fromRequestResult maps any other request failure.
                    Result.ResultCode.AUTHENTICATION_FAILED
                } else {
                    Result.ResultCode.fromRequestResult(it.result)
                }
                finish(phaseResult.copy(resultCode = resultCode, requestResult = it.result))
            })
    }

    /**
     * The outcome is decided only in actionOnDone, so success and error take the same path.
     * RESPONSE_ERROR becomes AUTHENTICATION_FAILED, and fromRequestResult maps anything else,
     * success included, before finish.
     */
    fun confirmBothSidesRandomNumbers(encryptedBothSidesRandomNumbers: ByteArray) {
        executeRequest(
            AuthenticationRequest(peripheral, keyType, encryptedBothSidesRandomNumbers),
            actionOnSuccess = {
                // no need to handle success response
            },
            actionOnError = {
                // the result is handled once the request completes
            },
            actionOnDone = {
                val resultCode = if (it.result.resultCode == Request.Result.ResultCode.RESPONSE_ERROR) {
                    Result.ResultCode.AUTHENTICATION_FAILED
                } else {
                    Result.ResultCode.fromRequestResult(it.result)
                }
                finish(phaseResult.copy(resultCode = resultCode, requestResult = it.result))
            })
    }

    /**
     * Expects exactly one 16-byte AES block. Any other length ends the phase with
     * INVALID_DATA_LENGTH before decrypting, and the same code is used when prepareKey's output is
     * not 16 bytes.
     */
    private fun verifyDeviceResponse(encryptedDeviceRandomNumber: ByteArray) {
        if (encryptedDeviceRandomNumber.size != 16) {
            finish(phaseResult.copy(resultCode = Result.ResultCode.INVALID_DATA_LENGTH))
            return
        }
        // Decrypt the device's random number
        val deviceRandomNumberDecrypted =
            AuthenticationKeyType.prepareKey(
                keyType,
                EncryptionAES128.decrypt(
                    TRANSFORMATION,
                    aesKey,
                    INITIALIZATION_VECTOR,
                    encryptedDeviceRandomNumber
                )
            )
        if (deviceRandomNumberDecrypted.size != 16) {
            finish(phaseResult.copy(resultCode = Result.ResultCode.INVALID_DATA_LENGTH))
            return
        }
        // Bytes 0-7 hold the device's random number and bytes 8-15 must repeat the phone's. If the
        // phone sent P0..P7, the plaintext must end with P0..P7, or the phase ends with
        // WRONG_RANDOM_NUMBER.
        deviceRandomNumber = deviceRandomNumberDecrypted.copyOfRange(0, 8)
        val phoneRandomNumberAgain = deviceRandomNumberDecrypted.copyOfRange(8, 16)
        if (phoneRandomNumber.contentEquals(phoneRandomNumberAgain)) {
            // Phone bytes followed by device bytes make 16 bytes, exactly one block, so the
            // no-padding cipher accepts the input.
            val bothSideRandomNumbers = phoneRandomNumber + deviceRandomNumber
            val encryptedBothSideRandomNumbers = EncryptionAES128.encrypt(
                TRANSFORMATION,
                aesKey,
                INITIALIZATION_VECTOR,
                bothSideRandomNumbers
            )
            confirmBothSidesRandomNumbers(
                AuthenticationKeyType.prepareKey(
                    keyType,
                    encryptedBothSideRandomNumbers
                )
            )
        } else {
            finish(phaseResult.copy(resultCode = Result.ResultCode.WRONG_RANDOM_NUMBER))
        }
    }

    /**
     * The random bytes are drawn before the key is checked. A missing key stops the phase with
     * SECRET_KEY_IS_REQUIRED, and a key shorter than 16 bytes stops it with INVALID_PARAMETER.
     * Longer keys are cut to their first 16 bytes.
     */
    override fun onStart() {
        SecureRandom().nextBytes(phoneRandomNumber)
        if (secretKey == null) {
            stopWithResultCode(Result.ResultCode.SECRET_KEY_IS_REQUIRED)
            return
        }
        if (secretKey.size < 16) {
            stopWithResultCode(Result.ResultCode.INVALID_PARAMETER)
            return
        }
        aesKey = secretKey.copyOf(16)
        sendPhoneRandomNumber()
    }

    /**
     * Logs a CRC32 of the secret key instead of the key bytes, or JSON null when there is no key.
     */
    override val logOption: JSONObject
        get() {
        return JsonUtils.put(
            JsonUtils.put(
                super.logOption,
                JSONKey.AUTHENTICATION_KEY_TYPE,
                keyType.logName
            ),
            JSONKey.SECRET_KEY_CRC,
            secretKey?.let { Crc32Calculator.calculate(it, Crc32Calculator.CrcType.CRC32) } ?: JSONObject.NULL
        )
    }

    /**
     * deviceRandomNumber keeps its initial 8 bytes until verifyDeviceResponse accepts a reply, so
     * an early failure logs that initial value.
     */
    override val logData: JSONObject
        get() {
        return JsonUtils.put(
            JsonUtils.put(super.logData, JSONKey.PHONE_RANDOM_NUMBER, phoneRandomNumber.toHexString()),
            JSONKey.DEVICE_RANDOM_NUMBER,
            deviceRandomNumber.toHexString()
        )
    }
}
