/*
 * Runs a three-step key agreement with the peripheral. It first sends the 16 random bytes as a
 * pre-shared-key authentication request. It then trades a freshly created elliptic curve public
 * key for the device's public key and derives the shared secret. Finally it authenticates with the
 * first 16 bytes of that secret through an AuthenticatePhase sub-phase. Each step starts only from
 * the previous request's success callback, and a request error finishes the phase with that
 * request's result.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.ExchangePublicKeysRequest
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.AuthenticationRequest
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import com.solrerio.crypto.EllipticCurveKeyPair
import org.json.JSONObject

/**
 * @suppress
 */
class ExchangeSecretKeyPhase(peripheral: Peripheral, delegate: Phase.PhaseDelegate, private val bothSidesRandomNumbers: ByteArray) : Phase(peripheral, delegate, PhaseId.EXCHANGE_SECRET_KEY) {

    /**
     * Null until the public key exchange succeeds. Readers get the whole derived secret, not only
     * the 16 bytes used to authenticate.
     */
    var secretKey: ByteArray? = null
        private set

    /**
     * Adds the authentication resource to whatever the base phase already requires.
     */
    override val requiredResources: ArrayList<ResourceType> = CollectionUtils.merge(super.requiredResources, arrayListOf(ResourceType.AUTHENTICATION))
    /**
     * Created once per phase instance, so each run sends a new public key.
     */
    private val keyPair: EllipticCurveKeyPair = EllipticCurveKeyPair.create()

    override fun onStart() {
        // Check bothSideRandomNumbers
        if (bothSidesRandomNumbers.size != 16) {
            // Any length other than 16 stops the phase before a request is sent.
            stopWithResultCode(Result.ResultCode.INVALID_PARAMETER)
            return
        }
        sendBothSidesRandomNumbers()
    }

    private fun sendBothSidesRandomNumbers() {
        executeRequest(AuthenticationRequest(peripheral, AuthenticationKeyType.PRE_SHARED_KEY, bothSidesRandomNumbers),
                actionOnSuccess = {
                    exchangePublicKeys()
                }, actionOnError = {
            finishWithRequestResult(it.result)
        })
    }

    private fun exchangePublicKeys() {
        val data = keyPair.publicKey()
        // On success the device's public key is combined with the local private key to derive the
        // shared secret. The cast holds because the callback receives this same request.
        executeRequest(ExchangePublicKeysRequest(peripheral, data),
                actionOnSuccess = {
                    secretKey = keyPair.calculateSecretKey((it as ExchangePublicKeysRequest).devicePublicKey)
                    authenticateWithSecretKey()
                }, actionOnError = {
            finishWithRequestResult(it.result)
        })
    }

    private fun authenticateWithSecretKey() {
        // secretKey is normally set just before this call, so the else branch only guards an
        // unexpected flow.
        if (secretKey != null) {
            // Authenticate with the first 16 bytes of the shared secret
            val phase = AuthenticatePhase(peripheral, delegate, AuthenticationKeyType.SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY,
                secretKey!!.copyOfRange(0, 16), phaseUuid)
            // The outcome is taken from the done action, and the sub-phase's phaseResult is given this
            // phase's id before finishing.
            executeSubPhase(
                phase,
                actionOnSuccess = {
                },
                actionOnError = {
                },
                actionOnDone = {
                    finish(it.phaseResult.copy(phaseId = phaseResult.phaseId))
                })
        } else {
            // Reports a broken flow with this phase's own result, because no secret was derived.
            finish(phaseResult.copy(resultCode = Result.ResultCode.FLOW_BROKEN))
        }
    }

    override val defaultResult: ByteArray
        get() {
        // Returns an empty array before a secret exists, so callers never receive null.
        return secretKey ?: byteArrayOf()
    }

    override val logOption: JSONObject
        get() {
        // Adds the random numbers, as hex, to the base log options.
        return JsonUtils.put(super.logOption, JSONKey.BOTH_SIDES_RANDOM_NUMBERS, bothSidesRandomNumbers.toHexString())
    }

    override val logData: JSONObject
        get() {
        val jsonData = super.logData
        if (secretKey != null) {
            // Only a CRC32 of the secret goes into the log data, and nothing is added when no
            // secret exists.
            val secretKeyCrc = Crc32Calculator.calculate(secretKey!!, Crc32Calculator.CrcType.CRC32)
            JsonUtils.put(jsonData, JSONKey.SECRET_KEY_CRC, secretKeyCrc)
        }
        return jsonData
    }
}
