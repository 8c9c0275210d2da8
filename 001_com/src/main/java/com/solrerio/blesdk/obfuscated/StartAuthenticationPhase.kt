/*
 * Sends the phone's random number, together with an authentication key type, to the device and
 * keeps the combined random numbers that the executed request reports. onStart rejects any length
 * other than 8 bytes with INVALID_PARAMETER before anything is sent. Otherwise the request's
 * executed callback stores bothSidesRandomNumbers, and completion finishes the phase with the
 * request result. The stored bytes serve as the phase's default result and go into log data, while
 * the key type and the phone number go into log options.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * A phase that exchanges random numbers with the device.
 */
internal class StartAuthenticationPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    private val startAuthenticateKeyType: AuthenticationKeyType,
    private val randomNumber: ByteArray
) : Phase(
    peripheral,
    delegate,
    PhaseId.START_AUTHENTICATION
) {
    private val resourceTypes = combine(
        super.getRequiredResources(),
        arrayListOf(ResourceType.AUTHENTICATION)
    )
    /**
     * Null until the request reports execution; until then getBothSidesRandomNumbers and
     * getDefaultResult return an empty array, while getLogData writes null.
     */
    private var bothSidesRandomNumbers: ByteArray? = null

    override fun getRequiredResources(): ArrayList<ResourceType>? {
        return resourceTypes
    }

    override fun getDefaultResult(): Any? {
        return getBothSidesRandomNumbers()
    }

    fun getBothSidesRandomNumbers(): ByteArray {
        return bothSidesRandomNumbers ?: byteArrayOf()
    }

    override fun getLogOption(): JSONObject {
        return putJsonKey(
            putJsonKey(
                super.getLogOption(),
                JSONKey.AUTHENTICATION_KEY_TYPE,
                startAuthenticateKeyType.logName
            ),
            JSONKey.PHONE_RANDOM_NUMBER,
            randomNumber.toHexString()
        )
    }

    override fun getLogData(): JSONObject {
        return putJsonKey(
            super.getLogData(),
            JSONKey.BOTH_SIDES_RANDOM_NUMBERS,
            bothSidesRandomNumbers?.toHexString()
        )
    }

    override fun onStart() {
        // A 7-byte or 9-byte array stops the phase here, and no request is sent.
        if (randomNumber.size != 8) {
            stopWithResultCode(Result.ResultCode.INVALID_PARAMETER)
            return
        }
        sendAuthenticationRequest()
    }

    private fun sendAuthenticationRequest() {
        // The executed callback casts its argument, relying on it being the
        // SendPhoneRandomNumberRequest built here.
        executeRequest(
            request = SendPhoneRandomNumberRequest(
                peripheral,
                startAuthenticateKeyType,
                randomNumber
            ),
            actionOnRequestExecuted = { bothSidesRandomNumbers = (it as SendPhoneRandomNumberRequest).bothSidesRandomNumbers },
            actionOnRequestFailed = { },
            actionOnRequestCompleted = { finishWithRequestResult(it.result) }
        )
    }


}
