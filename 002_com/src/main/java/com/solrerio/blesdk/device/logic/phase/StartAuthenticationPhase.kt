/*
 * Starts authentication by sending the phone's 8-byte random number with a chosen key type, then
 * keeps the combined random numbers that come back. onStart checks the length and either runs
 * SendPhoneRandomNumberRequest or stops with INVALID_PARAMETER. The request's callback stores
 * bothSidesRandomNumbers, which defaultResult and logData then expose. The phase adds
 * AUTHENTICATION to the base class's required resources.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.SendPhoneRandomNumberRequest
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.setting.JSONKey

import java.util.ArrayList

import org.json.JSONObject

class StartAuthenticationPhase(peripheral: Peripheral,
                               delegate: Phase.PhaseDelegate,
                               private val startAuthenticateKeyType: AuthenticationKeyType,
                               private val randomNumber: ByteArray
) : Phase(peripheral, delegate, PhaseId.START_AUTHENTICATION) {

    // MARK: - Private Method
    private fun sendPhoneRandomNumber() {
        executeRequest(SendPhoneRandomNumberRequest(peripheral, startAuthenticateKeyType, randomNumber), {
            // The cast relies on the callback receiving the same SendPhoneRandomNumberRequest that
            // was passed in.
            bothSidesRandomNumbers = (it as SendPhoneRandomNumberRequest).bothSidesRandomNumbers
        }, {
            // no-op
        }, { _, _ -> }, {
            finishWithRequestResult(it.result)
        })
    }

    // MARK: - Private Field
    private val resourceTypes: ArrayList<ResourceType> = CollectionUtils.merge(super.requiredResources, arrayListOf(ResourceType.AUTHENTICATION))

    /**
     * Stays null until the request reports back, e.g. when the length check stops the phase.
     */
    private var bothSidesRandomNumbers: ByteArray? = null

    // MARK: - Overridden Method

    override val requiredResources: ArrayList<ResourceType>
        get() {
        return resourceTypes
    }

    override fun onStart() {
        // the phone random number must be 8 bytes long
        if (randomNumber.size == 8) {
            // For example, a 16-byte or empty array never reaches the device.
            sendPhoneRandomNumber()
        } else {
            stopWithResultCode(Phase.Result.ResultCode.INVALID_PARAMETER)
        }
    }

    override val logOption: JSONObject
        get() {
        return super.logOption
            .putJsonKey(JSONKey.AUTHENTICATION_KEY_TYPE, startAuthenticateKeyType.logName)
            .putJsonKey(JSONKey.PHONE_RANDOM_NUMBER, randomNumber.toHexString())
    }

    override val defaultResult: ByteArray
        get() {
        // An empty array is returned when no numbers were received.
        return bothSidesRandomNumbers ?: byteArrayOf()
    }

    override val logData: JSONObject
        get() {
        return super.logData.putJsonKey(JSONKey.BOTH_SIDES_RANDOM_NUMBERS, bothSidesRandomNumbers?.toHexString())
    }
}
