/*
 * Derives a shared secret with the device in three chained steps. First comes a pre-shared-key
 * authentication over the 16 random bytes from both sides. Next, elliptic-curve public keys are
 * exchanged and the secret is computed from the device's key. Last, an authentication sub-phase
 * keyed with the secret's first 16 bytes confirms that the device holds the same secret. Each step
 * starts only from the previous step's first callback, and a failed request ends the phase with
 * that request's result. The secret is the default result, and only its CRC32 is logged.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import com.solrerio.crypto.EllipticCurveKeyPair
import org.json.JSONObject

class ExchangeSecretKeyPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    private val bothSidesRandomNumbers: ByteArray
) : Phase(peripheral, delegate, phaseId = PhaseId.EXCHANGE_SECRET_KEY) {

    /**
     * A new key pair is created for each phase instance, so every exchange sends a fresh local
     * public key.
     */
    private val keyPair: EllipticCurveKeyPair = EllipticCurveKeyPair.create()
    var secretKey: ByteArray? = null
        private set

    private val resourceTypes: ArrayList<ResourceType> =
        ArrayList(super.requiredResources + listOf(ResourceType.AUTHENTICATION))

    override fun onStart() {

        // Checked before anything is sent, so an input of the wrong length never reaches the
        // device.
        if (bothSidesRandomNumbers.size != 16) {
            stopWithResultCode(Phase.Result.ResultCode.INVALID_PARAMETER)
            return
        }

        authenticate()
    }

    override fun getDefaultResult(): ByteArray {
        // Stays an empty array until the public-key exchange has computed the secret.
        return secretKey ?: ByteArray(0)
    }

    private fun authenticate() {
        executeRequest(
            AuthenticationRequest(peripheral, AuthenticationKeyType.PRE_SHARED_KEY, bothSidesRandomNumbers),
            {
                exchangeKeys()
            }, {
                finishWithRequestResult(it.result)
            }
        )
    }

    private fun exchangeKeys() = executeRequest(
        ExchangePublicKeysRequest(peripheral, keyPair.publicKey()),
        {
            val devicePublicKey = (it as ExchangePublicKeysRequest).devicePublicKey
            secretKey = keyPair.calculateSecretKey(devicePublicKey)

            // verify that the secret key is correct
            verifySecretKey()
        },
        {
            finishWithRequestResult(it.result)
        }
    )

    private fun verifySecretKey() {
        // Guards the nullable property; FLOW_BROKEN is reached only if verification runs before
        // the secret was set.
        val secretKey = secretKey ?: run {
            finish(result.copy(resultCode = Phase.Result.ResultCode.FLOW_BROKEN))
            return
        }

        // verify the secret key by authenticating with its first 16 bytes
        executeSubPhase(
            AuthenticationPhase(
                peripheral, delegate,
                firmwareVersion = DefaultVersions.getDefaultVersion(),
                encryptKey = secretKey.copyOfRange(0, 16),
                phaseUuid = phaseUuid
            ),
            {
                // do nothing
            },
            {

            },
            onCompleted = {
                // take the sub-phase's result under this phase's id
                finish(it.result.copy(phaseId = result.phaseId))
            }
        )
    }

    override val requiredResources: ArrayList<ResourceType>
        get() = resourceTypes

    override val logOption: JSONObject
        get() = super.logOption.putJsonKey(JSONKey.BOTH_SIDES_RANDOM_NUMBERS, bothSidesRandomNumbers.toHexString())

    override val logData: JSONObject
        get() = super.logData.apply {
            secretKey?.also {
                // Logs a CRC32 checksum of the secret instead of the key bytes themselves.
                putJsonKey(JSONKey.SECRET_KEY_CRC, Crc32Calculator.calculate(it, Crc32Calculator.CrcType.CRC32))
            }
        }
}
