/*
 * Checks the app's secret key against the device with a challenge. An 8-byte random number is sent
 * through SendPhoneRandomNumberRequest, and the 16-byte reply is decrypted with the first 16 bytes
 * of the key and passed through transformData. The key counts as valid only when bytes 8-15 of
 * that data equal the random number sent. The phase still finishes as SUCCESS on a mismatch, so
 * the verdict must be read through getSecretKeyValid, which is also the default result.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import com.solrerio.blesdk.utils.EncryptionAES128
import org.json.JSONObject
import java.security.SecureRandom
import java.util.Arrays

class PhaseVerifySecretKey(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    private val secretKey: ByteArray
) : Phase(peripheral, delegate, PhaseId.VERIFY_SECRET_KEY) {

    override val requiredResources: ArrayList<ResourceType>
        get() = resourceTypes

    /**
     * This stays null until a reply matches, and it stays null on a mismatch, in which case
     * getSecretKeyValid returns false.
     */
    private var secretKeyValid: Boolean? = null
    private val resourceTypes = combine(
        super.requiredResources,
        arrayListOf(ResourceType.AUTHENTICATION)
    )
    private val randomNumber = ByteArray(8)
    /**
     * Arrays.copyOf truncates longer keys to their first 16 bytes; shorter keys are rejected in
     * onStart before this value is used.
     */
    private val paddedSecretKey = Arrays.copyOf(secretKey, 16)

    override fun getDefaultResult(): Any {
        return getSecretKeyValid()
    }

    override fun getLogOption(): JSONObject {
        // Only a CRC32 of the key is logged, not the key bytes themselves.
        return super.getLogOption().putJsonKey(JSONKey.SECRET_KEY_CRC, Crc32Calculator.calculate(secretKey, Crc32Calculator.CrcType.CRC32))
    }

    override fun getLogData(): JSONObject {
        return super.getLogData().putJsonKey(JSONKey.IS_VALID_SECRET_KEY, secretKeyValid)
    }

    /**
     * @return true if the secret key was verified, false otherwise.
     */
    fun getSecretKeyValid() = secretKeyValid ?: false

    override fun onStart() {
        // A key under 16 bytes ends the phase as INVALID_PARAMETER before any request is sent.
        if (secretKey.size < 16) {
            stopWithResultCode(ResultCode.INVALID_PARAMETER)
            return
        }
        SecureRandom().nextBytes(randomNumber)
        sendPhoneRandomNumber()
    }

    private fun sendPhoneRandomNumber() {
        executeRequest(
            SendPhoneRandomNumberRequest(
                peripheral,
                DefaultVersions.authenticationKeyType(),
                randomNumber
            ), {
                verifyKeyResponse((it as SendPhoneRandomNumberRequest).bothSidesRandomNumbers)
            }, {
                // A RESPONSE_ERROR from the device becomes phase SUCCESS with secretKeyValid left
                // null, so the key reads as invalid. Other failures map through
                // ResultCode.fromRequestResult.
                finish(
                    result.copy(
                        resultCode = if (it.result.resultCode == Request.Result.ResultCode.RESPONSE_ERROR) {
                            ResultCode.SUCCESS
                        } else {
                            ResultCode.fromRequestResult(it.result)
                        },
                        requestResult = it.result
                    )
                )
            }
        )
    }

    private fun verifyKeyResponse(bothSidesRandomNumbers: ByteArray) {
        // A reply of any length other than 16, whether before or after decryption and transform,
        // gives INVALID_DATA_LENGTH.
        val resultCode = if (bothSidesRandomNumbers.size != 16) {
            ResultCode.INVALID_DATA_LENGTH
        } else {
            val encryptedData = AuthenticationKeyType.transformData(
                DefaultVersions.authenticationKeyType(),
                EncryptionAES128.decrypt(
                    AuthenticationCipher.transformation(),
                    paddedSecretKey,
                    AuthenticationCipher.iv(),
                    bothSidesRandomNumbers
                )
            )

            when {
                encryptedData.size != 16 -> ResultCode.INVALID_DATA_LENGTH
                else -> {
                    val decryptedRandomNumber = encryptedData.copyOfRange(8, 16)
                    if (randomNumber.contentEquals(decryptedRandomNumber)) {
                        secretKeyValid = true
                    }
                    // A mismatch still yields SUCCESS here, and only secretKeyValid records the
                    // outcome.
                    ResultCode.SUCCESS
                }
            }
        }
        finish(result.copy(resultCode = resultCode))
    }
}
