/*
 * Reads the device's battery level as a background session over a maintained connection. Its
 * single state requests the device config from the adapter. It takes the percentage of the BATTERY
 * entry into mBatteryLevel and stops with 0. If the request fails, it uses the adapter's
 * batteryLevel instead and still stops with 0; a request that cannot start stops with 10000.
 * buildExtraInfoReturned then places the value under the key "battery".
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session

import com.solrerio.blesdk.device.data.config.BatteryConfig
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

class GetBatteryLevelSession(bleAdapterV2: BleAdapterImpl, callback: BleSession.BleSessionCallback?) :
    EnableMaintainingSession(SessionType.BACK_GROUND, CommunicateMode.GET_BATTERY_LEVEL, bleAdapterV2, callback) {

    /**
     * Stays -1 when the config arrives without a BATTERY entry or when no task could be started.
     */
    private var mBatteryLevel = -1
    override fun getStateAfterEnableMaintainingConnection(): BleState? {
        return createConcreteState(BleSessionAbs.SessionState.GET_BATTERY_LEVEL_STATE)
    }

    override fun initStateMap() {
        super.initStateMap()
        sessionStateMap[BleSessionAbs.SessionState.GET_BATTERY_LEVEL_STATE] = GetBatteryLevelState::class.java.name
    }

    override fun copyObject(): BleSession {
        val session = GetBatteryLevelSession(bleAdapter, bleSessionCallback)
        session.setDevice(getDevice())
        return session
    }

    /**
     * Whatever mBatteryLevel holds is returned, so a caller sees -1 when no reading was taken.
     */
    override fun buildExtraInfoReturned() {
        extraInfoReturned.putInt("battery", mBatteryLevel)
    }

    internal inner class GetBatteryLevelState : BleStateAbs(TAG) {
        private var task: CancellableTask<HashMap<DeviceConfigKey, DeviceConfigItem>>? = null

        override fun onEnter(): Boolean {
            log("Get Battery Level")
            // The whole device config is requested; only the BATTERY entry is used.
            task = bleAdapter.getDeviceConfig(logSession, this)
            if (task == null) {
                stop(10000)
            } else {
                startTimeout()
            }
            return true
        }

        override fun onTimeout() {
            super.onTimeout()
            task?.cancel()
        }

        override fun onGetDeviceConfigSuccess(deviceConfiguration: HashMap<DeviceConfigKey, DeviceConfigItem>) {
            stopTimeout()
            if (deviceConfiguration.containsKey(DeviceConfigKey.BATTERY)) {
                // The cast assumes the BATTERY entry is a BatteryConfig; any other type would
                // throw ClassCastException.
                mBatteryLevel = (deviceConfiguration[DeviceConfigKey.BATTERY] as BatteryConfig).percentage.toInt()
                log("Get Battery Level Success, value=$mBatteryLevel")
            } else {
                log("Get Battery Level Success, but no value.")
            }
            // Stops with 0 whether or not a value was found.
            stop(0)
        }

        override fun onGetDeviceConfigFailed(error: CodedLoggable) {
            stopTimeout()
            // fall back to the last known level
            mBatteryLevel = bleAdapter.batteryLevel
            log("Get Battery Level Failed, return the old one:$mBatteryLevel")
            stop(0)
        }
    }
}
