/*
 * Runs an over-the-air firmware update on the peripheral, then reconnects and reads back the
 * firmware version it reports. onStart records the old firmware, turns on OTA mode on legacy
 * Android until the phase is done, and either sends the image through a LegacyOtaPhase sub-phase
 * or hands the start to FileDataPhase. onFileVerified is the common next step. On legacy Android
 * it first removes the bond, and then makeDeviceReady tries the reconnect at most twice. A
 * successful reconnect supplies deviceInfo and newFirmware, and logData reports the reconnect
 * duration along with the old and new firmware.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.MakeDeviceReadyPhase
import com.solrerio.blesdk.device.logic.phase.MakeDeviceReadyPhase.MakeDeviceReadyOption
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class OtaPhase(peripheral: Peripheral, delegate: PhaseDelegate, fileData: ByteArray)
    : FileDataPhase(peripheral, delegate, PhaseId.OTA, false, FileHandleManager.getFileHandle(peripheral.macAddress, FileType.OTA), fileData) {

    /**
     * Holds only the peripheral name and MAC, with empty strings for the rest, until a reconnect
     * succeeds. So defaultResult is an empty firmware version whenever the reconnect fails.
     */
    var deviceInfo: DeviceInformation
        private set

    /**
     * Both fields fall back to "unknown", so the log never carries an empty version string.
     */
    private var oldFirmware: String
    private var newFirmware: String

    /**
     * A value of 0 means the timer has not started. startTimeMillis is set on the first reconnect
     * attempt only, and reconnectedTimeMillis is set after each attempt, whether it succeeded or
     * failed.
     */
    private var startTimeMillis = 0L
    private var reconnectedTimeMillis = 0L

    private fun enableBluetooth() {
        // The completion handler reconnects whether bond removal succeeded or failed. The
        // bypassValidationFailed predicate matches only the BLUETOOTH_OFF result code.
        executeRequest(RemoveBondRequest(peripheral),
                successHandler = {},
                errorHandler = {},
                completionHandler = { makeDeviceReady() },
                bypassValidationFailed = { requestResult ->
                    requestResult.resultCode == Request.Result.ResultCode.BLUETOOTH_OFF
                }
        )
    }

    private fun transferFirmware() {
        // A sub-phase failure is re-tagged with this phase's id, so it is reported as an OTA
        // failure. Sub-phase progress is forwarded unchanged.
        executeSubPhase(LegacyOtaPhase(peripheral, delegate, fileData, false, parentPhaseUuid = phaseUuid),
                successHandler = { onFileVerified() },
                errorHandler = { executedPhase -> finish(executedPhase.result.copy(phaseId = phaseId)) },
                subPhaseProgressChangeHandler = { _, progress -> notifyProgress(progress) }
        )
    }

    /**
     * Counts reconnect attempts across recursive makeDeviceReady calls. Calls made with the
     * counter at 0 and at 1 run an attempt, so at most two MakeDeviceReadyPhase runs happen, and
     * the third call finishes.
     */
    private var retryCount5 = 0
    private fun makeDeviceReady() {
        val retry = this.retryCount5
        if (retry < 2) {
            this.retryCount5 = retry.inc()
            val options = hashMapOf(
                    MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isAutoConnectEnabled(true),
                    MakeDeviceReadyOption.CONNECTION_TIME_OUT to 55000L
            )
            // save startTimeMillis to calculate reconnect duration, ignore startMillis of makeDeviceReady because we want to know the whole ota session
            this.startTimeMillis =
                    if(this.startTimeMillis == 0L) System.currentTimeMillis()
                    else startTimeMillis
            // The success handler takes the reconnected device information as the result and
            // finishes with SUCCESS. The error handler stores the failure under this phase's id,
            // reports full progress and calls makeDeviceReady again.
            executeSubPhase(
                    MakeDeviceReadyPhase(peripheral, delegate, options, phaseUuid),
                    successHandler = { phase ->
                        reconnectedTimeMillis = System.currentTimeMillis()
                        this.deviceInfo = (phase as MakeDeviceReadyPhase).deviceInformation
                        this.newFirmware = this.deviceInfo.firmwareVersion
                        finish(result.copy(resultCode = Result.ResultCode.SUCCESS))
                    },
                    errorHandler = {
                        reconnectedTimeMillis = System.currentTimeMillis()
                        setResult(it.result.copy(phaseId = result.phaseId))
                        notifyProgress(1f)
                        makeDeviceReady()
                    },
                    bypassSubPhase = { false }
            )
        } else {
            // After two failed attempts, finishes with the result the last error handler stored.
            finish(result)
        }
    }

    override fun createVerifyFileRequest(): FileRequest = VerifyFileRequest(fileHandle, peripheral)

    /**
     * On legacy Android the bond is removed before reconnecting; otherwise the reconnect starts
     * directly.
     */
    override fun onFileVerified() {
        if (BlePhaseConfig.isLegacyAndroid) {
            enableBluetooth()
        } else {
            makeDeviceReady()
        }
    }

    /**
     * Reacts only to disconnection. The phase stops with CONNECTION_DROPPED only when no request
     * and no sub-phase is still running. A disconnect during the transfer or the reconnect is
     * therefore left to that request or sub-phase.
     */
    override fun onPeripheralStateChanged(newState: Peripheral.State) {
        // handle peripheral disconnection
        if (newState != Peripheral.State.DISCONNECTED) { return }
        val currentRequest = this.currentRequest
        if (currentRequest == null || currentRequest.isDone) {
            val subPhase = this.subPhase
            if (subPhase == null || subPhase.isDone) {
                stopWithResultCode(Result.ResultCode.CONNECTION_DROPPED)
            }
        }
    }

    override fun onStart() {
        // Re-read at start because the delegate's device information may have changed since
        // construction.
        this.oldFirmware = this.delegate.deviceInformation.firmwareVersion.ifEmpty { "unknown" }
        if (BlePhaseConfig.isLegacyAndroid) {
            // addOnDone resets OTA mode however the phase ends.
            peripheral.setOtaMode(true)
            addOnDone { peripheral.setOtaMode(false) }
        }
        // When needsOtaUpdate is true, the legacy transfer is used; otherwise FileDataPhase's own
        // start runs.
        if (BlePhaseConfig.needsOtaUpdate(this.delegate.deviceInformation)) { transferFirmware() }
        else { super.onStart() }
    }

    override val defaultResult: String
        get() = deviceInfo.firmwareVersion

    override val logData: JSONObject
        get() = super.logData
                .putJsonKey(JSONKey.RECONNECT_DURATION_IN_MS, Math.max(reconnectedTimeMillis - startTimeMillis, 0L))
                .putJsonKey(JSONKey.OLD_FIRMWARE, oldFirmware)
                .putJsonKey(JSONKey.NEW_FIRMWARE, newFirmware)

    /**
     * Gives the non-null properties their starting values before any handler can read them.
     */
    init {
        val delegateFW = delegate.deviceInformation.firmwareVersion
        this.oldFirmware = if(delegateFW.isEmpty()) "unknown" else delegateFW
        this.newFirmware = "unknown"
        this.deviceInfo = DeviceInformation(peripheral.deviceName, peripheral.macAddress, "", "", "")
    }
}
