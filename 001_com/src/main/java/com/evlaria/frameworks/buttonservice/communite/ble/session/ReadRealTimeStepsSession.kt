/*
 * Reads the device's current daily step count in a background session and returns it under the
 * "daily_steps" extra. It follows the same pattern as the other config-reading sessions:
 * initStateMap registers ReadRealTimeStepsState, and getStateAfterEnableMaintainingConnection
 * builds it. That state requests the full device configuration, starts a timeout, and on success
 * stores the DAILY_STEP item's step value in realTimeSteps. buildExtraInfoReturned then reads that
 * field to fill the extras.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session

import com.solrerio.blesdk.device.data.config.DailyStepConfig
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.CodedLoggable
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.SessionType
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession
import com.evlaria.frameworks.buttonservice.communite.ble.BleState
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession

import java.util.HashMap

class ReadRealTimeStepsSession(
    bleAdapterV2: BleAdapterImpl,
    callback: BleSession.BleSessionCallback?,
) : EnableMaintainingSession(SessionType.BACK_GROUND, CommunicateMode.READ_REAL_TIME_STEP, bleAdapterV2, callback) {
    /**
     * -1 marks "no value": if the reply lacks DAILY_STEP, or the session never got a reply, the
     * extras carry daily_steps = -1.
     */
    private var realTimeSteps: Long = -1

    override fun buildExtraInfoReturned() {
        // The key is a literal string here, not a ButtonService constant, so readers must use
        // exactly "daily_steps".
        extraInfoReturned.putLong("daily_steps", realTimeSteps)
    }

    override fun initStateMap() {
        super.initStateMap()
        // The class name stored here is what createConcreteState is given the
        // READ_REAL_TIME_STEPS_STATE key for.
        sessionStateMap[BleSessionAbs.SessionState.READ_REAL_TIME_STEPS_STATE] =
            ReadRealTimeStepsState::class.java.name
    }

    /**
     * The copy keeps the adapter, callback and device but resets realTimeSteps to -1.
     */
    override fun copyObject(): BleSession {
        val session = ReadRealTimeStepsSession(
            bleAdapter,
            bleSessionCallback
        )
        session.setDevice(getDevice())
        return session
    }

    override fun getStateAfterEnableMaintainingConnection(): BleState {
        return createConcreteState(BleSessionAbs.SessionState.READ_REAL_TIME_STEPS_STATE)
    }

    inner class ReadRealTimeStepsState : BleStateAbs(TAG) {
        /**
         * Kept for cancellation on timeout; it is null if getDeviceConfig could not start a
         * request.
         */
        private var task: CancellableTask<HashMap<DeviceConfigKey, DeviceConfigItem>>? = null

        override fun onEnter(): Boolean {
            log("Read Real Time Steps")
            task = bleAdapter.getDeviceConfig(logSession, this)
            if (task == null) {
                // the device config request could not be started
                stop(10000)
            } else {
                // The timeout is started only after a task exists; the null branch has already
                // stopped the session.
                startTimeout()
            }
            return true
        }

        override fun onTimeout() {
            super.onTimeout()
            // Cancels the request from onEnter once the base timeout handling has run; the safe
            // call covers a null task.
            task?.cancel()
        }

        override fun onGetDeviceConfigSuccess(deviceConfiguration: HashMap<DeviceConfigKey, DeviceConfigItem>) {
            stopTimeout()
            logConfiguration(deviceConfiguration)
            if (deviceConfiguration.containsKey(DeviceConfigKey.DAILY_STEP)) {
                // Only the step field of the DAILY_STEP item is kept; for example, a reply whose
                // DailyStepConfig has step 4200 yields daily_steps = 4200.
                realTimeSteps = (deviceConfiguration[DeviceConfigKey.DAILY_STEP] as DailyStepConfig).step
                log("Read Real Time Steps Success, value=$realTimeSteps")
            } else {
                log("Read Real Time Steps Success, but no value.")
            }
            stop(0)
        }

        override fun onGetDeviceConfigFailed(error: CodedLoggable) {
            stopTimeout()
            // Every failure stops with code 1504, whatever the error says.
            stop(1504)
        }

        /**
         * Logs the same thirteen entries as the vibration session; missing keys are printed as
         * "null".
         */
        private fun logConfiguration(deviceConfiguration: HashMap<DeviceConfigKey, DeviceConfigItem>) {
            log(
                String.format(
                    """Get configuration  $serial
	[timeConfiguration: 
	time = %s,
	battery = %s,
	biometric = %s,
	daily steps = %s,
	daily step goal = %s, 
	daily calorie: %s, 
	daily calorie goal: %s, 
	daily total active minute: %s, 
	daily active minute goal: %s, 
	daily distance: %s, 
	inactive nudge: %s, 
	vibration strength: %s, 
	do not disturb schedule: %s, 
	]""",
                    deviceConfiguration[DeviceConfigKey.TIME],
                    deviceConfiguration[DeviceConfigKey.BATTERY],
                    deviceConfiguration[DeviceConfigKey.BIOMETRIC_PROFILE],
                    deviceConfiguration[DeviceConfigKey.DAILY_STEP],
                    deviceConfiguration[DeviceConfigKey.DAILY_STEP_GOAL],
                    deviceConfiguration[DeviceConfigKey.DAILY_CALORIE],
                    deviceConfiguration[DeviceConfigKey.DAILY_CALORIE_GOAL],
                    deviceConfiguration[DeviceConfigKey.DAILY_TOTAL_ACTIVE_MINUTE],
                    deviceConfiguration[DeviceConfigKey.DAILY_ACTIVE_MINUTE_GOAL],
                    deviceConfiguration[DeviceConfigKey.DAILY_DISTANCE],
                    deviceConfiguration[DeviceConfigKey.INACTIVE_NUDGE],
                    deviceConfiguration[DeviceConfigKey.VIBE_STRENGTH],
                    deviceConfiguration[DeviceConfigKey.DO_NOT_DISTURB_SCHEDULE]
                )
            )
        }
    }
}
