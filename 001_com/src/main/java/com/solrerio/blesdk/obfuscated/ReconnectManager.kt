/*
 * Singleton that keeps devices reconnecting. It listens for adapter, device and HID state
 * broadcasts and posts DeviceConnectTask or HidReconnectTask on one shared handler. Devices
 * enrolled with addDevice are retried on each of their state changes and when Bluetooth turns on,
 * but only while they are DISCONNECTED. HID retries are posted for waiting devices and on HID
 * state changes, and each task filters by state itself. The copy-on-write sets give loops such as
 * reconnectAllDevices a snapshot, so concurrent add or remove does not disturb them.
 */
package com.solrerio.blesdk.obfuscated

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.solrerio.blesdk.adapter.BluetoothLeAdapter
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.DeviceImplementation
import java.util.concurrent.CopyOnWriteArraySet

object ReconnectManager {
    private val TAG: String = ReconnectManager::class.java.simpleName
    /**
     * Devices enrolled through addDevice; tryReconnect checks membership here before posting a
     * connect.
     */
    private val reconnectDevices: CopyOnWriteArraySet<DeviceImplementation> = CopyOnWriteArraySet()
    /**
     * HidReconnectTask acts only on devices in this set, and removeFromHidWaiting drops a device
     * whose HID request is unsupported.
     */
    private val hidWaitingDevices: CopyOnWriteArraySet<DeviceImplementation> = CopyOnWriteArraySet()
    /**
     * Filled when connectHid fails with HID_INPUT_DEVICE_DISABLED, and cleared at the start of
     * each HidReconnectTask run for that device.
     */
    internal val pendingHidDevices: CopyOnWriteArraySet<DeviceImplementation> = CopyOnWriteArraySet()
    /**
     * Holds a device while its connectHid call is outstanding; it is removed in both the success
     * and the error callback.
     */
    internal val activeHidDevices: CopyOnWriteArraySet<DeviceImplementation> = CopyOnWriteArraySet()
    /**
     * Every connect and HID task is posted to this one handler, so they run one at a time on its
     * looper thread.
     */
    private val handler: Handler = HandlerFactory.INSTANCE.getHandler()

    private val bluetoothStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val previousState = intent.getSerializableExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.PREVIOUS_STATE") as BluetoothLeAdapter.State
            val newState = intent.getSerializableExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.NEW_STATE") as BluetoothLeAdapter.State
            onBluetoothStateChanged(previousState, newState)
        }

    }

    private val deviceStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "com.solrerio.blesdk.device.DeviceImplementation.action.STATE_CHANGED" -> {
                    val device = intent.getParcelableExtra<DeviceImplementation?>("com.solrerio.blesdk.device.DeviceImplementation.extra.DEVICE")
                    val previousState = intent.getSerializableExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.PREVIOUS_STATE") as Device.State?
                    val newState = intent.getSerializableExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.NEW_STATE") as Device.State?
                    DebugLogDispatcher.debug(TAG, "deviceStateChangeReceiver: device=${device?.deviceInformation?.macAddress}, previousState=$previousState, newState=$newState")
                    // A broadcast missing any extra is dropped before tryReconnect.
                    if (device == null || previousState == null || newState == null) return
                    onDeviceStateChanged(device, previousState, newState)
                }
            }
        }

    }


    private val hidStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "com.solrerio.blesdk.device.DeviceImplementation.action.HID_STATE_CHANGED" -> {
                    val device = intent.getParcelableExtra<DeviceImplementation?>("com.solrerio.blesdk.device.DeviceImplementation.extra.DEVICE")
                    val previousState = intent.getSerializableExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.PREVIOUS_HID_STATE") as Device.HIDState?
                    val newState = intent.getSerializableExtra("com.solrerio.blesdk.device.DeviceImplementation.extra.NEW_HID_STATE") as Device.HIDState?
                    DebugLogDispatcher.debug(TAG, "deviceHIDStateChangeReceiver: device=${device?.deviceInformation?.macAddress}, previousState=$previousState, newState=$newState")
                    if (device == null || previousState == null || newState == null) return
                    onHidStateChanged(device, previousState, newState)
                }
            }
        }

    }

    // Registration runs after the receivers above are initialized.
    init {
        registerBluetoothStateReceiver()
        registerDeviceStateReceiver()
        registerHidStateReceiver()
    }

    private fun registerBluetoothStateReceiver() {
        Broadcaster.registerReceiver(bluetoothStateReceiver, "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.STATE_CHANGED")
    }

    private fun registerDeviceStateReceiver() {
        Broadcaster.registerReceiver(deviceStateReceiver, "com.solrerio.blesdk.device.DeviceImplementation.action.STATE_CHANGED")
    }

    private fun registerHidStateReceiver() {
        Broadcaster.registerReceiver(hidStateReceiver, "com.solrerio.blesdk.device.DeviceImplementation.action.HID_STATE_CHANGED")
    }

    /**
     * Returns 0 whatever the flag; DeviceConnectTask passes the result as the CONNECTION_TIME_OUT
     * option.
     */
    internal fun getConnectTimeout(hasException: Boolean): Long {
        return 0L
    }

    private fun reconnectAllDevices() {
        for (device in reconnectDevices) {
            tryReconnect(device)
        }
    }

    private fun reconnectHidDevices() {
        // Posts with no delay for each waiting device; each task then checks the HID state itself.
        for (device in hidWaitingDevices) {
            postReconnect(device)
        }
    }

    /**
     * Fixed at 200 ms for every device; tryReconnect waits this long before the DeviceConnectTask
     * runs.
     */
    private fun getReconnectDelay(device: DeviceImplementation): Long {
        return 200L
    }


    private fun onBluetoothStateChanged(previousState: BluetoothLeAdapter.State, newState: BluetoothLeAdapter.State) {
        when {
            // Only a change into ENABLED triggers work. Posted tasks check again that the adapter
            // is still ENABLED when they run.
            newState == BluetoothLeAdapter.State.ENABLED -> {
                reconnectAllDevices()
                reconnectHidDevices()
            }
        }
    }

    private fun onDeviceStateChanged(device: DeviceImplementation, previousState: Device.State, newState: Device.State) {
        // Every state change is sent to tryReconnect, which acts only if the device is enrolled
        // and now DISCONNECTED. For example, CONNECTED to DISCONNECTED posts a DeviceConnectTask
        // 200 ms later.
        tryReconnect(device)
    }

    private fun onHidStateChanged(device: DeviceImplementation, previousState: Device.HIDState, newState: Device.HIDState) {
        when (newState) {
            Device.HIDState.CONNECTED -> {
                // Resets the HID backoff tag that the failure path of HidReconnectTask reads its
                // delay from.
                BackoffBuilder.reset("HID_EXPONENT_BACK_OFF_TAG")
                // The posted task only clears the device from pendingHidDevices, then stops
                // because the HID state is not DISCONNECTED.
                postReconnect(device)
            }
            Device.HIDState.DISCONNECTED -> {
                postReconnect(device)
            }
            Device.HIDState.CONNECTING -> {
            }
            else -> {
            }
        }
    }

    /**
     * A delay of 0 by default runs the HID task as soon as the handler reaches it.
     */
    internal fun postReconnect(device: DeviceImplementation, delay: Long = 0) {
        handler.postDelayed(HidReconnectTask(device), delay)
    }

    fun isReconnectDevice(device: DeviceImplementation): Boolean {
        return reconnectDevices.contains(device)
    }

    /**
     * Returns true even if the device was already enrolled, and starts an attempt at once if it is
     * DISCONNECTED.
     */
    fun addDevice(device: DeviceImplementation): Boolean {
        addReconnectDevice(device)
        tryReconnect(device)
        return true
    }

    /**
     * Only drops enrolment. A DeviceConnectTask already posted still runs, since it checks only
     * device and adapter state.
     */
    fun removeDevice(device: DeviceImplementation): Boolean {
        removeReconnectDevice(device)
        return true
    }

    fun isHidWaiting(device: DeviceImplementation): Boolean {
        return hidWaitingDevices.contains(device)
    }

    internal fun removeFromHidWaiting(device: DeviceImplementation) {
        hidWaitingDevices.remove(device)
    }

    private fun addReconnectDevice(device: DeviceImplementation) {
        reconnectDevices.add(device)
    }

    private fun removeReconnectDevice(device: DeviceImplementation) {
        reconnectDevices.remove(device)
    }

    /**
     * Repeated calls within the 200 ms delay each post a separate DeviceConnectTask.
     */
    private fun tryReconnect(device: DeviceImplementation) {
        when {
            isReconnectDevice(device) && device.state == Device.State.DISCONNECTED -> {
                handler.postDelayed(DeviceConnectTask(device), getReconnectDelay(device))
            }
        }
    }

}
