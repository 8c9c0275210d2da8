/*
 * Runs one bond request against the peripheral when the phase starts, keeps the bond state the
 * request reports in its first callback, and finishes with the request's result once it is done.
 * That kept state becomes the phase's default result and is logged next to the peripheral's
 * current bond state.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class CreateBondPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    phaseUuid: String
) : Phase(peripheral, delegate, id = PhaseId.CREATE_BOND, phaseUuid = phaseUuid) {

    private var bondState: Peripheral.BondState? = null

    override fun onStart() {
        bond()
    }

    override val defaultResult: Any
        get() {
        // Falls back to BOND_NONE while no request callback has set bondState.
        return bondState ?: Peripheral.BondState.BOND_NONE
    }

    private fun bond() = executeRequest(CreateBondRequest(peripheral),
        {
            this.bondState = (it as CreateBondRequest).bondState
        },
        {

        },
        actionOnDone = {
            finishWithRequestResult(it.result)
        })

    override val logOption: JSONObject
        get() {
            return super.logOption.putJsonKey(JSONKey.CURRENT_BOND_STATE, peripheral.bondState.logName)
        }

    override val logData: JSONObject
        get() {
            return super.logData.putJsonKey(JSONKey.NEW_BOND_STATE, bondState?.logName)
        }
}
