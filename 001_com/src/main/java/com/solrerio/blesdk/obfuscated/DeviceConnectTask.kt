/*
 * Runnable that starts a connection attempt for one device. It does nothing unless the device is
 * DISCONNECTED and the Bluetooth adapter is ENABLED at the moment it runs, so a delayed post from
 * ReconnectManager.tryReconnect is checked again here.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.adapter.BluetoothLeAdapter
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.DeviceImplementation
import com.solrerio.blesdk.device.logic.phase.MakeDeviceReadyPhase

internal class DeviceConnectTask(private val device: DeviceImplementation) : Runnable {

    override fun run() {
        when {
            device.state == Device.State.DISCONNECTED && BluetoothLeAdapter.getBluetoothState() == BluetoothLeAdapter.State.ENABLED -> {
                // The flag derived from hasNonStreamingPhase is used twice: as the AUTO_CONNECT
                // option and as the argument to getConnectTimeout, which returns 0 for either
                // value.
                val hadException = BlePhaseConfig.isFeatureEnabled(device.hasNonStreamingPhase())
                val timeout = ReconnectManager.getConnectTimeout(hadException)
                val conversionOptions = hashMapOf<MakeDeviceReadyPhase.MakeDeviceReadyOption, Any>(
                    MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to hadException,
                    MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to timeout
                )
                device.makeDeviceReady(conversionOptions)
            }
        }
    }
}
