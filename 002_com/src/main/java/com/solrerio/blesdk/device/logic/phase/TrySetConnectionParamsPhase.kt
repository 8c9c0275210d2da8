/*
 * Tries each candidate connection-parameter set on the peripheral in array order until the device
 * accepts values that fall within the requested set. trySetConnectionParameters sends one
 * SetConnectionParamsRequest at a time and calls itself again from the request callbacks, so at
 * most one request is in flight. currentIndex and acceptedParameters are the state shared across
 * those callbacks. onStart starts the chain, and every path ends in exactly one finish call.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParameters
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.ConnectionParametersValidator
import com.solrerio.blesdk.obfuscated.SetConnectionParamsRequest
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class TrySetConnectionParamsPhase(
        peripheral: Peripheral,
        delegate: Phase.PhaseDelegate,
        phaseUuid: String,
        private val connectionParamList: Array<ConnectionParametersSet>
) : Phase(peripheral, delegate, PhaseId.TRY_SET_CONNECTION_PARAMS, phaseUuid) {

    override val requiredResources: ArrayList<ResourceType> =
            CollectionUtils.merge(super.requiredResources, arrayListOf(ResourceType.DEVICE_CONFIG))
    /**
     * Index into connectionParamList of the set being tried; it only grows, so each set is sent at
     * most once, and an empty array finishes at once with EXCHANGED_VALUE_NOT_SATISFIED.
     */
    private var currentIndex: Int = 0
    /**
     * Holds the last values the device reported and is not cleared on a failed request: with three
     * sets where the second returns out-of-range values and the others fail, the phase ends
     * unsatisfied but still keeps the second set's values.
     */
    var acceptedParameters: ConnectionParameters? = null
        private set


    private fun trySetConnectionParameters() {
        if (currentIndex < connectionParamList.size) {
            executeRequest(SetConnectionParamsRequest(connectionParamList[currentIndex], peripheral), { responseRequest ->
                acceptedParameters = (responseRequest as SetConnectionParamsRequest).connectionParameters
                when (acceptedParameters) {
                    null -> {
                        // A response that carries no parameters stops the whole phase instead of
                        // moving on to the next set.
                        finish(this.phaseResult.copy(resultCode = Result.ResultCode.FLOW_BROKEN))
                    }

                    else -> {
                        // Success requires the device's accepted values to fit the set just
                        // requested; otherwise that set counts as rejected.
                        if (ConnectionParametersValidator.INSTANCE.isWithinParameters(acceptedParameters!!, connectionParamList[currentIndex])) {
                            finish(this.phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
                        } else {
                            // go next one
                            currentIndex++
                            trySetConnectionParameters()
                        }
                    }
                }
            }, { _ ->
                // ignore fail, continue the next params set
                currentIndex++
                trySetConnectionParameters()
            })
        } else {
            // none of connection parameters set to device successfully, fail this phase
            finish(this.phaseResult.copy(resultCode = Result.ResultCode.EXCHANGED_VALUE_NOT_SATISFIED))
        }
    }

    /**
     * When nothing was ever accepted, a zeroed ConnectionParameters is returned instead of null.
     */
    override val defaultResult: ConnectionParameters
        get() = acceptedParameters ?: ConnectionParameters(0, 0, 0)

    override fun onStart() {
        trySetConnectionParameters()
    }

    override val logData: JSONObject
        get() = super.logData
            .putJsonKey(JSONKey.ACCEPTED_CONNECTION_PARAMS, acceptedParameters?.toJSONObject())
}
