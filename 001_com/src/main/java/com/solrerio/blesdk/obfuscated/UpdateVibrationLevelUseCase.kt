/*
 * run sends the level to the watch and stores the request. The answer arrives later as a command
 * result to VibrationReceiver, which reads the stored request, clears it and reports through
 * onSuccess or onError. A second run before that answer overwrites the stored request, and the
 * next result is matched to the newer one.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.vibration.VibrationStrengthObj
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository
import kotlinx.coroutines.launch

/**
 * Sets the watch's vibration strength; once the watch confirms, the level is kept on the device
 * (and sent to the server).
 */
class UpdateVibrationLevelUseCase(private val deviceRepository: DeviceRepository) :
    UseCase<UpdateVibrationLevelUseCase.RequestValues, UpdateVibrationLevelUseCase.ResponseValue, UpdateVibrationLevelUseCase.ErrorValue>() {

    class RequestValues(val serial: String, val vibrationLevel: Int) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue

    /**
     * errorCode is always 600 from this class. lastErrorCode is -1 when the watch gave none.
     * errorCodes is null unless the result intent carries a permission code list.
     */
    class ErrorValue(val errorCode: Int, val lastErrorCode: Int, val errorCodes: ArrayList<Int>?) : UseCase.ErrorValues

    private var request: RequestValues? = null
    private val receiver = VibrationReceiver()

    override fun getTag(): String = TAG

    /** Must be registered before executeUseCase runs, or the watch's answer is not seen. */
    fun registerBroadcastReceiver() {
        CommandResultManager.registerObservers(receiver, CommunicateMode.SET_VIBRATION_STRENGTH)
    }

    fun unregisterBroadcastReceiver() {
        CommandResultManager.unregisterObservers(receiver, CommunicateMode.SET_VIBRATION_STRENGTH)
    }

    override suspend fun run(requestValues: RequestValues?): Any? {
        val values = requestValues ?: return ErrorValue(600, -1, null)
        // Stored before sending, so a result that arrives quickly still finds it.
        request = values
        if (!PortfolioApp.instance.setVibrationStrength(values.serial, VibrationStrengthObj(VersionUtils.percentToIndex(values.vibrationLevel)))) {
            // Cleared when the app refuses the command, so a later result is not matched to a
            // request that was never sent.
            request = null
            return ErrorValue(600, -1, null)
        }
        // The answer comes through VibrationReceiver.
        return Unit
    }

    inner class VibrationReceiver : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            val values = request
            // Results of other modes, and results that arrive with no pending request, are
            // dropped.
            if (communicateMode != CommunicateMode.SET_VIBRATION_STRENGTH || values == null) {
                return
            }
            // Cleared before the outcome is handled, so a duplicate broadcast for the same command
            // is ignored.
            request = null
            // A missing result extra reads as -1, which never equals an ordinal, so it counts as
            // failure.
            if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal) {
                getScope().launch {
                    val device = deviceRepository.getDeviceBySerial(values.serial)
                    // onSuccess is still reported when the serial has no stored device; only
                    // saving the level is skipped.
                    if (device != null) {
                        device.vibrationStrength = values.vibrationLevel
                        deviceRepository.updateDevice(device, true)
                    }
                    onSuccess(ResponseValue())
                }
            } else {
                val lastErrorCode = intent.getIntExtra(ButtonService.LAST_DEVICE_ERROR_STATE, -1)
                FLogger.local.d(TAG, "set vibration failed - lastErrorCode=$lastErrorCode")
                onError(ErrorValue(600, lastErrorCode, intent.getIntegerArrayListExtra(ButtonService.LIST_PERMISSION_CODES)))
            }
        }
    }

    companion object {
        private const val TAG = "UpdateVibrationLevelUseCase"
    }
}
