/*
 * Connects to and disconnects from Bluetooth HID host devices through the platform's HID_HOST
 * profile proxy, and reports their connection state changes. setUp requests the proxy and
 * registers a receiver. The proxy field is filled only when serviceListener gets the HID_HOST
 * service, so until then every public call falls back to a default value or to code 256. Connect,
 * disconnect and getPriority are reached on the proxy by reflection, and their outcomes become
 * integer codes. Each system HID state-change broadcast is logged through DebugLogDispatcher and
 * SdkLogger and then re-broadcast under an SDK-specific action.
 */
package com.solrerio.blesdk.hid

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.Broadcaster
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.Locale

object HIDProfile {

    enum class LogEventName {
        HID_STATE_CHANGED;

        /**
         * Uses US locale rules so HID_STATE_CHANGED becomes "hid_state_changed" whatever the
         * device locale.
         */
        internal val logName: String = name.lowercase(Locale.US)
    }

    private val TAG = HIDProfile::class.java.simpleName
    /**
     * Shared HID_HOST proxy, null until the service connects and again after it disconnects; every
     * public method checks it before use.
     */
    private var proxy: BluetoothProfile? = null

    private val serviceListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, bluetoothProfile: BluetoothProfile) {
            DebugLogDispatcher.debug(this@HIDProfile.TAG, "onServiceConnected: profile=${profile}, proxy=${bluetoothProfile}.")
            // The profile is checked so that only a HID_HOST proxy is ever stored.
            if (profile == BluetoothProfile.HID_HOST) {
                proxy = bluetoothProfile
            }
        }

        override fun onServiceDisconnected(profile: Int) {
            DebugLogDispatcher.debug(this@HIDProfile.TAG, "onServiceDisconnected: profile=${profile}.")
            if (profile == BluetoothProfile.HID_HOST) {
                proxy = null
            }
        }
    }

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            val action = intent.action ?: return
            // Only the HID host connection-state action is handled. Missing state extras default
            // to STATE_DISCONNECTED, and a broadcast without a device is dropped.
            if (action == "android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED") {
                val device = intent.getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)
                val prevState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED)
                val newState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                device?.let {
                    logStateChanged(it, prevState, newState)
                }
            }
        }
    }

    /**
     * Calls the proxy's getPriority by reflection. A missing method or a failed invoke throws, and
     * connectDevice turns that into a return code.
     */
    @Throws(Exception::class)
    private fun getDevicePriority(profile: BluetoothProfile, device: BluetoothDevice): Int {
        val localMethod: Method? = profile.javaClass.getMethod("getPriority", BluetoothDevice::class.java)

        if (localMethod == null) {
            DebugLogDispatcher.debug(TAG, "getPriority: localMethod NOT found!")
            return -1
        }
        val result: Int = localMethod.invoke(profile, device) as Int
        DebugLogDispatcher.debug(TAG, "BluetoothHidHost.getPriority: " +
                "device=${device.address}, " +
                "priority=${result}")
        return result
    }

    private fun registerStateReceiver(context: Context) {
        context.registerReceiver(
                stateReceiver,
                IntentFilter("android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED")
        )
    }

    /**
     * Writes a debug line and a DEVICE_EVENT entry whose JSON holds the MAC address and both state
     * names, then re-broadcasts. For example, 0 to 2 logs DISCONNECTED(0) to CONNECTED(2).
     */
    private fun logStateChanged(device: BluetoothDevice, prevState: Int, newState: Int) {
        DebugLogDispatcher.debug(
                TAG,
                "onHIDDeviceStateChanged: device=${device.address}, ${stateToString(prevState)}($prevState) to ${stateToString(newState)}($newState)"
        )
        SdkLogger.log(
                SdkLogEntry(
                        LogEventName.HID_STATE_CHANGED.logName,
                        EventType.DEVICE_EVENT,
                        device.address ?: "",
                        "",
                        "",
                        true,
                        JsonUtils.put(
                                JsonUtils.put(
                                        JsonUtils.put(JSONObject(), JSONKey.MAC_ADDRESS, device.address ?: ""),
                                        JSONKey.PREV_STATE, stateToString(prevState)
                                ),
                                JSONKey.NEW_STATE, stateToString(newState)
                        )
                )
        )
        broadcastStateChange(device, prevState, newState)
    }

    private fun broadcastStateChange(device: BluetoothDevice, prevState: Int, newState: Int) {
        // Re-emits the transition under an SDK-specific action with the device and the raw integer
        // states, so receivers get numbers, not the names logged above.
        Broadcaster.broadcast(Intent().apply {
            action = "com.solrerio.blesdk.hid.HIDProfile.action.CONNECTION_STATE_CHANGED"
            // The cast selects the Parcelable overload of putExtra.
            putExtra("com.solrerio.blesdk.hid.HIDProfile.extra.BLUETOOTH_DEVICE", device as Parcelable)
            putExtra("com.solrerio.blesdk.hid.HIDProfile.extra.PREVIOUS_STATE", prevState)
            putExtra("com.solrerio.blesdk.hid.HIDProfile.extra.NEW_STATE", newState)
        })
    }

    /**
     * Maps the four BluetoothProfile connection states to names; any other value, such as -1,
     * yields "UNKNOWN".
     */
    private fun stateToString(state: Int): String {
        return when (state) {
            BluetoothProfile.STATE_DISCONNECTED -> "DISCONNECTED"
            BluetoothProfile.STATE_CONNECTING -> "CONNECTING"
            BluetoothProfile.STATE_CONNECTED -> "CONNECTED"
            BluetoothProfile.STATE_DISCONNECTING -> "DISCONNECTING"
            else -> "UNKNOWN"
        }
    }

    fun getConnectedDevices(): MutableList<BluetoothDevice> {
        // Without a proxy this returns a new empty list rather than null.
        return proxy?.connectedDevices ?: mutableListOf()
    }

    fun setUp(context: Context) {
        // Read only for the debug log below; it does not affect setup.
        val profileConnectionState = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HID_HOST)
        // getProfileProxy only starts binding. The proxy arrives later in serviceListener, so
        // calls made right after setUp can still find no proxy.
        @Suppress("DEPRECATION")
        val getProxy = BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, serviceListener, BluetoothProfile.HID_HOST)
        DebugLogDispatcher.debug(TAG, "setUp: profileConnectionState=${profileConnectionState}, getProxy=${getProxy}")
        registerStateReceiver(context)
    }

    fun connectDevice(bluetoothDevice: BluetoothDevice): Int {
        // Returns 256 when no proxy is held yet.
        val hidProxy = proxy ?: return 256
        try {
            val priority = getDevicePriority(hidProxy, bluetoothDevice)
            DebugLogDispatcher.debug(TAG, "getPriority: device=${bluetoothDevice.address}, priority=${priority}")

            // A priority of 0 returns 258 without trying to connect. Other values, including -1,
            // go on to the connect call.
            if (priority == 0) return 258

            // the HID host connect method is hidden, so it is called by reflection
            val localMethod: Method? = hidProxy.javaClass.getMethod("connect", BluetoothDevice::class.java)

            if (localMethod == null) {
                DebugLogDispatcher.debug(TAG, "connect: localMethod NOT found")
                return 257
            }

            // A true result returns 0 and false returns 511.
            val success = localMethod.invoke(hidProxy, bluetoothDevice) as Boolean

            DebugLogDispatcher.debug(TAG, "connectDevice: success=${success}")
            if (success) return 0
            return 511
        } catch (e: NoSuchMethodException) {
            DebugLogDispatcher.debug(TAG, "connectDevice got exception: ${e.localizedMessage}")
            SdkLogger.logException(e)
            return 257
        } catch (e: Exception) {
            DebugLogDispatcher.debug(TAG, "connectDevice got exception: ${e.localizedMessage}")
            e.printStackTrace()
            SdkLogger.logException(e)
            return 511
        }
    }

    /**
     * Follows the same flow as connectDevice but skips the priority check: 256 with no proxy, 0 on
     * success, 257 when the method is missing, and 511 otherwise.
     */
    fun disconnectDevice(bluetoothDevice: BluetoothDevice): Int {
        val hidProxy = proxy ?: return 256
        try {
            val localMethod = hidProxy.javaClass.getMethod("disconnect", BluetoothDevice::class.java)

            if (localMethod == null) {
                DebugLogDispatcher.debug(TAG, "disconnect: localMethod NOT found!")
                return 511
            }

            val success = localMethod.invoke(hidProxy, bluetoothDevice) as Boolean
            DebugLogDispatcher.debug(TAG, "disconnectDevice: success=${success}")
            if (success) return 0
            return 511
        } catch (e: NoSuchMethodException) {
            DebugLogDispatcher.debug(TAG, "disconnectDevice got exception: ${e.localizedMessage}")
            SdkLogger.logException(e)
            return 257
        } catch (e: Exception) {
            DebugLogDispatcher.debug(TAG, "disconnectDevice got exception: ${e.localizedMessage}")
            SdkLogger.logException(e)
            return 511
        }
    }

    fun getConnectionState(bluetoothDevice: BluetoothDevice): Int {
        // Falls back to STATE_DISCONNECTED when no proxy is held, so callers cannot tell an
        // unbound profile from a disconnected device.
        return proxy?.getConnectionState(bluetoothDevice) ?: BluetoothProfile.STATE_DISCONNECTED
    }
}
