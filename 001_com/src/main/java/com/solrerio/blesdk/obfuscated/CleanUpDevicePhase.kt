/*
 * Resets a peripheral to a default state by chaining sub-phases and requests, each one started
 * from the previous one's callback. When BlePhaseConfig.needsOtaUpdate holds for the device
 * information, only the biometric profile is written, and the phase reports SUCCESS whatever that
 * write returns. Otherwise the chain stops any workout session, reads the hardware log with
 * progress forwarded, and deletes this device's cached file records from the local database. It
 * then erases the activity file, writes default configs, sends empty notification filters and
 * alarms, and reports SUCCESS. Every step in that chain is run as optional, so a failed step moves
 * on to the next one instead of ending the phase.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.database.SdkDatabaseWrapper
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.DataType
import com.solrerio.blesdk.device.data.alarm.Alarm
import com.solrerio.blesdk.device.data.config.BiometricProfile
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.data.config.DailyActiveMinuteGoalConfig
import com.solrerio.blesdk.device.data.config.DailyCalorieConfig
import com.solrerio.blesdk.device.data.config.DailyCalorieGoalConfig
import com.solrerio.blesdk.device.data.config.DailyDistanceConfig
import com.solrerio.blesdk.device.data.config.DailySleepConfig
import com.solrerio.blesdk.device.data.config.DailyStepConfig
import com.solrerio.blesdk.device.data.config.DailyStepGoalConfig
import com.solrerio.blesdk.device.data.config.DailyTotalActiveMinuteConfig
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DisplayUnitConfig
import com.solrerio.blesdk.device.data.config.DoNotDisturbScheduleConfig
import com.solrerio.blesdk.device.data.config.InactiveNudgeConfig
import com.solrerio.blesdk.device.data.config.SecondTimezoneOffsetConfig
import com.solrerio.blesdk.device.data.config.VibeStrengthConfig
import com.solrerio.blesdk.device.data.enumerate.CaloriesUnit
import com.solrerio.blesdk.device.data.enumerate.DateFormat
import com.solrerio.blesdk.device.data.enumerate.DistanceUnit
import com.solrerio.blesdk.device.data.enumerate.TemperatureUnit
import com.solrerio.blesdk.device.data.enumerate.TimeFormat
import com.solrerio.blesdk.device.data.notification.NotificationFilter
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.resource.ResourceType

class CleanUpDevicePhase(peripheral: Peripheral, delegate: Phase.PhaseDelegate) : Phase(peripheral, delegate, PhaseId.CLEAN_UP_DEVICE) {

    private val enabled = true

    fun getEnabled(): Boolean {
        return enabled
    }

    /**
     * This one instance serves both as the first default config item and as the profile sent alone
     * on the OTA path.
     */
    private val biometricProfile = BiometricProfile(26, BiometricProfile.Gender.MALE, 170, 65, BiometricProfile.WearingPosition.LEFT_WRIST)
    /**
     * Written together in one SetDeviceConfigsPhase: counters and goals become 0, the inactive
     * nudge is disabled, and display units are set to fixed values.
     */
    private val deviceConfigItems: Array<DeviceConfigItem> = arrayOf(
            biometricProfile,
            DailyStepConfig(0),
            DailyStepGoalConfig(0),
            DailyCalorieConfig(0),
            DailyCalorieGoalConfig(0),
            DailyTotalActiveMinuteConfig(0),
            DailyActiveMinuteGoalConfig(0),
            DailyDistanceConfig(0),
            // InactiveNudgeConfig
            InactiveNudgeConfig(
                    0,
                    0,
                    0,
                    0,
                    0,
                    InactiveNudgeConfig.State.DISABLE
            ),
            // DoNotDisturbScheduleConfig
            DoNotDisturbScheduleConfig(
                    0,
                    0,
                    0,
                    0
            ),
            // VibeStrengthConfig
            VibeStrengthConfig(
                    VibeStrengthConfig.VibeStrengthLevel.LOW
            ),
            DailySleepConfig(0, 0, 0, 0),
            DisplayUnitConfig(
                    TemperatureUnit.C,
                    CaloriesUnit.KCAL,
                    DistanceUnit.KM,
                    TimeFormat.TWELVE,
                    DateFormat.MONTH_DAY_YEAR
            ),
            SecondTimezoneOffsetConfig(1024)
    )

    /**
     * Adds FILE_CONFIG to the base phase's resources; built once at construction and returned by
     * requiredResources.
     */
    private val resourceTypes = ListsKt.combine(super.requiredResources, arrayListOf(ResourceType.FILE_CONFIG))

    private fun sendBiometricProfile() {
        val subPhase = LegacyFileSyncPhase(peripheral, delegate, biometricProfile, true, false, uuid = phaseUuid)
        // Success and failure both finish with SUCCESS, so a failed profile write is never
        // reported to the caller.
        executeSubPhase(subPhase, {
            finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
        }, {
            finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
        }, { _, progress ->
            notifyProgress(progress)
        })
    }

    private fun readHardwareLog() {
        val subPhase = StopWorkoutSessionPhase(peripheral, delegate, phaseUuid)
        // Optional, so the hardware log is read next whether or not stopping the session
        // succeeded.
        runPhase(subPhase, true, ::getHardwareLog)
    }

    private fun getHardwareLog() {
        val subPhase = HardwareLogPhase(peripheral, delegate, phaseUuid = phaseUuid)
                .addProgressAction { _, progress ->
                    notifyProgress(progress)
                }
        runPhase(subPhase = subPhase, isOptional = true, nextStep = ::eraseCachedFiles)
    }

    private fun eraseCachedFiles() {
        // Runs before the device-side erase and regardless of that erase's outcome.
        SdkDatabaseWrapper.deleteFileByDeviceMacAddress(peripheral.macAddress)
        eraseActivityFile()
    }

    private fun eraseActivityFile() {
        // Targets the activity file through DataType.ACTIVITY_FILE's file-handle mask.
        val subRequest = EraseFileRequest(DataType.ACTIVITY_FILE.fileHandleMask, peripheral)
        runRequest(subRequest, true, ::setDefaultConfig)
    }

    private fun setDefaultConfig() {
        val subPhase = SetDeviceConfigsPhase(peripheral, delegate, deviceConfigItems, phaseUuid = phaseUuid)
        runPhase(subPhase, true, ::eraseNotificationFilter)
    }

    private fun eraseNotificationFilter() {
        // Sends an empty NotificationFilter array as the new filter set.
        val subPhase = SetNotificationFilterPhase(peripheral, delegate, arrayOf<NotificationFilter>(), phaseUuid)
        runPhase(subPhase, true, ::eraseAlarms)
    }

    private fun eraseAlarms() {
        // Sends an empty alarm array to the handle FileHandleMapper returns for this device's
        // ALARM file; its callback is the last step of the chain and reports SUCCESS.
        val subPhase = SetAlarmsPhase(peripheral, delegate, arrayOf<Alarm>(), FileHandleMapper.INSTANCE.getFileHandle(peripheral.macAddress, FileType.ALARM), phaseUuid)
        runPhase(subPhase, true) {
            finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
        }
    }

    /**
     * Calls nextStep when subPhase succeeds. On failure an optional step also calls nextStep,
     * while a required one finishes this phase with the result of the failed sub-phase passed to
     * the callback, relabelled with this phase's id.
     */
    private fun runPhase(subPhase: Phase, isOptional: Boolean, nextStep: () -> Unit) {
        executeSubPhase(subPhase, {
            nextStep()
        }, response@ { subPhase ->
            if (isOptional) {
                nextStep()
                return@response
            }
            finish(subPhase.phaseResult.copy(phaseId = id))
        })
    }

    /**
     * Request counterpart of runPhase: success or an optional failure continue with nextStep,
     * while a required failure ends the phase through finishWithRequestResult with the request's
     * result.
     */
    private fun runRequest(request: Request, isOptional: Boolean, nextStep: () -> Unit) {
        executeRequest(request, {
            nextStep()
        }, response@ {
            if (isOptional) {
                nextStep()
                return@response
            }

            finishWithRequestResult(it.result)
        })
    }

    override val requiredResources: ArrayList<ResourceType>
        get() {
        return resourceTypes
    }

    override fun onStart() {
        // Exactly one path starts: the short OTA path that writes only the profile, or the full
        // cleanup chain.
        if (BlePhaseConfig.needsOtaUpdate(delegate.deviceInformation)) {
            sendBiometricProfile()
        } else {
            readHardwareLog()
        }
    }
}
