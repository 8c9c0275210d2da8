/*
 * Reads the device's vibration strength setting in a background session and returns it to the
 * caller in the result extras. The session registers one extra state, GetVibrationStrengthState,
 * in initStateMap and returns it from the getStateAfterEnableMaintainingConnection override. That
 * state asks bleAdapter for the whole device configuration and guards the request with a timeout.
 * On success it copies the VIBE_STRENGTH item into vibrationStrengthLevel and stops with code 0.
 * buildExtraInfoReturned later reads that same field, which is the only state the inner state and
 * the outer session share.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session

import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.config.VibeStrengthConfig
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.CodedLoggable
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.SessionType
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession
import com.evlaria.frameworks.buttonservice.communite.ble.BleState
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession
import com.evlaria.frameworks.buttonservice.model.vibration.VibrationStrengthObj

import java.util.HashMap

class GetVibrationStrengthSession(
    bleAdapter: BleAdapterImpl,
    callback: BleSession.BleSessionCallback?,
) : EnableMaintainingSession(SessionType.BACK_GROUND, CommunicateMode.GET_VIBRATION_STRENGTH, bleAdapter, callback) {
    /**
     * Stays MEDIUM when the device reply has no VIBE_STRENGTH entry, so in that case the extras
     * report MEDIUM rather than an empty value.
     */
    private var vibrationStrengthLevel = VibeStrengthConfig.VibeStrengthLevel.MEDIUM

    /**
     * The SDK level is converted into a VibrationStrengthObj before it is stored, so callers read
     * the framework's model type and not the SDK enum.
     */
    override fun buildExtraInfoReturned() {
        extraInfoReturned.putParcelable(
            ButtonService.VIBRATION_STRENGTH_LEVEL,
            VibrationStrengthObj.consumeSDKVibrationStrengthLevel(vibrationStrengthLevel)
        )
    }

    override fun initStateMap() {
        super.initStateMap()
        // Registers the inner state's class name under the key that
        // getStateAfterEnableMaintainingConnection passes to createConcreteState; without this
        // entry that key has no class to build from.
        sessionStateMap[BleSessionAbs.SessionState.GET_VIBRATION_STRENGTH_STATE] =
            GetVibrationStrengthState::class.java.name
    }

    /**
     * The copy gets the same adapter, callback and device, but not the level already read, so it
     * starts again from MEDIUM.
     */
    override fun copyObject(): BleSession {
        val session = GetVibrationStrengthSession(
            bleAdapter,
            bleSessionCallback
        )
        session.setDevice(getDevice())
        return session
    }

    override fun getStateAfterEnableMaintainingConnection(): BleState {
        return createConcreteState(BleSessionAbs.SessionState.GET_VIBRATION_STRENGTH_STATE)
    }

    inner class GetVibrationStrengthState : BleStateAbs(TAG) {
        /**
         * Held so that onTimeout can cancel the pending config request; it stays null when
         * getDeviceConfig returned no task.
         */
        private var task: CancellableTask<HashMap<DeviceConfigKey, DeviceConfigItem>>? = null

        override fun onEnter(): Boolean {
            log("Get Vibration Strength Level")
            task = bleAdapter.getDeviceConfig(logSession, this)
            if (task == null) {
                // the device config request could not be started
                stop(10000)
            } else {
                // The timeout is started only when a request is actually in flight; on the null
                // path the session is stopped at once.
                startTimeout()
            }
            return true
        }

        override fun onTimeout() {
            super.onTimeout()
            // Cancels the request started in onEnter after the base timeout handling, so it does
            // not stay pending once the state has timed out.
            task?.cancel()
        }

        override fun onGetDeviceConfigSuccess(deviceConfiguration: HashMap<DeviceConfigKey, DeviceConfigItem>) {
            stopTimeout()
            logConfiguration(deviceConfiguration)
            // Apart from logging, every other key in the reply is ignored; a reply without this
            // key still counts as success and ends with code 0.
            if (deviceConfiguration.containsKey(DeviceConfigKey.VIBE_STRENGTH)) {
                vibrationStrengthLevel =
                    (deviceConfiguration[DeviceConfigKey.VIBE_STRENGTH] as VibeStrengthConfig).vibeStrengthLevel
                log("Get Vibration Strength Level Success, value=$vibrationStrengthLevel")
            } else {
                log("Get Vibration Strength Level Success, but no value.")
            }
            stop(0)
        }

        override fun onGetDeviceConfigFailed(error: CodedLoggable) {
            stopTimeout()
            // The error value is not inspected, so every failure stops with the same code, 1307.
            stop(1307)
        }

        /**
         * Writes thirteen config entries in one log line; a key absent from the map is looked up
         * as null, and String.format prints it as "null".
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
