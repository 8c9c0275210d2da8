/*
 * Runnable that retries the HID connection of one device, posted through
 * ReconnectManager.postReconnect. It goes on only while the device is in the HID waiting set,
 * Bluetooth is enabled and the HID state is DISCONNECTED. The activeHidDevices set keeps two runs
 * from calling connectHid for the same device at once. On failure it takes one of three paths: it
 * drops the device from waiting, parks it in pendingHidDevices, or reposts itself after a backoff
 * delay.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.adapter.BluetoothLeAdapter
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.DeviceImplementation
import com.solrerio.blesdk.device.FeatureError
import com.solrerio.blesdk.device.FeatureErrorCode
import com.solrerio.blesdk.device.logic.phase.Phase

class HidReconnectTask(private val device: DeviceImplementation) : Runnable {
    override fun run() {
        // Clears any parked entry first, so the device is parked again only if this attempt fails
        // with a disabled HID input device as well.
        ReconnectManager.pendingHidDevices.remove(device)
        when {
            ReconnectManager.isHidWaiting(device) && BluetoothLeAdapter.getBluetoothState() == BluetoothLeAdapter.State.ENABLED -> {
                when (device.getHidState()) {
                    Device.HIDState.DISCONNECTED -> {
                        when {
                            // add returns false while another connectHid for this device is still
                            // outstanding, and then this run does nothing.
                            ReconnectManager.activeHidDevices.add(device) -> {
                                device.connectHid()
                                    .onSuccess { ReconnectManager.activeHidDevices.remove(device) }
                                    .onError {
                                        ReconnectManager.activeHidDevices
                                            .remove(device)
                                        // Unsupported requests stop retrying, a disabled HID input device waits, anything else backs off
                                        when {
                                            (it as FeatureError).errorCode == FeatureErrorCode.REQUEST_UNSUPPORTED -> {
                                                ReconnectManager.removeFromHidWaiting(device)
                                                device.notifyError(it)
                                            }
                                            it.errorCode == FeatureErrorCode.REQUEST_FAILED && it.phaseResult.resultCode == Phase.Result.ResultCode.HID_INPUT_DEVICE_DISABLED -> {
                                                ReconnectManager.pendingHidDevices.add(device)
                                            }
                                            else -> {
                                                // Reposts this task with the delay BackoffBuilder
                                                // gives for the HID tag; onHidStateChanged resets
                                                // that tag once HID connects.
                                                ReconnectManager.postReconnect(device, BackoffBuilder.getDelay("HID_EXPONENT_BACK_OFF_TAG"))
                                            }
                                        }
                                    }
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }
}
