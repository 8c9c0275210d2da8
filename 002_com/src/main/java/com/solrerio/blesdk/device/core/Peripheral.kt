/*
 * Wraps one remote BLE device as a GATT client: it opens and closes the BluetoothGatt link and
 * runs characteristic reads and writes, descriptor writes, MTU, RSSI, service discovery, bonding
 * and HID profile requests. Each request either starts the platform operation and waits for its
 * BluetoothGattCallback or broadcast, or, when it cannot start, posts a failure at once. Both
 * paths end in a post* method that, on the shared handler, clears the matching queue in
 * resultQueues and adds the newest result. Connection changes from the callback, from the adapter
 * receiver and from local connect/disconnect all funnel into handleStateChange, which updates
 * state, closes the client, cancels queued commands and notifies listeners. Instances come only
 * from PeripheralFactory, which keeps one per device address.
 */
package com.solrerio.blesdk.device.core

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.adapter.BluetoothLeAdapter
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.core.gatt.GattCharacteristicProperty
import com.solrerio.blesdk.device.core.gatt.GattDescriptor
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult.GattResult
import com.solrerio.blesdk.hid.HIDProfile
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.BondStateResult
import com.solrerio.blesdk.obfuscated.BroadcastRegistrar
import com.solrerio.blesdk.obfuscated.ByteArrayUtils
import com.solrerio.blesdk.obfuscated.CharacteristicChangedNotification
import com.solrerio.blesdk.obfuscated.CharacteristicReadResult
import com.solrerio.blesdk.obfuscated.CharacteristicWriteResult
import com.solrerio.blesdk.obfuscated.ConnectionStateChangedNotification
import com.solrerio.blesdk.obfuscated.ContextHolder
import com.solrerio.blesdk.obfuscated.DescriptorWriteResult
import com.solrerio.blesdk.obfuscated.HandlerHolder
import com.solrerio.blesdk.obfuscated.HidStateResult
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.MtuResult
import android.app.Notification
import com.solrerio.blesdk.obfuscated.OperationQueue
import com.solrerio.blesdk.obfuscated.PhaseSupportChecker
import com.solrerio.blesdk.obfuscated.RssiResult
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.ServicesDiscoveredResult
import com.solrerio.blesdk.obfuscated.StateResult
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.HashMap
import java.util.Hashtable
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * This class encompasses everything about remote Bluetooth Low Energy peripheral & services enabling centrals to:
 * <ul>
 *     <li>Connect/disconnect.</li>
 *     <li>Subscribe for service's characteristics notification.</li>
 *     <li>Write characteristic.</li>
 * </ul>
 */
internal class Peripheral private constructor(
    private val bluetoothDevice: BluetoothDevice
) : Parcelable {

    val device: BluetoothDevice
        get() = bluetoothDevice
    /**
     * The platform name can be null, for example before the device has been resolved, so callers
     * get an empty string instead.
     */
    val name: String
        get() = bluetoothDevice.name ?: ""
    /**
     * Read live from the BluetoothDevice on every access, so two reads inside one method can
     * differ if bonding progresses in between.
     */
    val bondState: Peripheral.BondState
        get() = Peripheral.BondState.fromValue(bluetoothDevice.bondState)
    /**
     * Queried from HIDProfile on each access rather than cached, so it reflects the profile state
     * at the moment of the call.
     */
    val hidState: Peripheral.HIDState
        get() = Peripheral.HIDState.fromValue(HIDProfile.getConnectionState(bluetoothDevice))
    /**
     * Usable payload size is the smaller of the negotiated payload and the caller's cap. Both
     * start at 20, so this stays 20 after a 247-byte MTU negotiation (mtu becomes 244) until
     * setMtuLimit raises the cap; with a limit of 512 the result is 244.
     */
    val negotiatedMtu: Int
        get() = Math.min(mtu, mtuLimit)
    /**
     * Cap applied by negotiatedMtu; it is reset to 20 by resetState on every disconnect, so
     * callers must set it again after each reconnect.
     */
    private var mtuLimit: Int
    /**
     * Only read by close(), which calls refreshDeviceCache before closing the client when this is
     * true.
     */
    private var shouldRefreshCache: Boolean
    /**
     * Every result, listener call and command cancellation is posted to this handler, which keeps
     * their delivery in posting order on one thread regardless of the thread the GATT callback or
     * receiver ran on.
     */
    private val handler: Handler = HandlerHolder.get()
    /**
     * Filled by cacheCharacteristicList after service discovery and cleared by resetState; until
     * discovery completes, every lookup misses and requests report CHARACTERISTIC_NOT_FOUND.
     */
    private val gattCharacteristics: HashMap<GattCharacteristic.CharacteristicId, GattCharacteristic>
    /**
     * Consumers read operation outcomes from these queues; each post* method clears the target
     * queue before adding, so a queue holds only the latest result for its operation type.
     */
    val resultQueues: Peripheral.GattResultQueues = Peripheral.GattResultQueues()
    /**
     * A var because resetState swaps in a fresh queue on disconnect; code that must act on the old
     * queue captures it first, as handleStateChange does.
     */
    private var commandQueue: BluetoothCommandQueue
    /**
     * Copy-on-write sets let the notify loops iterate while other threads add or remove callbacks
     * without a ConcurrentModificationException.
     */
    private val commandCallbacks: CopyOnWriteArraySet<BleCommandExecutionCallback>
    private val notificationCallbacks: CopyOnWriteArraySet<BleNotificationCallback>
    private val eventListeners: CopyOnWriteArraySet<PeripheralEventListener>
    /**
     * Changed only inside handleStateChange under the instance lock; connect and disconnect branch
     * on it.
     */
    var state: Peripheral.State
        private set

    /**
     * The three receivers are registered at the end of init and filter broadcasts by action and,
     * for bond and HID, by device.
     */
    private val adapterStateReceiver: BroadcastReceiver
    private val hidStateReceiver: BroadcastReceiver
    /**
     * Non-null from a successful connectGatt until close(); every request treats null as not
     * connected and posts GATT_NULL.
     */
    private var gatt: BluetoothGatt? = null
    val address: String
    private val bondStateReceiver: BroadcastReceiver
    private val gattCallback: BluetoothGattCallback
    /**
     * Payload size in bytes, stored as the negotiated MTU minus 3 by onMtuChanged and reset to 20
     * by resetState.
     */
    private var mtu: Int

    /**
     * Receivers are registered last, after state and address are set, because a receiver may fire
     * as soon as it is registered and its handlers read those fields.
     */
    init {
        mtu = 20
        mtuLimit = mtu

        gattCharacteristics = HashMap()
        commandQueue = BluetoothCommandQueue(this)
        commandCallbacks = CopyOnWriteArraySet()
        notificationCallbacks = CopyOnWriteArraySet()
        eventListeners = CopyOnWriteArraySet()
        gattCallback = object : BluetoothGattCallback() {
            // Platform connection events arrive here; the status and raw newState are logged, then
            // handed to handleStateChange, which ignores them if the mapped state equals the
            // current one.
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                super.onConnectionStateChange(gatt, status, newState)
                log(LogLevel.DEBUG, "Peripheral", "BluetoothGattCallback.onConnectionStateChange: status ($status), state ($newState).")
                // The log entry marks success only when status is 0, the GATT success code, and
                // records the new state by its lowercase name.
                SdkLogger.log(
                    SdkLogEntry(
                        "connection_state_changed",
                        EventType.CENTRAL_EVENT,
                        address,
                        "",
                        "",
                        status == 0,
                        null,
                        null,
                        null,
                        JsonUtils.put(
                            JsonUtils.put(
                                JSONObject(),
                                JSONKey.STATUS,
                                status
                            ),
                            JSONKey.NEW_STATE,
                            toStateFromInt(newState).logName
                        )
                    )
                )
                handleStateChange(
                    status,
                    newState
                )
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                super.onServicesDiscovered(gatt, status)
                // Services are taken from the platform after discovery; they are cached even when
                // status reports a failure.
                val serviceList = gatt.services
                // The cache is filled synchronously before the result is posted, so by the time a
                // consumer sees the discovery result, characteristic lookups already succeed.
                cacheCharacteristicList(serviceList)
                log(
                    LogLevel.DEBUG,
                    "onServicesDiscovered",
                    serviceList.joinToString("\n") { service ->
                        service.uuid.toString() + "\n" + service.characteristics.joinToString(
                            "\n"
                        ) { characteristic -> "    " + characteristic.uuid.toString() }
                    }
                )
                // The characteristic ids are the map's current keys, which include ids from any
                // earlier discovery on the same connection since the map is only cleared by
                // resetState.
                postServicesDiscovered(
                    GattResult.fromValue(status),
                    serviceList.map { service -> service.uuid }.toTypedArray(),
                    gattCharacteristics.keys.toTypedArray()
                )
            }

            override fun onCharacteristicChanged(
                gatt: BluetoothGatt?,
                characteristic: BluetoothGattCharacteristic?
            ) {
                super.onCharacteristicChanged(gatt, characteristic)
                // The platform passes nullable types here; a null characteristic throws at this
                // non-null assertion.
                val uuid = characteristic!!.uuid
                val characteristicId = GattCharacteristic.fromUuid(uuid)
                // Uses the characteristic's stored value; a missing value becomes an empty array
                // so handlers always receive a non-null payload.
                val data = characteristic.value ?: byteArrayOf()
                handleCharacteristicChanged(
                    characteristicId,
                    data
                )
            }

            override fun onCharacteristicRead(
                gatt: BluetoothGatt?,
                characteristic: BluetoothGattCharacteristic?,
                status: Int
            ) {
                super.onCharacteristicRead(gatt, characteristic, status)
                val gattResult = GattResult.fromValue(status)
                // The UUID is mapped to a known id; ids that fromUuid does not recognise are
                // passed on as returned.
                val characteristicId = GattCharacteristic.fromUuid(characteristic!!.uuid)
                val data = characteristic.value ?: byteArrayOf()
                postCharacteristicRead(
                    gattResult,
                    characteristicId,
                    data
                )
            }

            override fun onCharacteristicWrite(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) {
                super.onCharacteristicWrite(gatt, characteristic, status)
                val gattResult = GattResult.fromValue(status)
                val characteristicId = GattCharacteristic.fromUuid(characteristic.uuid)
                // The value reported is the one writeCharacteristic placed on the characteristic
                // before starting the write.
                val data = characteristic.value ?: byteArrayOf()
                postCharacteristicWrite(
                    gattResult,
                    characteristicId,
                    data
                )
            }

            override fun onDescriptorWrite(
                gatt: BluetoothGatt,
                descriptor: BluetoothGattDescriptor,
                status: Int
            ) {
                super.onDescriptorWrite(gatt, descriptor, status)
                // Logs the owning characteristic before the null checks below.
                log(LogLevel.DEBUG, "Peripheral", "onDescriptorWrite: " + descriptor.characteristic.uuid)
                val characteristicUuid = descriptor.characteristic?.uuid
                val descriptorUuid = descriptor.uuid
                val data = descriptor.value ?: byteArrayOf()
                // Both UUIDs are needed to build the result; if either is missing only a log line
                // is written and no descriptor write result is posted, so a waiting consumer gets
                // nothing for this write.
                if (characteristicUuid != null && descriptorUuid != null) {
                    postDescriptorWrite(
                        GattResult.fromValue(status),
                        GattCharacteristic.fromUuid(characteristicUuid),
                        GattDescriptor.fromUuid(descriptorUuid),
                        data
                    )
                } else {
                    log(
                        LogLevel.DEBUG,
                        "Peripheral",
                        "onDescriptorWrite: ERROR, characteristicUuid=$characteristicUuid, descriptorUuid=$descriptorUuid."
                    )
                }
            }

            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
                super.onMtuChanged(gatt, mtu, status)
                // Only a successful negotiation updates the stored payload size; a failure keeps
                // the previous value.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Keep the usable payload size: the MTU minus the 3-byte ATT header.
                    this@Peripheral.mtu = mtu - 3
                }
                // The queue receives the raw MTU, not the payload: a negotiated 247 posts 247
                // while mtu becomes 244.
                postMtu(
                    GattResult.fromValue(status),
                    mtu
                )
            }

            override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
                super.onReadRemoteRssi(gatt, rssi, status)
                // The RSSI is forwarded with its status; no value is stored on the peripheral.
                postRssi(
                    GattResult.fromValue(status),
                    rssi
                )
            }
        }
        bondStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent carries nothing to act on and is ignored.
                if (null == intent) {
                    return
                }
                when (intent.action) {
                    "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.BOND_STATE_CHANGED" -> {
                        // The device extra identifies which device bonded; the broadcast is shared
                        // by every peripheral instance, so the check below filters it.
                        val bluetoothDevice =
                            intent.getParcelableExtra<BluetoothDevice>("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.BLUETOOTH_DEVICE")
                        // A missing extra defaults to 10, which fromValue maps to BOND_NONE.
                        val previousBondState =
                            BondState.fromValue(
                                intent.getIntExtra(
                                    "com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.PREVIOUS_BOND_STATE",
                                    10
                                )
                            )
                        val newBondState =
                            BondState.fromValue(
                                intent.getIntExtra(
                                    "com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.NEW_BOND_STATE",
                                    10
                                )
                            )
                        // BluetoothDevice equality compares addresses, so only this peripheral's
                        // own bond changes are posted.
                        if (bluetoothDevice == device) {
                            // The same change goes to both the bond-create and bond-remove queues,
                            // since either createBond or removeBond may be waiting on it.
                            postBondState(
                                GattResult(GattResult.ResultCode.SUCCESS),
                                previousBondState,
                                newBondState
                            )
                            postBondStateAll(
                                GattResult(GattResult.ResultCode.SUCCESS),
                                previousBondState,
                                newBondState
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        adapterStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (null == intent) {
                    return
                }
                when (intent.action) {
                    "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.STATE_CHANGED" -> {
                        // Previous and new adapter states are read as serialized enum extras and
                        // passed on to handleAdapterStateChange.
                        val previousState =
                            intent.getSerializableExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.PREVIOUS_STATE") as BluetoothLeAdapter.State
                        val newState =
                            intent.getSerializableExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.NEW_STATE") as BluetoothLeAdapter.State
                        handleAdapterStateChange(
                            previousState,
                            newState
                        )
                    }
                    else -> {
                    }
                }
            }
        }
        hidStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (null == intent) {
                    return
                }
                when (intent.action) {
                    "com.solrerio.blesdk.hid.HIDProfile.action.CONNECTION_STATE_CHANGED" -> {
                        // HID profile changes for all devices arrive here and are filtered by
                        // device below.
                        val bluetoothDevice =
                            intent.getParcelableExtra<BluetoothDevice>("com.solrerio.blesdk.hid.HIDProfile.extra.BLUETOOTH_DEVICE")
                        // Missing state extras default to 0, which fromValue maps to DISCONNECTED.
                        val previousHIDState = HIDState.fromValue(
                            intent.getIntExtra(
                                "com.solrerio.blesdk.hid.HIDProfile.extra.PREVIOUS_STATE",
                                0
                            )
                        )
                        val newHIDState = HIDState.fromValue(
                            intent.getIntExtra(
                                "com.solrerio.blesdk.hid.HIDProfile.extra.NEW_STATE",
                                0
                            )
                        )
                        // Only this peripheral's HID changes are logged and dispatched.
                        if (bluetoothDevice == device) {
                            SdkLogger.log(
                                SdkLogEntry(
                                    "hid_connection_state_changed",
                                    EventType.CENTRAL_EVENT,
                                    address,
                                    "",
                                    "",
                                    true,
                                    null, null, null,
                                    JsonUtils.put(
                                        JsonUtils.put(
                                            JSONObject(),
                                            JSONKey.PREV_STATE,
                                            previousHIDState.logName
                                        ),
                                        JSONKey.NEW_STATE,
                                        newHIDState.logName
                                    )
                                )
                            )
                            // Posts the change to both HID queues and notifies event listeners.
                            handleHidStateChanged(
                                previousHIDState,
                                newHIDState
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        // A new peripheral starts disconnected with no GATT client; connect() opens one.
        state = Peripheral.State.DISCONNECTED
        address = bluetoothDevice.address
        shouldRefreshCache = false
        registerAdapterReceiver()
        registerBondReceiver()
        registerHidReceiver()
    }

    /**
     * Close this GATT client, refreshing the device cache first if requested.
     */
    internal fun close() {
        // The field is read once into a local so the refresh and close act on the same client
        // instance.
        val bluetoothGatt = gatt
        if (bluetoothGatt != null) {
            // Clearing the platform's service cache must happen before close(), since refresh is
            // invoked on this still-open client.
            if (shouldRefreshCache) {
                refreshDeviceCache(bluetoothGatt)
            }
            log(LogLevel.DEBUG, "Peripheral", "BluetoothGatt.close.")
            bluetoothGatt.close()
        }
        // Clearing the field makes the next connect() call connectGatt again instead of reusing
        // the closed client.
        gatt = null
    }

    /**
     * Disconnect peripheral from the remote Bluetooth Low Energy peripheral this class being subscribed.
     */
    internal fun disconnect() {
        // Disconnect does not wait for the platform callback: every branch that changes state
        // calls handleStateChange(0, 0) itself, and the later platform disconnect event is ignored
        // because the state already matches.
        when (state) {
            // Already disconnected: only a success result is posted to the disconnect queue;
            // nothing else changes.
            Peripheral.State.DISCONNECTED -> postStateAll(
                GattResult(GattResult.ResultCode.SUCCESS),
                Peripheral.State.DISCONNECTED
            )
            Peripheral.State.CONNECTING -> {
                val bluetoothGatt = gatt

                // Without a client there is nothing to cancel, so the local state is forced to
                // DISCONNECTED directly.
                if (null == bluetoothGatt) {
                    // Status 0 and state 0 mean a clean disconnect: handleStateChange closes the
                    // client, cancels queued commands with CONNECTION_DROPPED and resets cached
                    // state.
                    handleStateChange(0, 0)
                    return
                }
                log(LogLevel.DEBUG, "Peripheral", "BluetoothGatt.disconnect.")
                gatt?.disconnect()
                handleStateChange(0, 0)
            }
            // For connected and disconnecting peripherals the platform disconnect is requested
            // when a client exists, and the local state is forced to DISCONNECTED either way.
            Peripheral.State.CONNECTED, Peripheral.State.DISCONNECTING -> {
                if (gatt != null) {
                    log(LogLevel.DEBUG, "Peripheral", "BluetoothGatt.disconnect.")
                    gatt?.disconnect()
                } else {
                    log(
                        LogLevel.DEBUG,
                        "Peripheral",
                        "BluetoothGatt is null, not call BluetoothGatt.disconnect."
                    )
                }
                handleStateChange(0, 0)
            }
            else -> {
            }
        }
    }

    /**
     * Clears the cached GATT services through the hidden BluetoothGatt.refresh() method and logs the outcome.
     */
    fun refreshDeviceCache(gatt: BluetoothGatt): Boolean {
        // Returns false unless the hidden refresh call runs and reports true; unsupported
        // platforms, Bluetooth off and reflection failures all leave it false.
        var ret = false
        var errorMesssage: String? = null
        // When the checker reports no support, nothing is attempted and the log entry below
        // records false with a null error detail.
        if (PhaseSupportChecker.isSupported()) {
            if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
                log(
                    LogLevel.DEBUG,
                    "Peripheral",
                    "Peripheral.refreshDeviceCache: Bluetooth Off."
                )
                errorMesssage = "Peripheral.refreshDeviceCache: Bluetooth Off."
            } else {
                try {
                    log(
                        LogLevel.DEBUG,
                        "Peripheral",
                        "Calling private method gatt.refresh()"
                    )
                    // refresh is not part of the public BluetoothGatt API, so it is looked up by
                    // name through reflection; any lookup or invocation error lands in the catch
                    // below.
                    ret = gatt::class.java.getMethod("refresh").invoke(gatt) as Boolean
                } catch (e: Exception) {
                    errorMesssage = e.localizedMessage
                    SdkLogger.logException(e)
                }
            }
        }
        // A log entry is written on every call, with a fresh random request id and either the
        // error text or JSON null.
        val logEntry = SdkLogEntry(
            "refresh_device_cache",
            EventType.REQUEST,
            address,
            "",
            UUID.randomUUID().toString(),
            ret,
            null, null, null,
            JsonUtils.put(
                JSONObject(),
                JSONKey.ERROR_DETAIL,
                errorMesssage ?: JSONObject.NULL
            )
        )
        SdkLogger.log(logEntry)
        return ret
    }

    /**
     * Set.add alone returns false for an element already present; the contains check makes a
     * duplicate registration report true instead, matching addEventListener.
     */
    fun addCommandCallback(bleCommandExecutionCallback: BleCommandExecutionCallback): Boolean {
        return if (0 < commandCallbacks.size && commandCallbacks.contains(
                bleCommandExecutionCallback
            )
        ) {
            true
        } else commandCallbacks.add(bleCommandExecutionCallback)
    }

    /**
     * Same duplicate handling as addCommandCallback: an already-registered callback returns true.
     */
    internal fun addNotificationCallback(bleNotificationCallback: BleNotificationCallback): Boolean {
        return if (0 < notificationCallbacks.size && notificationCallbacks.contains(
                bleNotificationCallback
            )
        ) {
            true
        } else notificationCallbacks.add(bleNotificationCallback)
    }

    /**
     * Add an [PeripheralEventListener] to this peripheral.
     *
     * @return `true` if the listener was added or was already present. Otherwise, `false`.
     */
    internal fun addEventListener(peripheralEventListener: PeripheralEventListener): Boolean {
        // Returns true for an already-present listener; add reports false only for a duplicate.
        return if (0 < eventListeners.size && eventListeners.contains(peripheralEventListener)) {
            true
        } else eventListeners.add(peripheralEventListener)
    }

    /**
     * Write characteristic.
     *
     * Asynchronous operation; the result is posted to [GattResultQueues.characteristicWriteResults].
     *
     * @param characteristicId [GattCharacteristic] to write into.
     * @param data data to be write into the given characteristic.
     */
    internal fun writeCharacteristic(
        characteristicId: GattCharacteristic.CharacteristicId,
        data: ByteArray
    ) {
        // With the adapter off, the failure is posted at once with an empty payload and no write
        // is attempted.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            log(
                LogLevel.DEBUG,
                "Peripheral",
                "Peripheral.writeCharacteristic: Bluetooth Off."
            )
            postCharacteristicWrite(
                GattResult(GattResult.ResultCode.BLUETOOTH_OFF),
                characteristicId,
                byteArrayOf()
            )
            return
        }

        // Return valid result.
        var result = GattResult(
            GattResult.ResultCode.SUCCESS
        )

        // Not connected.
        if (null == gatt) {
            // No client means no connection, so the write cannot start.
            result =
                GattResult(
                    GattResult.ResultCode.GATT_NULL
                )
        } else {
            // Ids resolve to platform characteristics only after service discovery has filled the
            // map.
            val legacyCharacteristic =
                gattCharacteristics[characteristicId]
            val bluetoothGattCharacteristic =
                legacyCharacteristic?.bluetoothGattCharacteristic
            // The value is placed on the characteristic object first because the platform write
            // sends the value stored on it.
            bluetoothGattCharacteristic?.value = data
            if (null == bluetoothGattCharacteristic) {
                result =
                    GattResult(
                        GattResult.ResultCode.CHARACTERISTIC_NOT_FOUND
                    )
            } else {

                // Start writing data with bluetoothGatt.writeCharacteristic, if there's an error log it.
                val bluetoothGatt = gatt
                // The platform returns false when it cannot start the write, for example while
                // another GATT operation is still outstanding.
                if (null == bluetoothGatt || true != bluetoothGatt.writeCharacteristic(
                        bluetoothGattCharacteristic
                    )
                ) {
                    result =
                        GattResult(
                            GattResult.ResultCode.START_FAIL
                        )
                }
            }
        }
        // Logged whether or not the write started.
        log(
            LogLevel.DEBUG,
            "Peripheral",
            "writeCharacteristic: $characteristicId: ${data.size} bytes: ${ByteArrayUtils.toHexString(
                data
            )}"
        )

        // Set gatt write result for the last writeCharacteristic.
        if (result.resultCode != GattResult.ResultCode.SUCCESS) {
            // A started write posts nothing here; its result comes from onCharacteristicWrite, so
            // exactly one result is posted per call.
            postCharacteristicWrite(result, characteristicId, byteArrayOf())
        }
    }

    /**
     * Exposed enable/disable notification wrapper.
     */
    internal fun setCharacteristicNotification(
        characteristicId: GattCharacteristic.CharacteristicId,
        isEnabled: Boolean
    ): Boolean {
        // Unlike the other requests this one answers synchronously with a Boolean instead of
        // posting to a queue.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            log(
                LogLevel.DEBUG,
                "Peripheral",
                "Peripheral.setCharacteristicNotification: Bluetooth Off."
            )
            return false
        }
        var result = false
        val legacyCharacteristic =
            gattCharacteristics[characteristicId]
        val bluetoothGattCharacteristic =
            legacyCharacteristic?.bluetoothGattCharacteristic
        val bluetoothGatt = gatt
        // True only when the characteristic is cached, a client exists and the platform accepts
        // the change; this toggles local delivery only, and writing the descriptor on the
        // peripheral goes through writeDescriptor.
        if (null != bluetoothGattCharacteristic && null != bluetoothGatt && true == bluetoothGatt.setCharacteristicNotification(
                bluetoothGattCharacteristic,
                isEnabled
            )
        ) {
            result = true
        }
        return result
    }

    /**
     * Exposed characteristic's properties wrapper.
     */
    internal fun getCharacteristicProperties(
        characteristicId: GattCharacteristic.CharacteristicId
    ): Array<GattCharacteristicProperty> {
        // Each early exit returns an empty array, so callers cannot tell Bluetooth off, no
        // connection and an unknown characteristic apart.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            return arrayOf()
        }
        if (null == gatt) {
            return arrayOf()
        }

        // Receive correlation between the Ids and GATT data.
        val legacyCharacteristic =
            gattCharacteristics[characteristicId]
        // A characteristic that was never discovered also yields an empty array.
        val bluetoothGattCharacteristic =
            legacyCharacteristic?.bluetoothGattCharacteristic ?: return arrayOf()

        // Get properties as an integer.
        val properties: Int = bluetoothGattCharacteristic.properties

        // Convert from the raw integer to enumerated array.
        return GattCharacteristicProperty.fromValue(properties)
    }

    /**
     * Exposed characteristic's read wrapper.
     */
    internal fun readCharacteristic(characteristicId: GattCharacteristic.CharacteristicId) {
        // Follows the same pattern as writeCharacteristic: failures to start are posted here,
        // while a started read is posted by onCharacteristicRead.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            log(
                LogLevel.DEBUG,
                "Peripheral",
                "Peripheral.readCharacteristic: Bluetooth Off."
            )
            postCharacteristicRead(
                GattResult(GattResult.ResultCode.BLUETOOTH_OFF),
                characteristicId,
                byteArrayOf()
            )
            return
        }
        var queueResult = GattResult(
            GattResult.ResultCode.SUCCESS
        )
        // No client means no connection, so GATT_NULL is reported.
        if (null == gatt) {
            queueResult = GattResult(
                GattResult.ResultCode.GATT_NULL
            )
        } else {
            // Receive correlation between the Ids and GATT data.
            val legacyCharacteristic =
                gattCharacteristics[characteristicId]
            val bluetoothGattCharacteristic =
                legacyCharacteristic?.bluetoothGattCharacteristic
            if (null == bluetoothGattCharacteristic) {
                queueResult =
                    GattResult(
                        GattResult.ResultCode.CHARACTERISTIC_NOT_FOUND
                    )
            } else {

                // Start reading data with bluetoothGatt.readCharacteristic, if there's an error log it.
                val bluetoothGatt = gatt
                // A false return, for example while another operation is pending, becomes
                // START_FAIL.
                if (null == bluetoothGatt || true != bluetoothGatt.readCharacteristic(
                        bluetoothGattCharacteristic
                    )
                ) {
                    queueResult =
                        GattResult(
                            GattResult.ResultCode.START_FAIL
                        )
                }
            }
        }

        // Set gatt read result for last readCharacteristic.
        if (queueResult.resultCode != GattResult.ResultCode.SUCCESS) {
            // Failed reads carry an empty payload.
            postCharacteristicRead(
                queueResult,
                characteristicId,
                byteArrayOf()
            )
        }
    }

    /**
     * Exposed rssi's read wrapper.
     */
    internal fun readRssi() {
        // Failure results carry an RSSI of 0; a started read is reported by onReadRemoteRssi with
        // the measured value.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            log(LogLevel.DEBUG, "Peripheral", "Peripheral.readRssi: Bluetooth Off.")
            postRssi(GattResult(GattResult.ResultCode.BLUETOOTH_OFF), 0)
            return
        }
        var result = GattResult(GattResult.ResultCode.SUCCESS)
        val bluetoothGatt = gatt
        if (null == bluetoothGatt) {
            result = GattResult(GattResult.ResultCode.GATT_NULL)
        } else if (true != bluetoothGatt.readRemoteRssi()) {
            result =
                GattResult(GattResult.ResultCode.START_FAIL)
        }
        if (result.resultCode != GattResult.ResultCode.SUCCESS) {
            postRssi(result, 0)
        }
    }

    /**
     * Write the given value to the descriptor with the given id of the given characteristic.
     *
     * @param data the value to be written to the given peripheral descriptor id.
     * @param descriptorId the descriptor to write into.
     */
    internal fun writeDescriptor(
        characteristicId: GattCharacteristic.CharacteristicId,
        descriptorId: GattDescriptor.DescriptorId,
        data: ByteArray
    ) {
        // Follows the same start-or-fail pattern; a started write is reported by
        // onDescriptorWrite.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            log(
                LogLevel.DEBUG,
                "Peripheral",
                "Peripheral.writeDescriptor: Bluetooth Off."
            )
            postDescriptorWrite(
                GattResult(GattResult.ResultCode.BLUETOOTH_OFF),
                characteristicId,
                descriptorId,
                byteArrayOf()
            )
            return
        }

        // Result from the operation.
        var queueResult = GattResult(
            GattResult.ResultCode.SUCCESS
        )

        // No client means no connection, so GATT_NULL is reported.
        if (null == gatt) {
            queueResult =
                GattResult(
                    GattResult.ResultCode.GATT_NULL
                )
        } else {
            val characteristic =
                gattCharacteristics[characteristicId]

            // Get characteristic.
            val bluetoothGattCharacteristic =
                characteristic?.bluetoothGattCharacteristic

            // The characteristic must have been discovered before its descriptors can be reached.
            if (null == bluetoothGattCharacteristic) {
                queueResult =
                    GattResult(
                        GattResult.ResultCode.CHARACTERISTIC_NOT_FOUND
                    )
            } else {
                // Get the descriptor.
                val descriptor = bluetoothGattCharacteristic.getDescriptor(descriptorId.uuid)

                // Push data to the descriptor if it is non null.
                descriptor?.value = data
                // A characteristic without the requested descriptor reports DESCRIPTOR_NOT_FOUND.
                if (null == descriptor) {
                    queueResult =
                        GattResult(
                            GattResult.ResultCode.DESCRIPTOR_NOT_FOUND
                        )
                } else {

                    // Stays false when the client vanished since the earlier check, which then
                    // reports START_FAIL.
                    var startResult = false
                    val bluetoothGatt = gatt
                    if (null != bluetoothGatt) {
                        queueResult =
                            GattResult(
                                GattResult.ResultCode.SUCCESS
                            )
                        startResult = bluetoothGatt.writeDescriptor(descriptor) == true
                    }
                    // The log line names the service, characteristic, descriptor and hex value so
                    // a refused write can be traced.
                    if (!startResult) {
                        val service = descriptor.characteristic.service
                        log(
                            LogLevel.DEBUG,
                            "Peripheral",
                            "bluetoothGatt.writeDescriptor fail: service: " + service.uuid + ", characteristic: " + descriptor.characteristic.uuid + ", descriptor: " + descriptor.uuid + ", value: " + ByteArrayUtils.toHexString(
                                descriptor.value
                            )
                        )
                        queueResult =
                            GattResult(
                                GattResult.ResultCode.START_FAIL
                            )
                    }
                }
            }
        }
        // Failed writes carry an empty payload; successful starts wait for the callback.
        if (queueResult.resultCode != GattResult.ResultCode.SUCCESS) {
            postDescriptorWrite(queueResult, characteristicId, descriptorId, byteArrayOf())
        }
    }

    /**
     * Discover service wrapper.
     */
    internal fun discoverServices() {
        // Failures to start post empty service and characteristic arrays; a started discovery is
        // reported by onServicesDiscovered.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            log(
                LogLevel.DEBUG,
                "Peripheral",
                "Peripheral.discoverServices: Bluetooth Off."
            )
            postServicesDiscovered(
                GattResult(GattResult.ResultCode.BLUETOOTH_OFF),
                arrayOf(),
                arrayOf()
            )
            return
        }
        val bluetoothGatt = gatt
        if (null == bluetoothGatt) {
            postServicesDiscovered(
                GattResult(GattResult.ResultCode.GATT_NULL),
                arrayOf(),
                arrayOf()
            )
        } else if (true != bluetoothGatt.discoverServices()) {
            postServicesDiscovered(
                GattResult(GattResult.ResultCode.START_FAIL),
                arrayOf(),
                arrayOf()
            )
        }
    }

    /**
     * Log wrapper.
     *
     * @param logLevel log priority.
     * @param tag appended to the log.
     * @param msg logs added.
     * @param shouldAppendAddress whether should append address to the msg.
     */
    internal fun log(
        logLevel: LogLevel,
        tag: String,
        msg: String,
        shouldAppendAddress: Boolean = true
    ) {
        // By default the device address is prefixed so lines from several peripherals can be told
        // apart.
        Logger.log(
            logLevel.priority,
            tag,
            if (shouldAppendAddress) "${bluetoothDevice.address} - $msg" else msg
        )
    }

    /**
     * Remove [BleCommandExecutionCallback] callback.
     *
     * @param bleCommandExecutionCallback [BluetoothCommand] callback that was previously added by addCommandCallback.
     */
    fun removeCommandCallback(bleCommandExecutionCallback: BleCommandExecutionCallback) {
        // Removing a callback that was never added has no effect.
        commandCallbacks.remove(bleCommandExecutionCallback)
    }

    /**
     * Remove [BleNotificationCallback] callback.
     *
     * @param bleNotificationCallback [BleNotificationCallback] callback that was previously added by addNotificationCallback.
     */
    fun removeNotificationCallback(bleNotificationCallback: BleNotificationCallback) {
        notificationCallbacks.remove(bleNotificationCallback)
    }

    /**
     * Remove an existing [PeripheralEventListener]
     */
    internal fun removeEventListener(peripheralEventListener: PeripheralEventListener) {
        eventListeners.remove(peripheralEventListener)
    }

    /**
     * Fill the characteristic map by looping through [BluetoothGattService] objects and grabbing
     * all of their known characteristics. This does not worry about descriptors.
     */
    private fun cacheCharacteristicList(serviceList: List<BluetoothGattService>) {
        // Characteristics are stored by id, so when two services hold characteristics that map to
        // the same id, the one visited last wins.
        serviceList.forEach { service ->
            service.characteristics.forEach { characteristic ->
                val characteristicId = GattCharacteristic.fromUuid(characteristic.uuid)

                // Skip characteristics that are not known.
                if (characteristicId != GattCharacteristic.CharacteristicId.UNKNOWN) {

                    // Store off the characteristic map.
                    gattCharacteristics[characteristicId] = GattCharacteristic(characteristic)
                }
            }
        }
    }

    /**
     * Every connection transition, whether from the platform, the adapter receiver or local
     * connect and disconnect, passes through here.
     */
    private fun handleStateChange(status: Int, newState: Int) {
        // Locks the instance because platform callbacks, broadcast receivers and caller threads
        // can all reach this method.
        synchronized(this) {
            val peripheralState = toStateFromInt(newState)
            // Repeated states are dropped; for example a platform DISCONNECTED event that follows
            // a forced local disconnect does nothing.
            if (peripheralState != state) {
                log(
                    LogLevel.DEBUG,
                    "Peripheral",
                    "Peripheral state changed: " + state + " to " + peripheralState + ", status=" + status + "."
                )
                state = peripheralState
                // Only a raw newState of 0 closes the client; other values that toStateFromInt
                // maps to DISCONNECTED change state without closing.
                if (newState == 0) {
                    close()
                }
                // The same transition is posted to both the disconnect and the connect queues, so
                // either waiting request sees it.
                postStateAll(
                    GattResult.fromValue(status),
                    state
                )
                postState(
                    GattResult.fromValue(status),
                    state
                )
                //clear all command when connect status change
                if (state == State.DISCONNECTED) {
                    // The current queue is captured before posting because resetState, later in
                    // this same call, replaces commandQueue; the posted cancel still targets the
                    // queue that held the pending commands.
                    val queue = commandQueue
                    handler.post {
                        // Status -1 comes only from handleAdapterStateChange, so commands are
                        // cancelled with BLUETOOTH_OFF when the adapter went down and
                        // CONNECTION_DROPPED otherwise.
                        queue.cancelAll(
                            if (status == -1) BluetoothCommand.Result.ResultCode.BLUETOOTH_OFF
                            else BluetoothCommand.Result.ResultCode.CONNECTION_DROPPED
                        )
                    }
                }
                notifyStateChanged(
                    status,
                    state
                )
                notifyPeripheralState(state)

                //reset state if phone is disconnected from device
                if (state == State.DISCONNECTED) {
                    // Clears discovered characteristics, the MTU values and the command queue so a
                    // later connection starts fresh.
                    resetState()
                }
            }
        }
    }

    private fun toStateFromInt(state: Int): State {
        // The numbers match BluetoothProfile connection states; any other value is treated as
        // DISCONNECTED.
        return when (state) {
            0 -> State.DISCONNECTED
            1 -> State.CONNECTING
            2 -> State.CONNECTED
            3 -> State.DISCONNECTING
            else -> State.DISCONNECTED
        }
    }

    /**
     * Post the state result to the disconnect result queue.
     *
     * @param gattResult operation result.
     * @param peripheralState current device's state.
     */
    private fun postStateAll(gattResult: GattResult, peripheralState: State) {
        // Feeds the disconnect queue; clearing first keeps only this latest state result.
        handler.post {
            resultQueues.disconnectResults.clear()
            resultQueues.disconnectResults.add(
                StateResult(gattResult, peripheralState)
            )
        }
    }

    /**
     * Post the state result to the connect result queue.
     *
     * @param gattResult operation result.
     * @param peripheralState current device's state.
     */
    private fun postState(gattResult: GattResult, peripheralState: State) {
        // Feeds the connect queue, replacing any previous entry.
        handler.post {
            resultQueues.connectResults.clear()
            resultQueues.connectResults.add(
                StateResult(gattResult, peripheralState)
            )
        }
    }

    /**
     * Post the MTU result to the MTU result queue.
     * @param gattResult operation result.
     * @param mtu negotiated MTU.
     */
    private fun postMtu(gattResult: GattResult, mtu: Int) {
        // Called both from onMtuChanged with the raw MTU and from requestMtu with immediate
        // failures or the stored payload size.
        handler.post {
            resultQueues.mtuResults.clear()
            resultQueues.mtuResults.add(
                MtuResult(gattResult, mtu)
            )
        }
    }

    /**
     * Post the bond state result to the bond creation result queue.
     *
     * @param gattResult operation result.
     * @param previousBondState previous bond state
     * @param currentBondState current bond state.
     */
    private fun postBondState(
        gattResult: GattResult,
        previousBondState: BondState,
        currentBondState: BondState
    ) {
        // Feeds the bond-create queue; the receiver also calls postBondStateAll so remove requests
        // see the same change.
        handler.post {
            resultQueues.bondCreateResults.clear()
            resultQueues.bondCreateResults.add(
                BondStateResult(gattResult, previousBondState, currentBondState)
            )
        }
    }

    /**
     * Post the HID state result to the HID connect result queue.
     *
     * @param gattResult operation result.
     * @param previousHidState previous HID state.
     * @param hidState current HID state.
     */
    private fun postHidState(
        gattResult: GattResult,
        previousHidState: HIDState,
        hidState: HIDState
    ) {
        // Feeds the HID connect queue, replacing any previous entry.
        handler.post {
            resultQueues.hidConnectResults.clear()
            resultQueues.hidConnectResults.add(
                HidStateResult(gattResult, previousHidState, hidState)
            )
        }
    }

    /**
     * Post the descriptor write result to the descriptor write result queue.
     *
     * @param gattResult operation result.
     * @param characteristicId characteristic owning the descriptor.
     * @param descriptorId descriptor written into.
     * @param data descriptor value.
     */
    private fun postDescriptorWrite(
        gattResult: GattResult,
        characteristicId: GattCharacteristic.CharacteristicId,
        descriptorId: GattDescriptor.DescriptorId,
        data: ByteArray
    ) {
        // Replaces the single entry in the descriptor write queue.
        handler.post {
            resultQueues.descriptorWriteResults.clear()
            resultQueues.descriptorWriteResults.add(
                DescriptorWriteResult(
                    gattResult,
                    characteristicId,
                    descriptorId,
                    data
                )
            )
        }
    }

    /**
     * Post the characteristic read result to the characteristic read result queue.
     * @param gattResult operation result.
     * @param characteristicId characteristic being read from.
     * @param data data read from the characteristic after [Peripheral.readCharacteristic] issued.
     */
    private fun postCharacteristicRead(
        gattResult: GattResult,
        characteristicId: GattCharacteristic.CharacteristicId,
        data: ByteArray
    ) {
        // Replaces the single entry in the characteristic read queue.
        handler.post {
            resultQueues.characteristicReadResults.clear()
            resultQueues.characteristicReadResults.add(
                CharacteristicReadResult(gattResult, characteristicId, data)
            )
        }
    }

    /**
     * Post the service discovery result to the services result queue.
     * @param gattResult operation result.
     * @param services discovered service UUIDs.
     * @param characteristics known characteristics.
     */
    private fun postServicesDiscovered(
        gattResult: GattResult,
        services: Array<UUID>,
        characteristics: Array<GattCharacteristic.CharacteristicId>
    ) {
        // Replaces the single entry in the services queue.
        handler.post {
            resultQueues.servicesResults.clear()
            resultQueues.servicesResults.add(
                ServicesDiscoveredResult(gattResult, services, characteristics)
            )
        }
    }

    /**
     * Connect to the bluetooth server on this device. Return immediately if connection failed.
     *
     * This method invokes [BluetoothDevice.connectGatt] to connect Gatt server at the first time. the invoke
     * [BluetoothGatt.connect] to re-connect to the Gatt server.
     *
     * @param autoConnect true will connect automatically.
     */
    fun connect(autoConnect: Boolean) {
        // Fail if Bluetooth is Off.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            // With the adapter off, a DISCONNECTED result with BLUETOOTH_OFF is posted and no
            // connection is attempted.
            log(LogLevel.DEBUG, "Peripheral", "Peripheral.connect: Bluetooth Off.")
            postState(
                GattResult(GattResult.ResultCode.BLUETOOTH_OFF),
                Peripheral.State.DISCONNECTED
            )
            return
        }
        when (state) {
            Peripheral.State.DISCONNECTED -> {
                val bluetoothGatt = gatt
                // A null client means this is the first attempt or the previous client was closed,
                // so a new client is created.
                if (bluetoothGatt == null) {
                    log(LogLevel.DEBUG, "Peripheral", "Device.connectGatt.")
                    // From API 23 the LE transport is requested explicitly; older platforms use
                    // the three-argument overload.
                    gatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        bluetoothDevice.connectGatt(
                            ContextHolder.get(),
                            autoConnect,
                            gattCallback,
                            BluetoothDevice.TRANSPORT_LE
                        )
                    } else {
                        bluetoothDevice.connectGatt(ContextHolder.get(), autoConnect, gattCallback)
                    }
                    if (gatt != null) {
                        // A created client moves the local state to CONNECTING at once; CONNECTED
                        // arrives later through onConnectionStateChange.
                        handleStateChange(
                            BluetoothGatt.GATT_SUCCESS,
                            BluetoothProfile.STATE_CONNECTING
                        )
                    } else {
                        postState(
                            GattResult(GattResult.ResultCode.START_FAIL),
                            Peripheral.State.DISCONNECTED
                        )
                    }
                } else if (true == bluetoothGatt.connect()) {
                    log(LogLevel.DEBUG, "Peripheral", "BluetoothGatt.connect=true.")
                    handleStateChange(
                        BluetoothGatt.GATT_SUCCESS,
                        BluetoothProfile.STATE_CONNECTING
                    )
                } else {
                    log(LogLevel.DEBUG, "Peripheral", "BluetoothGatt.connect=false.")
                    close()
                    postState(
                        GattResult(GattResult.ResultCode.START_FAIL),
                        Peripheral.State.DISCONNECTED
                    )
                }
            }
            // A connection attempt is already in progress; its outcome will be posted by the
            // callback.
            Peripheral.State.CONNECTING -> {
            }
            // Already connected: success is posted immediately so the caller is not left waiting.
            Peripheral.State.CONNECTED -> postState(
                GattResult(GattResult.ResultCode.SUCCESS),
                Peripheral.State.CONNECTED
            )
            else -> {
            }
        }
    }

    /**
     * Create the permanent bond with the remote device.
     */
    internal fun createBond() {
        // Bonding outcomes arrive through bondStateReceiver; this method posts only when bonding
        // cannot or need not start.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            log(
                LogLevel.DEBUG,
                "Peripheral",
                "Peripheral.createBond: Bluetooth Off."
            )
            postBondState(
                GattResult(GattResult.ResultCode.BLUETOOTH_OFF),
                bondState,
                bondState
            )
            return
        }
        // Already bonded: success is posted with the current state as both previous and new.
        if (BondState.BONDED == bondState) {
            postBondState(
                GattResult(GattResult.ResultCode.SUCCESS),
                bondState,
                bondState
            )
            return
        }
        // createBond returns false when the platform refuses to start bonding, which becomes
        // START_FAIL.
        if (!bluetoothDevice.createBond()) {
            postBondState(
                GattResult(GattResult.ResultCode.START_FAIL),
                bondState,
                bondState
            )
        }
    }

    /**
     * Remove the bond with the remote device.
     *
     * This method will use reflection to access SDK Android internal library to remove the bonding.
     */
    internal fun removeBond() {
        // Fail if Bluetooth is Off.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            // Mirrors createBond but reports into the bond-remove queue.
            log(LogLevel.DEBUG, "Peripheral", "Peripheral.removeBond: Bluetooth Off.")
            postBondStateAll(
                GattResult(GattResult.ResultCode.BLUETOOTH_OFF),
                bondState,
                bondState
            )
            return
        }
        // No bond to remove, so success is posted at once.
        if (BondState.BOND_NONE == bondState) {
            postBondStateAll(
                GattResult(GattResult.ResultCode.SUCCESS),
                bondState,
                bondState
            )
            return
        }
        // Removal goes through the hidden platform method; a false return, including unsupported
        // platforms, is reported as START_FAIL.
        if (!removeBondInternal()) {
            postBondStateAll(
                GattResult(GattResult.ResultCode.START_FAIL),
                bondState,
                bondState
            )
        }
    }

    /**
     * Connect the HID profile of the remote device.
     */
    internal fun connectHid() {
        // With the adapter off, DISCONNECTED to DISCONNECTED is posted with BLUETOOTH_OFF.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            log(LogLevel.DEBUG, "Peripheral", "Peripheral.connectHID: Bluetooth Off.")
            val result = GattResult(GattResult.ResultCode.BLUETOOTH_OFF)
            postHidState(
                result,
                HIDState.DISCONNECTED,
                HIDState.DISCONNECTED
            )
            return
        }
        when (hidState) {
            HIDState.DISCONNECTED -> {
                // The profile's integer status is mapped through GattResult.fromValue; a
                // successful start waits for the HID broadcast to report the connection.
                val hidStartResult: Int =
                    HIDProfile.connect(bluetoothDevice)
                val result = GattResult.fromValue(hidStartResult)
                if (result.resultCode != GattResult.ResultCode.SUCCESS) {
                    postHidState(
                        result,
                        HIDState.DISCONNECTED,
                        HIDState.DISCONNECTED
                    )
                }
            }
            // A connection is already in progress; hidStateReceiver will report its outcome.
            HIDState.CONNECTING -> {
            }
            // Already connected: success is posted immediately.
            HIDState.CONNECTED -> {
                val result = GattResult(GattResult.ResultCode.SUCCESS)
                postHidState(result, HIDState.CONNECTED, HIDState.CONNECTED)
            }
            else -> {
            }
        }
    }

    /**
     * Disconnect the HID profile of the remote device.
     */
    internal fun disconnectHid() {
        // Unlike connectHid this does not check the adapter state first.
        when (hidState) {
            Peripheral.HIDState.DISCONNECTED -> {
                postHidStateAll(
                    GattResult(GattResult.ResultCode.SUCCESS),
                    HIDState.DISCONNECTED,
                    HIDState.DISCONNECTED
                )
            }
            // Only a failed start is posted here, with the error result; success is reported later
            // by hidStateReceiver.
            Peripheral.HIDState.CONNECTED, Peripheral.HIDState.CONNECTING -> {
                val hidEndResult: Int =
                    HIDProfile.disconnect(bluetoothDevice)
                val result = GattResult.fromValue(hidEndResult)
                if (result.resultCode != GattResult.ResultCode.SUCCESS) {
                    postHidStateAll(
                        result,
                        HIDState.CONNECTED,
                        HIDState.DISCONNECTED
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only affects negotiatedMtu, and resetState sets it back to 20 on the next disconnect.
     */
    fun setMtuLimit(mtuLimit: Int) {
        this.mtuLimit = mtuLimit
    }

    /**
     * Read when close() runs, so it must be set before the disconnect that should trigger the
     * refresh.
     */
    fun setShouldRefreshCache(shouldRefreshCache: Boolean) {
        this.shouldRefreshCache = shouldRefreshCache
    }

    /**
     * This will reset all state variables, so the phone doesn't keep stale values about device.
     * It also replaces the command queue.
     */
    private fun resetState() {
        // Runs inside handleStateChange's lock, after the old command queue has been captured for
        // cancellation.
        gattCharacteristics.clear()
        mtu = 20
        mtuLimit = mtu
        commandQueue = BluetoothCommandQueue(this)
    }

    /**
     * Request an MTU length supported by both this device and the connected device.
     *
     * Asynchronous operation; the result is posted to [GattResultQueues.mtuResults].
     * [BluetoothGattCallback.onMtuChanged] will return the negotiated MTU result eventually.
     */
    fun requestMtu(mtuValue: Int) {
        // Immediate results are posted for Bluetooth off, an unchanged size, no client and a
        // refused start; otherwise onMtuChanged reports the outcome.
        if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
            log(LogLevel.DEBUG, "Peripheral", "Peripheral.requestMtu: Bluetooth Off.")
            postMtu(
                GattResult(GattResult.ResultCode.BLUETOOTH_OFF),
                0
            )
            return
        }
        // The request is compared with the stored payload size; with the initial 20,
        // requestMtu(20) posts SUCCESS with 20 and sends nothing to the device.
        if (mtuValue == mtu) {
            postMtu(
                GattResult(GattResult.ResultCode.SUCCESS),
                mtu
            )
            return
        }
        val bluetoothGatt = gatt
        if (bluetoothGatt == null) {
            postMtu(
                GattResult(GattResult.ResultCode.GATT_NULL),
                mtu
            )
            return
        }
        // The platform returns false when it cannot start the exchange, which becomes START_FAIL
        // with the current payload size.
        if (true != bluetoothGatt.requestMtu(mtuValue)) {
            postMtu(
                GattResult(GattResult.ResultCode.START_FAIL),
                mtu
            )
        }
    }

    /**
     * Post the bond state result to the bond removal result queue.
     *
     * @param gattResult operation result.
     * @param previousBondState previous bond state.
     * @param currentBondState current bond state.
     */
    private fun postBondStateAll(
        gattResult: GattResult,
        previousBondState: BondState,
        currentBondState: BondState
    ) {
        // Feeds the bond-remove queue, replacing any previous entry.
        handler.post {
            resultQueues.bondRemoveResults.clear()
            resultQueues.bondRemoveResults.add(
                BondStateResult(gattResult, previousBondState, currentBondState)
            )
        }
    }

    /**
     * Post the HID state result to the HID disconnect result queue.
     *
     * @param gattResult operation result.
     * @param previousHidState previous HID state.
     * @param hidState current HID state.
     */
    private fun postHidStateAll(
        gattResult: GattResult,
        previousHidState: HIDState,
        hidState: HIDState
    ) {
        // Feeds the HID disconnect queue, replacing any previous entry.
        handler.post {
            resultQueues.hidDisconnectResults.clear()
            resultQueues.hidDisconnectResults.add(
                HidStateResult(gattResult, previousHidState, hidState)
            )
        }
    }

    /**
     * Posts a characteristic write outcome, replacing the single entry in its queue; it is used by
     * both immediate failures and onCharacteristicWrite.
     */
    private fun postCharacteristicWrite(
        gattResult: GattResult,
        characteristicId: GattCharacteristic.CharacteristicId,
        data: ByteArray
    ) {
        // Runs on the handler so writes and reads of the queue stay on one thread.
        handler.post {
            resultQueues.characteristicWriteResults.clear()
            resultQueues.characteristicWriteResults.add(
                CharacteristicWriteResult(gattResult, characteristicId, data)
            )
        }
    }

    /**
     * Post the read RSSI result to the RSSI result queue, replacing an existing one.
     *
     * @param gattResult operation result.
     * @param rssi the rssi of the remote device.
     */
    private fun postRssi(gattResult: GattResult, rssi: Int) {
        // Replaces the single entry in the RSSI queue.
        handler.post {
            resultQueues.rssiResults.clear()
            resultQueues.rssiResults.add(
                RssiResult(gattResult, rssi)
            )
        }
    }

    /**
     * Log a characteristic notification and pass it to all notification callbacks.
     *
     * @param characteristicId characteristic that changed.
     * @param data raw data of the notification.
     */
    private fun handleCharacteristicChanged(
        characteristicId: GattCharacteristic.CharacteristicId,
        data: ByteArray
    ) {
        // The hex dump is logged on the thread that delivered the notification, before any
        // callback runs.
        log(
            LogLevel.DEBUG,
            "Peripheral",
            "onCharacteristicChanged: " + characteristicId.name + ": " + ByteArrayUtils.toHexString(
                data
            )
        )
        // Each callback gets its own posted task; the try only guards posting, so an exception
        // thrown inside a callback surfaces later on the handler thread.
        for (bleNotificationCallback in notificationCallbacks) {
            try {
                handler.post {
                    bleNotificationCallback.onPeripheralEvent(
                        CharacteristicChangedNotification(
                            characteristicId,
                            data
                        )
                    )
                }
            } catch (e: Exception) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * Register the command's callbacks and put the command into the command queue.
     */
    fun executeCommand(bluetoothCommand: BluetoothCommand) {
        //Register the callback for sdk
        bluetoothCommand.setOnCommandSuccess {
            // Success maps to notifyCommandCompletedAll and error to notifyCommandExecutingAll;
            // each posts to every registered command callback.
            notifyCommandCompletedAll(
                bluetoothCommand
            )
        }
        bluetoothCommand.setOnCommandError { notifyCommandExecutingAll(bluetoothCommand) }
        // The command joins whichever queue is current; a disconnect later cancels it and replaces
        // the queue.
        commandQueue.enqueue(bluetoothCommand)
    }

    /**
     * A null command is ignored; otherwise the queue removes it with the given result code.
     */
    fun finishCommand(command: BluetoothCommand?, resultCode: BluetoothCommand.Result.ResultCode) {
        if (command != null) {
            commandQueue.remove(command, resultCode)
        }
    }

    /**
     * Any adapter state other than ENABLED tears the connection down, whatever the previous state
     * was.
     */
    private fun handleAdapterStateChange(
        previousAdapterState: BluetoothLeAdapter.State,
        newAdapterState: BluetoothLeAdapter.State
    ) {
        // If bluetooth has been disabled, force close this peripheral.
        if (newAdapterState != BluetoothLeAdapter.State.ENABLED) {
            // close() runs first, so the close inside handleStateChange finds no client and does
            // nothing.
            close()
            // Status -1 makes handleStateChange cancel queued commands with BLUETOOTH_OFF instead
            // of CONNECTION_DROPPED.
            handleStateChange(
                -1,
                BluetoothProfile.STATE_DISCONNECTED
            )
        }
    }

    /**
     * One HID transition is posted to both HID queues, so a pending connectHid or disconnectHid
     * sees it, then listeners are notified.
     */
    private fun handleHidStateChanged(previousHidState: Peripheral.HIDState, newHidState: Peripheral.HIDState) {
        postHidStateAll(GattResult(GattResult.ResultCode.SUCCESS), previousHidState, newHidState)
        postHidState(GattResult(GattResult.ResultCode.SUCCESS), previousHidState, newHidState)
        notifyHidStateChanged(previousHidState, newHidState)
    }

    /**
     * Returns false when the platform is unsupported, Bluetooth is off or reflection fails;
     * removeBond reports that false as START_FAIL.
     */
    private fun removeBondInternal(): Boolean {
        var ret = false
        if (PhaseSupportChecker.isSupported()) {
            // Fail if Bluetooth is Off.
            if (BluetoothLeAdapter.bluetoothState != BluetoothLeAdapter.State.ENABLED) {
                log(
                    LogLevel.DEBUG,
                    "Peripheral",
                    "Peripheral.internalRemoveBond: Bluetooth Off."
                )
                return ret
            }
            try {
                log(
                    LogLevel.DEBUG,
                    "Peripheral",
                    "Calling private method BluetoothDevice.removeBond()"
                )
                // removeBond is hidden from the public BluetoothDevice API, so it is looked up and
                // invoked by name.
                ret = bluetoothDevice::class.java.getMethod("removeBond").invoke(
                    bluetoothDevice
                ) as Boolean
            } catch (e: Exception) {
                SdkLogger.logException(e)
            }
        }
        return ret
    }

    /**
     * Delivers onCommandFinished for the command to each registered callback in its own handler
     * task.
     */
    private fun notifyCommandCompletedAll(command: BluetoothCommand) {
        for (commandCallback in commandCallbacks) {
            try {
                handler.post { commandCallback.onCommandFinished(command) }
            } catch (e: Exception) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * Delivers onCommandStarted for the command to each registered callback in its own handler
     * task.
     */
    private fun notifyCommandExecutingAll(command: BluetoothCommand) {
        for (commandCallback in commandCallbacks) {
            try {
                handler.post { commandCallback.onCommandStarted(command) }
            } catch (e: Exception) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * Bond changes come from the adapter layer's own broadcast rather than the platform bond
     * broadcast.
     */
    private fun registerBondReceiver() {
        BroadcastRegistrar.register(
            bondStateReceiver,
            "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.BOND_STATE_CHANGED"
        )
    }

    /**
     * Adapter on/off changes arrive through this action and drive handleAdapterStateChange.
     */
    private fun registerAdapterReceiver() {
        BroadcastRegistrar.register(
            adapterStateReceiver,
            "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.STATE_CHANGED"
        )
    }

    /**
     * Passes this instance with the new state so one listener can watch several peripherals.
     */
    private fun notifyPeripheralState(state: State) {
        for (listener in eventListeners) {
            try {
                handler.post { listener.onStateChanged(this@Peripheral, state) }
            } catch (e: Exception) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * Delivers HID transitions to each listener in its own handler task.
     */
    private fun notifyHidStateChanged(previousHidState: Peripheral.HIDState, newHidState: Peripheral.HIDState) {
        for (listener in eventListeners) {
            try {
                handler.post {
                    listener.onHidStateChanged(this@Peripheral, previousHidState, newHidState)
                }
            } catch (e: Exception) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * Connection changes reach notification callbacks alongside characteristic notifications,
     * carrying the raw platform status.
     */
    private fun notifyStateChanged(status: Int, newState: Peripheral.State) {
        for (bleNotificationCallback in notificationCallbacks) {
            try {
                handler.post {
                    bleNotificationCallback.onPeripheralEvent(ConnectionStateChangedNotification(newState, status))
                }
            } catch (e: Exception) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * HID profile changes arrive through this action and are filtered by device in
     * hidStateReceiver.
     */
    private fun registerHidReceiver() {
        BroadcastRegistrar.register(
            hidStateReceiver,
            "com.solrerio.blesdk.hid.HIDProfile.action.CONNECTION_STATE_CHANGED"
        )
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the device is written; createFromParcel rebuilds through PeripheralFactory, so
     * unparceling yields the cached instance for that address rather than a new object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeParcelable(bluetoothDevice, flags)
    }

    /**
     * Bond state of the remote device.
     */
    enum class BondState(val value: Int) {
        /**
         * Values match the platform's BluetoothDevice bond state constants.
         */
        BOND_NONE(10),
        BONDING(11),
        BONDED(12);

        /**
         * Locale.US keeps the lowercase log name independent of the device locale.
         */
        internal val logName: String

        companion object {
            /**
             * Unknown values, including missing extras, fall back to BOND_NONE.
             */
            fun fromValue(value: Int): BondState {
                return when (value) {
                    10 -> BOND_NONE
                    11 -> BONDING
                    12 -> BONDED
                    else -> BOND_NONE
                }
            }
        }

        init {
            logName = name.lowercase(Locale.US)
        }
    }

    /**
     * Similar to [BluetoothProfile] but customized to fits with our connection flow.
     */
    enum class State(val value: Int) {
        /**
         * Values come from BluetoothProfile; the reverse mapping lives in toStateFromInt.
         */
        DISCONNECTED(BluetoothProfile.STATE_DISCONNECTED),
        CONNECTING(BluetoothProfile.STATE_CONNECTING),
        CONNECTED(BluetoothProfile.STATE_CONNECTED),
        DISCONNECTING(BluetoothProfile.STATE_DISCONNECTING);

        internal val logName: String

        init {
            logName = name.lowercase(Locale.US)
        }
    }

    /**
     * Similar to [BluetoothProfile] but customized to fits with our connection flow.
     */
    enum class HIDState(val value: Int) {
        /**
         * Values follow the BluetoothProfile connection state numbering used by HIDProfile.
         */
        DISCONNECTED(0),
        CONNECTING(1),
        CONNECTED(2),
        DISCONNECTING(3);

        internal val logName: String

        companion object {
            /**
             * Unknown values fall back to DISCONNECTED, which lets connectHid attempt a new
             * connection.
             */
            fun fromValue(value: Int): HIDState {
                return when (value) {
                    0 -> DISCONNECTED
                    1 -> CONNECTING
                    2 -> CONNECTED
                    3 -> DISCONNECTING
                    else -> DISCONNECTED
                }
            }
        }

        init {
            logName = name.lowercase(Locale.US)
        }
    }

    /**
     * Class that holds [OperationQueue] objects that have [GattOperationResult] objects as a type.
     */
    class GattResultQueues {
        /**
         * Fed by postCharacteristicWrite, both for immediate failures and for
         * onCharacteristicWrite.
         */
        val characteristicWriteResults =
            OperationQueue<GattOperationResult>()
        val descriptorWriteResults =
            OperationQueue<GattOperationResult>()
        val mtuResults =
            OperationQueue<GattOperationResult>()
        val characteristicReadResults =
            OperationQueue<GattOperationResult>()
        /**
         * Fed by postState from connect() and handleStateChange.
         */
        val connectResults =
            OperationQueue<GattOperationResult>()
        /**
         * Fed by postStateAll from disconnect() and handleStateChange.
         */
        val disconnectResults =
            OperationQueue<GattOperationResult>()
        val servicesResults =
            OperationQueue<GattOperationResult>()
        val rssiResults =
            OperationQueue<GattOperationResult>()
        /**
         * Fed by postBondState from createBond and the bond receiver.
         */
        val bondCreateResults =
            OperationQueue<GattOperationResult>()
        /**
         * Fed by postBondStateAll from removeBond and the bond receiver.
         */
        val bondRemoveResults =
            OperationQueue<GattOperationResult>()
        /**
         * Fed by postHidState from connectHid and HID state changes.
         */
        val hidConnectResults =
            OperationQueue<GattOperationResult>()
        /**
         * Fed by postHidStateAll from disconnectHid and HID state changes.
         */
        val hidDisconnectResults =
            OperationQueue<GattOperationResult>()
    }

    /**
     * Receives notifications about characteristic changes and connection state changes.
     */
    interface BleNotificationCallback {
        /**
         * Called on the handler with characteristic-changed and connection-state-changed objects.
         */
        fun onPeripheralEvent(notification: Notification?)
    }

    /**
     * Interface that provides a method that is executed on the command that was sent.
     */
    interface BleCommandExecutionCallback {
        /**
         * Invoked on the handler by executeCommand's success and error hooks.
         */
        fun onCommandStarted(command: BluetoothCommand?)
        fun onCommandFinished(command: BluetoothCommand?)
    }

    /**
     * Invoked on the handler for connection and HID transitions of the peripheral passed in.
     */
    interface PeripheralEventListener {
        fun onStateChanged(peripheral: Peripheral, state: State)
        fun onHidStateChanged(peripheral: Peripheral, previousHidState: HIDState, newHidState: HIDState)
    }

    /**
     * Keeps one peripheral per device address; entries are added here and never removed.
     */
    object PeripheralFactory {

        /**
         * Hashtable keyed by MAC address; the lookup below additionally locks it so lookup and
         * insert happen together.
         */
        private val peripheralCache =
            Hashtable<String, Peripheral>()

        fun getPeripheral(bluetoothDevice: BluetoothDevice): Peripheral {
            Logger.logDefault(
                "Peripheral.Factory",
                "getPeripheral: MAC: " + bluetoothDevice.address
            )
            // The lock stops two threads asking for the same address from both creating an
            // instance and registering duplicate receivers.
            return synchronized(peripheralCache) {
                // See if the Peripheral is in the cache.  If not, create it.
                var peripheral = peripheralCache[bluetoothDevice.address]
                // A miss creates a peripheral, whose init registers its broadcast receivers, then
                // caches it.
                if (null == peripheral) {
                    peripheral =
                        Peripheral(
                            bluetoothDevice
                        )

                    // Cache the new Peripheral.
                    peripheralCache[peripheral.device.address] = peripheral
                }
                peripheral
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<Peripheral> {
        override fun createFromParcel(parcel: Parcel): Peripheral {
            // The non-null assertion throws when the parcel holds no device; otherwise the factory
            // returns the cached peripheral for its address.
            return PeripheralFactory.getPeripheral(parcel.readParcelable<BluetoothDevice>(BluetoothDevice::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<Peripheral?> {
            // Returns an array of nulls of the requested size for the Parcelable framework to
            // fill.
            return arrayOfNulls(size)
        }
    }
}
