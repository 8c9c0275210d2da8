/*
 * Pushes a chosen preset to the active watch and keeps the local database in step with it. run
 * takes a snapshot of the device's currently active preset. It converts the new preset's watch
 * apps, complications and watch face into mapping settings and a background config, saves the
 * preset as active, and hands everything to PortfolioApp.setPresetApps. The watch's answer arrives
 * later through CommunicateReceiver, which must be registered with registerBroadcastReceiver and
 * acts only while isExecuting is true. Success reports SuccessResponseValue. Failure re-saves the
 * snapshot preset, then reports an ErrorResult carrying the device error and permission codes.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.ComplicationLastSetting
import com.portfolio.platform.data.model.diana.WatchAppLastSetting
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.source.ComplicationLastSettingRepository
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.WatchAppLastSettingRepository
import com.portfolio.platform.data.source.WatchFaceRepository
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar

class SetDianaPresetToWatchUseCase(
    private val mDianaPresetRepository: DianaPresetRepository,
    private val mLastSettingRepository: ComplicationLastSettingRepository,
    private val mWatchAppLastSettingRepository: WatchAppLastSettingRepository,
    private val watchFaceRepository: WatchFaceRepository
) : UseCase<SetDianaPresetToWatchUseCase.SetPresetRequestValues, SetDianaPresetToWatchUseCase.SuccessResponseValue, SetDianaPresetToWatchUseCase.ErrorResult>() {
    private var requestValues: SetPresetRequestValues? = null
    private val receiver = CommunicateReceiver()
    /**
     * Set by run and cleared by the receiver on the first SET_PRESET_APPS_DATA result, so results
     * that arrive when no run is pending are ignored.
     */
    var isExecuting: Boolean = false
    /**
     * Preset that was active before this request, used to roll the database back on failure; null
     * when none is stored for the serial.
     */
    var activePreset: DianaPreset? = null
        private set

    override fun getTag(): String = "SetDianaPresetToWatchUseCase"

    override suspend fun run(requestValues: SetPresetRequestValues?): Any {
        FLogger.local.d(
            TAG,
            "executeUseCase"
        )
        // result is whatever the let block yields, the return value of setPresetApps, and is null
        // when requestValues is null.
        val result = requestValues?.let {
            isExecuting = true
            this.requestValues = it
            val preset = it.mPreset
            // Read before setPresetToDb(preset) runs below, so the snapshot reflects the state
            // prior to this request.
            activePreset = mDianaPresetRepository.getActivePresetBySerial(
                PortfolioApp.instance.getActiveDeviceSerial()
            )
            val serial = PortfolioApp.instance.getActiveDeviceSerial()
            val watchAppMappingSettings = preset.watchapps.toWatchAppMappingSettings()
            val complicationAppMappingSettings = preset.complications.toComplicationAppMappingSettings(Gson())
            // Null when no watch face matches preset.watchFaceId; that null is passed on to
            // setPresetApps unchanged.
            val backgroundConfig = watchFaceRepository.getWatchFaceWithId(preset.watchFaceId)?.let { watchFace ->
                WatchFaceExtension.toBackgroundConfig(
                    watchFace,
                    preset.complications
                )
            }
            // The database is updated before the watch confirms; a later failure is undone by the
            // receiver writing activePreset back.
            setPresetToDb(preset)
            PortfolioApp.instance.setPresetApps(
                watchAppMappingSettings,
                complicationAppMappingSettings,
                backgroundConfig,
                serial
            )
        }
        // Returning here signals neither success nor failure; both come asynchronously from
        // CommunicateReceiver.
        if (result != null) {
            return Any()
        }
        // notify failed with error result.
        this@SetDianaPresetToWatchUseCase.onError(ErrorResult(-1, arrayListOf()))
        return Any()
    }

    /**
     * Marks the preset active and upserts it, then stores a last setting for each complication and
     * watch app. The receiver also calls it to restore the previous preset.
     */
    suspend fun setPresetToDb(preset: DianaPreset) {
        FLogger.local.d(
            TAG,
            "setPresetToDb $preset"
        )
        preset.isActive = true
        mDianaPresetRepository.upsertPreset(preset)
        // save last user settings of complications and watch apps
        val updatedAt = DateHelper.formatUtcIso(Calendar.getInstance().time)
        preset.complications.forEach {
            FLogger.local.d(
                TAG,
                "setPresetToWatch success save last user setting ${it.settings}"
            )
            // Entries whose settings JSON counts as empty are skipped, leaving any earlier stored
            // last setting for that id untouched.
            if (!CustomizeSettingExtension.isEmptySettingJson(
                    it.settings
                )
            ) {
                mLastSettingRepository.upsertComplicationLastSetting(
                    ComplicationLastSetting(it.id, updatedAt, it.settings ?: "")
                )
            }
        }
        preset.watchapps.forEach {
            FLogger.local.d(
                TAG,
                "setPresetToWatch success save last user setting ${it.settings}"
            )
            if (!CustomizeSettingExtension.isEmptySettingJson(
                    it.settings
                )
            ) {
                mWatchAppLastSettingRepository.upsertWatchAppLastSetting(
                    WatchAppLastSetting(it.id, updatedAt, it.settings ?: "")
                )
            }
        }
    }

    /**
     * Call before run; otherwise the SET_PRESET_APPS_DATA result can arrive with no observer. Pair
     * with unregisterBroadcastReceiver.
     */
    fun registerBroadcastReceiver() {
        CommandResultManager.registerObservers(
            receiver,
            CommunicateMode.SET_PRESET_APPS_DATA
        )
    }

    fun unregisterBroadcastReceiver() {
        CommandResultManager.unregisterObservers(
            receiver,
            CommunicateMode.SET_PRESET_APPS_DATA
        )
    }

    inner class CommunicateReceiver : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            // phase is only logged; it does not affect handling.
            val phase =
                intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal)
            if (!isExecuting) return
            FLogger.local.d(
                TAG,
                "onReceive - phase=$phase, communicateMode=$communicateMode"
            )
            when (communicateMode) {
                CommunicateMode.SET_PRESET_APPS_DATA -> {
                    // Cleared before the result is inspected, so a second result for the same mode
                    // is dropped by the check above.
                    isExecuting = false
                    // A missing extra defaults to -1, which matches no enum ordinal and so takes
                    // the failure branch.
                    when (intent.getIntExtra(
                        ButtonService.SERVICE_ACTION_RESULT,
                        -1
                    )) {
                        ServiceActionResult.SUCCEEDED.ordinal -> {
                            FLogger.local.d(
                                TAG,
                                "onReceive - success"
                            )
                            this@SetDianaPresetToWatchUseCase.onSuccess(SuccessResponseValue())
                            return
                        }
                        else -> {
                            FLogger.local.d(
                                TAG,
                                "onReceive - failed isSettingChangedOnly"
                            )
                            val errorCode = intent.getIntExtra(
                                ButtonService.LAST_DEVICE_ERROR_STATE,
                                -1
                            )
                            // Without a permission list, the device error code becomes a
                            // one-element list, for example errorCode 5 gives [5].
                            val permissionErrorCodes: ArrayList<Int> =
                                intent.getIntegerArrayListExtra(
                                    ButtonService.LIST_PERMISSION_CODES
                                ) ?: arrayListOf(errorCode)
                            // restore the previously active preset before reporting the failure
                            activePreset?.let {
                                // setPresetToDb suspends, so the rollback runs in the use case
                                // scope, and the error is reported only after the previous preset
                                // has been re-saved.
                                getScope().launch {
                                    setPresetToDb(it)
                                    this@SetDianaPresetToWatchUseCase.onError(
                                        ErrorResult(
                                            errorCode,
                                            permissionErrorCodes
                                        )
                                    )
                                }
                            } ?: this@SetDianaPresetToWatchUseCase.onError(
                                ErrorResult(
                                    errorCode,
                                    permissionErrorCodes
                                )
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }

    }

    /**
     * Wraps the preset that run converts and sends.
     */
    class SetPresetRequestValues(val mPreset: DianaPreset) : UseCase.RequestValues
    class SuccessResponseValue : UseCase.ResponseValue
    /**
     * errorCode is -1 when run had no request values; mBLEErrorCodes is then empty.
     */
    class ErrorResult(val errorCode: Int, val mBLEErrorCodes: ArrayList<Int>) : UseCase.ErrorValues

    companion object {
        private const val TAG = "SetDianaPresetToWatchUseCase"
    }
}
