/*
 * Updates a device's firmware and then waits for the device to come back. Once the file is
 * verified, legacy Android first removes the bond. Both paths then reconnect through
 * MakeDeviceReadyPhase, with at most two attempts and a retry after every error. Fields record
 * when reconnection starts and ends and the firmware version before and after the update, and
 * logData adds these to the parent's log. A disconnect ends the phase only when no request or
 * sub-phase is still in flight.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.obfuscated.FileHandleMapper
import com.solrerio.blesdk.obfuscated.FileDataPhase
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.RemoveBondRequest
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.UUID
import kotlin.math.max

/**
 * Firmware update phase. If BlePhaseConfig says OTA is required, LegacyOtaPhase runs first
 * and its success leads into onFileVerified. Otherwise the parent file transfer runs. The phase ends by
 * reconnecting, and its value is the firmware version read after reconnecting.
 */
internal class OtaPhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    fileData: ByteArray
)  : FileDataPhase(
    peripheral,
    delegate,
    PhaseId.OTA,
    false,
    FileHandleMapper.INSTANCE.getFileHandle(peripheral.macAddress, FileType.OTA),
    fileData,
    0.001f,
    UUID.randomUUID().toString()
) {

    companion object {
        /**
         * Passed as CONNECTION_TIME_OUT to each MakeDeviceReadyPhase attempt. With two attempts,
         * reconnecting can take about 2 × 55000 = 110000 ms before the phase gives up.
         */
        private const val RECONNECT_DEVICE_TIME_OUT = 55000L
    }

    /**
     * onStart reads this again from the delegate, with the same "unknown" for an empty version.
     */
    private var oldFirmwareVersion: String =
        delegate.deviceInformation.firmwareVersion.ifEmpty { "unknown" }

    /**
     * Stays "unknown" unless a reconnect succeeds. It then takes the version read after
     * reconnecting, which may be an empty string.
     */
    private var newFirmwareVersion: String = "unknown"

    /**
     * Set only on the first makeDeviceReady call, so the logged duration covers every reconnect
     * attempt.
     */
    private var startTimeMillis = 0L

    /**
     * Overwritten after each attempt, whether it succeeds or fails, so it marks the end of the
     * last attempt.
     */
    private var reconnectTimeMillis = 0L

    /**
     * Until a reconnect succeeds, this is the empty firmware version of the placeholder
     * information.
     */
    override val defaultResult: String
        get() = deviceInformation.firmwareVersion

    /**
     * Holds empty strings until a successful reconnect replaces it; only this class can assign it.
     */
    var deviceInformation: DeviceInformation = DeviceInformation(
        peripheral.deviceName,
        peripheral.macAddress,
        "",
        "",
        ""
    )
        private set(value) {
            field = value
        }

    override fun onStart() {
        // Read again here so the version logged as old is the delegate's value at start, not at
        // construction.
        oldFirmwareVersion = delegate.deviceInformation.firmwareVersion.ifEmpty { "unknown" }
        if (BlePhaseConfig.isLegacyAndroid) {
            // Stays on for the whole phase. The done hook clears it however the phase ends.
            peripheral.refreshCacheOnClose = true
            addOnDone { peripheral.refreshCacheOnClose = false }
        }
        if (BlePhaseConfig.needsOtaUpdate(delegate.deviceInformation)) {
            // On this path super.onStart is never called, so the parent transfer does not run.
            runLegacyFlow()
        } else {
            super.onStart()
        }
    }

    override fun onFileVerified() {
        if (BlePhaseConfig.isLegacyAndroid) {
            // On legacy Android the bond is removed before reconnecting, and makeDeviceReady runs
            // after the removal.
            removeBond()
        } else {
            makeDeviceReady()
        }
    }

    override fun onPeripheralStateChanged(newState: Peripheral.State) {
        when (newState) {
            Peripheral.State.DISCONNECTED -> {
                // Stop the phase only when neither a request nor a sub-phase is still running
                val requestDone = currentRequest?.isDone() ?: true
                // A missing sub-phase counts as done, just as a missing request does.
                val subPhaseDone = subPhase?.isDone ?: true
                if (requestDone && subPhaseDone) {
                    // A disconnect during a request or sub-phase is left to that request or
                    // sub-phase; the reconnect sub-phase, for example, reports its own error and
                    // triggers a retry.
                    stopWithResultCode(Phase.Result.ResultCode.CONNECTION_DROPPED)
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun runLegacyFlow() {
        val subPhase = LegacyOtaPhase(
            peripheral = this.peripheral,
            phaseDelegate = this.delegate,
            fileData = this.fileData,
            skipResume = false,
            phaseUuid = this.phaseUuid
        )
        // Sub-phase progress is passed straight through. An error finishes this phase with the
        // sub-phase's result, relabelled with this phase's id.
        executeSubPhase(
            subPhase,
            actionOnProgressChanged = { _, progress ->
                notifyProgress(progress)
            },
            actionOnSuccess = {
                onFileVerified()
            },
            actionOnError = {
                finish(it.phaseResult.copy(phaseId = id))
            }
        )
    }

    private fun removeBond() {
        val request = RemoveBondRequest(peripheral)
        // Only a BLUETOOTH_OFF result ends the phase. An error or a success moves on to
        // reconnecting.
        executeRequest(
            request,
            actionOnError = {
                makeDeviceReady()
            },
            actionOnSuccess = {
                makeDeviceReady()
            },
            isTerminatedRequestError = { requestResult -> requestResult.resultCode == Request.Result.ResultCode.BLUETOOTH_OFF }
        )
    }

    private var makeReadyAttempts = 0
    private fun makeDeviceReady() {
        // On the third call the phase finishes with the current phaseResult. After two failed
        // attempts that is the last sub-phase error, relabelled with this phase's id.
        if (makeReadyAttempts >= 2) {
            finish(phaseResult)
            return
        }
        makeReadyAttempts++
        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis()
        }
        // Each attempt uses a new sub-phase that shares this phase's UUID, so its results can be
        // matched to this update.
        val subPhase = MakeDeviceReadyPhase(
            peripheral, delegate,
            hashMapOf(
                MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to BlePhaseConfig.isFeatureEnabled(true),
                MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to RECONNECT_DEVICE_TIME_OUT
            ),
            this@OtaPhase.phaseUuid
        )
        // On success the new device information becomes the phase value and the phase ends. An
        // error keeps the sub-phase result under this phase's id, reports full progress and tries again.
        executeSubPhase(subPhase,
                        actionOnSuccess = {
                            reconnectTimeMillis = System.currentTimeMillis()
                            deviceInformation = (it as MakeDeviceReadyPhase).deviceInformation
                            newFirmwareVersion = deviceInformation.firmwareVersion
                            finish(phaseResult.copy(resultCode = Phase.Result.ResultCode.SUCCESS))
                        },
                        isTerminatedPhaseError = { false },
                        actionOnError = {
                            reconnectTimeMillis = System.currentTimeMillis()
                            phaseResult = it.phaseResult.copy(phaseId = this.phaseResult.phaseId)
                            notifyProgress(1f)
                            makeDeviceReady()
                        }
        )
    }

    override val logData: JSONObject
        get() {
        val jsonObject = super.logData
        // Clamped at zero. For example, if the phase ends while the first attempt is running,
        // start = 1000 and reconnect = 0, so the raw value of -1000 is logged as 0.
        val timeDiffInMs = max(reconnectTimeMillis - startTimeMillis, 0L)
        return JsonUtils.put(
            JsonUtils.put(
                JsonUtils.put(jsonObject, JSONKey.RECONNECT_DURATION_IN_MS, timeDiffInMs),
                JSONKey.OLD_FIRMWARE, oldFirmwareVersion
            ),
            JSONKey.NEW_FIRMWARE, newFirmwareVersion
        )
    }
}
