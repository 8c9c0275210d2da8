package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.ByteArrayFormatter
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.ExchangePublicKeyRequest
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.SendRandomNumbersRequest
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import com.solrerio.crypto.EllipticCurveKeyPair
import org.json.JSONObject

/**
 * @suppress
 */
class ExchangeSecretKeyPhase(peripheral: Peripheral, delegate: Phase.PhaseDelegate, private val bothSidesRandomNumbers: ByteArray) : Phase(peripheral, delegate, PhaseId.EXCHANGE_SECRET_KEY) {

    /**
     * Null until the device's public key arrives and the shared secret is derived from it.
     */
    var secretKey: ByteArray? = null
        private set

    override val requiredResources: ArrayList<ResourceType> = CollectionUtils.merge(super.requiredResources, arrayListOf(ResourceType.AUTHENTICATION))
    /**
     * One key pair per phase instance: its public half is sent to the device, and the same pair
     * derives the secret, so it must not be recreated between the two steps.
     */
    private val keyPair: EllipticCurveKeyPair = EllipticCurveKeyPair.create()

    override fun start() {
        // Check bothSideRandomNumbers
        if (bothSidesRandomNumbers.size != 16) {
            // Anything other than exactly 16 bytes is rejected before any request reaches the
            // device.
            stopWithResultCode(Result.ResultCode.INVALID_PARAMETER)
            return
        }
        sendBothSidesRandomNumbers()
    }

    private fun sendBothSidesRandomNumbers() {
        // The order is fixed: random numbers, then public key exchange, then authentication with
        // the derived secret. Any request error ends the phase with that request's result.
        executeRequest(SendRandomNumbersRequest(peripheral, AuthenticationKeyType.PRE_SHARED_KEY, bothSidesRandomNumbers),
                onSuccess = {
                    exchangePublicKeys()
                }, onError = {
            finishWithRequestResult(it.result)
        })
    }

    private fun exchangePublicKeys() {
        val data = keyPair.publicKey()
        executeRequest(ExchangePublicKeyRequest(peripheral, data),
                onSuccess = {
                    secretKey = keyPair.calculateSecretKey((it as ExchangePublicKeyRequest).devicePublicKey)
                    authenticateWithSecretKey()
                }, onError = {
            finishWithRequestResult(it.result)
        })
    }

    private fun authenticateWithSecretKey() {
        if (secretKey != null) {
            // Authenticate with the first 16 bytes of the shared secret
            val phase = AuthenticatePhase(peripheral, delegate, BleConstants.authenticationParameter(),
                secretKey!!.copyOfRange(0, 16), phaseUuid)
            // The outcome is taken from onEventTriggered, and the sub-phase's result is given this
            // phase's id before finishing.
            executeSubPhase(
                phase,
                onSuccess = {
                },
                onError = {
                },
                onEventTriggered = {
                    val result = it.result.copy(result.phaseId)
                    finishWithResult(result)
                })
        } else {
            // Reached only if no secret was derived before authentication.
            val result = result.copy(result = Result.ResultCode.FLOW_BROKEN)
            finishWithResult(result)
        }
    }

    override fun execute(): ByteArray {
        // Empty array when the exchange never produced a secret.
        return secretKey ?: byteArrayOf()
    }

    override fun getOptions(): JSONObject {
        return JsonUtils.put(super.getOptions(), JSONKey.BOTH_SIDES_RANDOM_NUMBERS, ByteArrayFormatter.format(bothSidesRandomNumbers))
    }

    override fun getData(): JSONObject {
        val jsonData = super.getData()
        if (secretKey != null) {
            // Only a CRC32 of the secret goes into the data, never the key bytes.
            val secretKeyCrc = Crc32Calculator.calculate(secretKey!!, Crc32Calculator.CrcType.CRC32)
            JsonUtils.put(jsonData, JSONKey.SECRET_KEY_CRC, secretKeyCrc)
        }
        return jsonData
    }
}
