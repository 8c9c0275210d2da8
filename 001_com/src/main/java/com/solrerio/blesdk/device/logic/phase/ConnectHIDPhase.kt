/*
 * Bonds with the peripheral through a sub-phase, then asks it to connect HID using a timeout read
 * from the options map. A failed bond finishes the phase at once. A non-success HID result is kept
 * in the shared phaseResult field while a disconnect request runs, and the phase then finishes
 * with that kept result.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.obfuscated.ConnectHidRequest
import com.solrerio.blesdk.obfuscated.CreateBondPhase
import com.solrerio.blesdk.obfuscated.DisconnectHidRequest

import java.util.Locale

class ConnectHIDPhase(peripheral: Peripheral, delegate: Phase.PhaseDelegate, connectionOptions: HashMap<ConnectHIDOption, Any?>) : Phase(peripheral, delegate, PhaseId.CONNECT_HID) {

    enum class ConnectHIDOption {
        CONNECTION_TIME_OUT;

        /**
         * Locale.US keeps the lowercased name the same on every device locale.
         */
        internal val logName: String = name.toLowerCase(Locale.US)
    }

    private val connectionOptions: HashMap<ConnectHIDOption, Any?> = connectionOptions

    override fun onStart() {
        createBond()
    }

    private fun createBond() {
        executeSubPhase(CreateBondPhase(peripheral, delegate, phaseUuid), {
            startConnectHID(connectionOptions)
        }, {
            // The sub-phase result is relabeled so callers see this phase's id.
            finish(it.phaseResult.copy(phaseId = id))
        })
    }

    private fun startConnectHID(args: HashMap<ConnectHIDPhase.ConnectHIDOption, Any?>) {
        executeRequest(ConnectHidRequest(peripheral, getConnectionTimeOut(args)), {}, {}, actionOnDone = {
            dispatchResult(phaseResult.copy(resultCode = Result.ResultCode.fromRequestResult(it.result), requestResult = it.result))
        })
    }

    // On failure the HID connection is torn down before the phase finishes.
    private fun dispatchResult(phaseResult: Result) {
        if (phaseResult.resultCode == Result.ResultCode.SUCCESS) {
            finish(phaseResult)
        } else {
            // Stored here because disconnectHID's done callback finishes with this field.
            this.phaseResult = phaseResult
            disconnectHID()
        }
    }

    private fun disconnectHID() {
        executeRequest(DisconnectHidRequest(peripheral), {}, {}, actionOnDone = {
            finish(this.phaseResult)
        })
    }

    /**
     * The option must hold a Long or null; absent or null gives 60 * 1000 = 60000.
     */
    private fun getConnectionTimeOut(args: HashMap<ConnectHIDOption, Any?>): Long = args[ConnectHIDOption.CONNECTION_TIME_OUT] as Long? ?: 60 * 1000L
}
