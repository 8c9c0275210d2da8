/*
 * Makes sure the connection parameters in force on the device satisfy a requested set, and writes
 * them only when needed. The phase first reads the current parameters. If the validator finds them
 * within the requested set, it succeeds at once; otherwise it sends the requested set and checks
 * the parameters the device returns in the same way. Both steps store what they got in
 * acceptedParams, which feeds the logged data and the phase result. A null parameter object from
 * either request ends the phase as FLOW_BROKEN, and a failed request ends it with that request's
 * own result.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParameters
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

internal class SetConnectionParamsPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    private val requestedParams: ConnectionParametersSet,
    phaseUuid: String,
) : Phase(peripheral, delegate, PhaseId.SET_CONNECTION_PARAMS, phaseUuid) {

    override val logOption: JSONObject
        get() = super.logOption.putJsonKey(JSONKey.REQUESTED_CONNECTION_PARAMS, requestedParams.toJSONObject())

    override val logData: JSONObject
        get() = super.logData.putJsonKey(JSONKey.ACCEPTED_CONNECTION_PARAMS, acceptedParams?.toJSONObject())

    /**
     * Holds the values from the last request that completed. After a read that fails the check, it
     * still holds the read values until the write returns, and it keeps them if the write request
     * fails.
     */
    var acceptedParams: ConnectionParameters? = null
        private set

    /**
     * Adds DEVICE_CONFIG to whatever resources the base phase already needs.
     */
    override val requiredResources: ArrayList<ResourceType> =
        ListsKt.combine(super.requiredResources, arrayListOf(ResourceType.DEVICE_CONFIG))


    override fun onStart() {
        readConnectionParams()
    }

    private fun sendConnectionParams() {
        executeRequest(SetConnectionParamsRequest(requestedParams, peripheral), { request ->
            acceptedParams =
                (request as SetConnectionParamsRequest).connectionParameters

            acceptedParams?.let { readParams ->
                if (ConnectionParametersValidator.INSTANCE.isWithinParameters(readParams, requestedParams)) {
                    finish(phaseResult.copy(resultCode = ResultCode.SUCCESS))
                } else {
                    // The device answered the write, but with values outside the requested set, so
                    // the phase ends without trying again.
                    finish(phaseResult.copy(resultCode = ResultCode.EXCHANGED_VALUE_NOT_SATISFIED))
                }
            } ?: finish(phaseResult.copy(resultCode = ResultCode.FLOW_BROKEN))
        }, { request ->
            finishWithRequestResult(request.result)
        })
    }

    /**
     * Until a request has returned parameters, the result is a ConnectionParameters of three
     * zeros.
     */
    override val defaultResult: ConnectionParameters
        get() = acceptedParams ?: ConnectionParameters(0, 0, 0)

    private fun readConnectionParams() {
        executeRequest(GetConnectionParamsRequest(peripheral), { request ->
            acceptedParams =
                (request as GetConnectionParamsRequest).connectionParameters

            acceptedParams?.let { readParams ->
                if (ConnectionParametersValidator.INSTANCE.isWithinParameters(readParams, requestedParams)) {
                    finish(phaseResult.copy(resultCode = ResultCode.SUCCESS))
                } else {
                    // This is reached only when the read values fail the check, so a device
                    // already within range is never written.
                    sendConnectionParams()
                }
            } ?: finish(phaseResult.copy(resultCode = ResultCode.FLOW_BROKEN))
        }, { request ->
            finishWithRequestResult(request.result)
        })
    }

}
