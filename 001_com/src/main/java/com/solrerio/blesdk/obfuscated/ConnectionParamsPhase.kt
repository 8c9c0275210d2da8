/*
 * Tries a list of connection-parameter sets on the peripheral one at a time, starting when the
 * phase starts. Each set is sent as a SetConnectionParamsRequest. The values the device reports
 * back are stored and checked with ConnectionParametersMatcher against the set that was asked for.
 * A match ends the phase with SUCCESS, and a mismatch or a failed request moves on to the next
 * set. A reply with no values ends it with FLOW_BROKEN, and running out of sets ends it with
 * EXCHANGED_VALUE_NOT_SATISFIED.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParameters
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.EXCHANGED_VALUE_NOT_SATISFIED
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.FLOW_BROKEN
import com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.SUCCESS
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class ConnectionParamsPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    phaseUuid: String,
    private val connectionParamList: Array<ConnectionParametersSet>
) : Phase(
    peripheral = peripheral,
    delegate = delegate,
    id = PhaseId.TRY_SET_CONNECTION_PARAMS,
    phaseUuid = phaseUuid
) {
    /**
     * Built once at construction: the base phase's required resources plus DEVICE_CONFIG.
     */
    private val supportedResourceTypes = combine(super.getRequiredResources(), arrayListOf(ResourceType.DEVICE_CONFIG))

    /**
     * Cursor into connectionParamList that is shared by the request callbacks. It only ever
     * increases, so each set is tried at most once per instance.
     */
    private var index = 0

    override fun getRequiredResources() = supportedResourceTypes

    /**
     * Until a device reply is stored, the default result is the all-zero fallback from
     * effectiveParams.
     */
    override fun getDefaultResult() = effectiveParams

    /**
     * Holds the values from the latest reply, including ones that did not match, while the next
     * set is being tried.
     */
    var acceptedParams: ConnectionParameters? = null
        private set

    override fun getLogData(): JSONObject {
        return super.getLogData()
            .putJsonKey(JSONKey.ACCEPTED_CONNECTION_PARAMS, acceptedParams?.toJSONObject())
    }

    val effectiveParams: ConnectionParameters
        get() = acceptedParams ?: ConnectionParameters(0, 0, 0)

    override fun onStart() {
        tryNextParams()
    }

    // Tries each parameter set in turn until the device accepts one that matches the request.
    private fun tryNextParams() {
        // An empty list, or a cursor that has passed the last set, ends the phase. For example,
        // with three rejected sets the index goes 0, 1, 2, 3, and the fourth call finishes with
        // EXCHANGED_VALUE_NOT_SATISFIED.
        if (index < connectionParamList.size) {
            executeRequest(
                SetConnectionParamsRequest(connectionParamList[index], peripheral),
                { executedRequest ->
                    acceptedParams = (executedRequest as SetConnectionParamsRequest).acceptedParams
                    val parameters = acceptedParams
                    if (parameters != null) {
                        if (ConnectionParametersMatcher.isWithinParameters(
                                parameters,
                                connectionParamList[index]
                            )
                        ) {
                            finish(result.copy(resultCode = SUCCESS))
                        } else {
                            index += 1
                            tryNextParams()
                        }
                    } else {
                        // A request that succeeds without reporting values stops the phase instead
                        // of trying the next set.
                        finish(result.copy(resultCode = FLOW_BROKEN))
                    }
                },
                {
                    // A failed request is handled like a mismatch: it skips to the next set.
                    index += 1
                    tryNextParams()
                })
        } else {
            finish(result.copy(resultCode = EXCHANGED_VALUE_NOT_SATISFIED))
        }
    }
}
