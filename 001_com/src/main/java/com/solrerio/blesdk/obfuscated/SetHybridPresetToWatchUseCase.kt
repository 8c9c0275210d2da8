/*
 * Sends a hybrid preset's button mappings to the active watch, then finishes when the matching
 * SET_LINK_MAPPING command result arrives. run converts the preset to BLE mappings and hands them
 * to PortfolioApp; it reports only an immediate error itself. LinkMappingReceiver then gets the
 * outcome: on success it calls setPresetToDb, which marks the preset active, stores it and saves
 * each button's settings; on failure it reports the device error and permission codes.
 * registerBroadcastReceiver must be called before run so the result is seen. The executing flag
 * and requestValues are the state that run shares with the receiver and the database step.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.microapp.MicroAppLastSetting
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.HybridPresetRepository
import com.portfolio.platform.data.source.MicroAppLastSettingRepository
import com.portfolio.platform.data.source.MicroAppRepository
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SetHybridPresetToWatchUseCase(
    mDeviceRepository: DeviceRepository,
    mHybridPresetRepository: HybridPresetRepository,
    mMicroAppRepository: MicroAppRepository,
    mMicroAppLastSettingRepository: MicroAppLastSettingRepository
) : UseCase<
    SetHybridPresetToWatchUseCase.SetPresetRequestValues,
    SetHybridPresetToWatchUseCase.SetPresetResponseValue,
    SetHybridPresetToWatchUseCase.SetPresetErrorValue>() {

    private val deviceRepository = mDeviceRepository

    private val hybridPresetRepository = mHybridPresetRepository

    private val microAppRepository = mMicroAppRepository

    private val microAppLastSettingRepository = mMicroAppLastSettingRepository

    /**
     * Set by run and cleared on the first SET_LINK_MAPPING result, so results that arrive while no
     * send is pending are ignored.
     */
    var executing = false

    /**
     * Assigned only by run when it gets non-null values; setPresetToDb reads it, so calling that
     * before run throws UninitializedPropertyAccessException.
     */
    private lateinit var requestValues: SetPresetRequestValues

    /**
     * One instance is kept so that unregister removes the same observer that register added.
     */
    private val linkMappingReceiver = LinkMappingReceiver()

    override fun getTag(): String {
        return SetHybridPresetToWatchUseCase.TAG
    }

    /**
     * The returned Any() carries no outcome: success and device failures arrive later through
     * LinkMappingReceiver.
     */
    override suspend fun run(requestValues: SetPresetRequestValues?): Any? {
        FLogger.local.d(TAG, "executeUseCase")
        if (requestValues != null) {
            this.requestValues = requestValues
            executing = true
            // The same serial is used both to build the mappings and as the send target.
            val activeDeviceSerial =
                PortfolioApp.instance.getActiveDeviceSerial()
            FLogger.local.d(TAG, "execute with preset ${this.requestValues.preset}")
            val bleMappings =
                this.requestValues.preset.toMicroAppMappingBLE(
                    activeDeviceSerial,
                    deviceRepository,
                    microAppRepository
                )
            FLogger.local.d(TAG, "set preset to watch with bleMappings $bleMappings")
            val resultCode =
                PortfolioApp.instance.setMicroAppSetting(activeDeviceSerial, bleMappings)
            // A non-null code only means the request was handed off; the watch's answer still
            // comes through the receiver.
            if (resultCode != null) {
                return Any()
            }
        }
        // Reached for null request values or a null result code; -1 and an empty list stand in for
        // a missing device error state.
        onError(SetPresetErrorValue(-1, arrayListOf()))
        return Any()
    }

    /**
     * Runs in the use case's scope, and onSuccess fires only after the preset and every button's
     * settings have been written.
     */
    fun setPresetToDb(): Job {
        return getScope().launch {
            val preset = requestValues.preset
            FLogger.local.d(TAG, "set to watch success, set preset $preset to db")
            preset.isActive = true
            hybridPresetRepository.upsertHybridPreset(preset)
            // One timestamp is taken for the whole pass, so every last-setting row saved here gets
            // the same updatedAt.
            val calendar = Calendar.getInstance()
            val updatedAt = DateHelper.formatUtcIso(calendar.time)
            // orEmpty lets a preset with a null button list still be stored and reported as a
            // success.
            for (button in preset.buttons.orEmpty()) {
                if (!CustomizeSettingExtension.isEmptySettingJson(button.settings)) {
                    setAutoSettingToWatch(button.appId, button.settings!!)
                    microAppLastSettingRepository.upsertMicroAppLastSetting(
                        MicroAppLastSetting(
                            button.appId,
                            updatedAt,
                            button.settings!!
                        )
                    )
                }
            }
            onSuccess(SetPresetResponseValue())
        }
    }

    fun registerBroadcastReceiver() {
        CommandResultManager.registerObservers(linkMappingReceiver, CommunicateMode.SET_LINK_MAPPING)
    }

    fun unregisterBroadcastReceiver() {
        CommandResultManager.unregisterObservers(linkMappingReceiver, CommunicateMode.SET_LINK_MAPPING)
    }

    // Applies settings that the app itself must know, e.g. the second time zone
    private fun setAutoSettingToWatch(microAppId: String, setting: String) {
        // Any parse or setter exception is logged and swallowed, so one bad setting cannot stop
        // the loop in setPresetToDb.
        try {
            // Only the second-timezone app is applied to the app itself; every other app id does
            // nothing here.
            when (microAppId) {
                MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.value -> {
                    val secondTimezoneSetting =
                        Gson().fromJson(setting, SecondTimezoneSetting::class.java)
                    PortfolioApp.instance.setSecondTimezoneId(secondTimezoneSetting.timeZoneId)
                }
            }
        } catch (e: Exception) {
            FLogger.local.e(TAG, "setAutoSettingToWatch exception $e")
        }
    }

    inner class LinkMappingReceiver : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            // The phase defaults to the IDLE ordinal and is only logged.
            val phase =
                intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal)

            if (executing) {
                FLogger.local.d(
                    TAG,
                    "onReceive - phase=$phase, communicateMode=$communicateMode"
                )

                if (communicateMode == CommunicateMode.SET_LINK_MAPPING) {
                    // Cleared before the result is read, so a repeated broadcast for the same send
                    // is ignored.
                    executing = false

                    // A missing extra gives -1, which can never equal an enum ordinal, so it is
                    // treated as a failure.
                    val serviceActionResultCode = intent.getIntExtra(
                        ButtonService.SERVICE_ACTION_RESULT,
                        -1
                    )
                    if (serviceActionResultCode == ServiceActionResult.SUCCEEDED.ordinal) {
                        FLogger.local.d(TAG, "onReceive - success")
                        setPresetToDb()
                    } else {
                        FLogger.local.d(TAG, "onReceive - failed")
                        val lastErrorCode =
                            intent.getIntExtra(
                                ButtonService.LAST_DEVICE_ERROR_STATE,
                                -1
                            )
                        var permissionCodeList =
                            intent.getIntegerArrayListExtra(ButtonService.LIST_PERMISSION_CODES)
                        // Replacing a null list means SetPresetErrorValue always carries a list,
                        // empty when the intent had none.
                        if (permissionCodeList == null) {
                            permissionCodeList = arrayListOf<Int>()
                        }
                        onError(SetPresetErrorValue(lastErrorCode, permissionCodeList))
                    }
                }
            }
        }
    }

    class SetPresetRequestValues(val preset: HybridPreset) : UseCase.RequestValues

    class SetPresetResponseValue : UseCase.ResponseValue

    /**
     * errorCode is the device's last error state or -1 when none was given; bleErrorCodes holds
     * the permission codes.
     */
    class SetPresetErrorValue(
        val errorCode: Int,
        val bleErrorCodes: ArrayList<Int>
    ) : UseCase.ErrorValues

    companion object {
        private const val TAG = "SetHybridPresetToWatchUseCase"
    }

}
