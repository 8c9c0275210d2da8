/*
 * Makes sure the link's connection parameters fall within a requested set. The phase first reads
 * the current values and finishes successfully if they already comply. Otherwise it sends a set
 * request and checks the values the device returns. The last values read or returned are kept in
 * connectionParameters, which feeds the log data and the default result. A failed request ends the
 * phase with that request's result, and a successful request that yields null parameters ends it
 * as FLOW_BROKEN.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParameters
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.ConnectionParametersValidator
import com.solrerio.blesdk.obfuscated.GetConnectionParamsRequest
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.SetConnectionParamsRequest
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class SetConnectionParamsPhase(
        peripheral: Peripheral,
        delegate: Phase.PhaseDelegate,
        private val connectionParametersSet: ConnectionParametersSet,
        phaseUuid: String)
    : Phase(peripheral, delegate, PhaseId.SET_CONNECTION_PARAMS, phaseUuid) {

    /**
     * Stays null until a request succeeds; it can only be set from inside this phase.
     */
    var connectionParameters: ConnectionParameters? = null
        private set

    /**
     * Adds DEVICE_CONFIG to the parent's resources, once at construction.
     */
    override val requiredResources: ArrayList<ResourceType> =
            CollectionUtils.merge(super.requiredResources, arrayListOf(ResourceType.DEVICE_CONFIG))

    override fun onStart() {
        requestConnectionParameters()
    }

    // Reads the current parameters first and only sets new ones when they do not already satisfy the request.
    private fun requestConnectionParameters() {
        executeRequest(GetConnectionParamsRequest(peripheral), {
            // The cast relies on the success callback receiving the request that was just
            // executed.
            connectionParameters = (it as GetConnectionParamsRequest).connectionParameters
            connectionParameters?.also { params ->
                if (ConnectionParametersValidator.INSTANCE.isWithinParameters(params, connectionParametersSet)) {
                    finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
                } else {
                    setConnectionParameters()
                }
            } ?: run {
                // A successful read that produced no parameters cannot be compared, so the flow is
                // treated as broken.
                finish(phaseResult.copy(resultCode = Result.ResultCode.FLOW_BROKEN))
            }
        }, {
            finishWithRequestResult(it.result)
        })
    }

    private fun setConnectionParameters() {
        executeRequest(SetConnectionParamsRequest(connectionParametersSet, peripheral), {
            // This overwrites the values from the read with what the device reports after the set.
            connectionParameters = (it as SetConnectionParamsRequest).connectionParameters
            connectionParameters?.also { params ->
                if (ConnectionParametersValidator.INSTANCE.isWithinParameters(params, connectionParametersSet)) {
                    finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
                } else {
                    // The device answered but its values are still outside the set; the phase does
                    // not retry.
                    finish(phaseResult.copy(resultCode = Result.ResultCode.EXCHANGED_VALUE_NOT_SATISFIED))
                }
            } ?: run {
                finish(phaseResult.copy(resultCode = Result.ResultCode.FLOW_BROKEN))
            }
        }, {
            // On failure, connectionParameters keeps the values from the earlier read.
            finishWithRequestResult(it.result)
        })
    }

    override val logOption: JSONObject
        get() = JsonUtils.put(super.logOption, JSONKey.REQUESTED_CONNECTION_PARAMS, connectionParametersSet.toJSONObject())


    /**
     * The accepted parameters are logged under their key and may be null if no request succeeded.
     */
    override val logData: JSONObject
        get() = JsonUtils.put(super.logData, JSONKey.ACCEPTED_CONNECTION_PARAMS, connectionParameters?.toJSONObject())

    override val defaultResult: ConnectionParameters
        get() {
        // Falls back to ConnectionParameters(0, 0, 0) when no parameters were ever received.
        return connectionParameters ?: ConnectionParameters(0, 0, 0)
    }
}
