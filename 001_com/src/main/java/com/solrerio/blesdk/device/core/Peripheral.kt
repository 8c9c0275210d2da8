/*
 * Wraps one remote Bluetooth LE device: it opens and closes the GATT connection, tracks
 * connection, bond and HID state, and runs reads, writes, descriptor writes, MTU, RSSI and service
 * discovery against characteristics cached after discovery. Each request method checks adapter and
 * GATT preconditions and posts only start failures at once; results of started operations come
 * back through gattCallback or through the adapter, bond and HID broadcasts registered at
 * construction. Every result is posted via `handler` to a ResultSingle in callbackProvider, while
 * notifications, connection events and command progress go to listener sets. Instances are shared
 * per device address through Factory, and a move to DISCONNECTED closes the GATT handle, cancels
 * queued commands and resets cached characteristics, MTU and the command queue.
 */
package com.solrerio.blesdk.device.core

import android.annotation.SuppressLint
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
import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.adapter.BluetoothLeAdapter
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.core.gatt.GattCharacteristicProperty
import com.solrerio.blesdk.device.core.gatt.GattDescriptor
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.hid.HIDProfile
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.log.debuglog.LogLevel.DEBUG
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.BaseEvent
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.BluetoothCommandQueue
import com.solrerio.blesdk.obfuscated.BondStateChangedResult
import com.solrerio.blesdk.obfuscated.Broadcaster
import com.solrerio.blesdk.obfuscated.CharacteristicDataEvent
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher
import com.solrerio.blesdk.obfuscated.DescriptorDataResult
import com.solrerio.blesdk.obfuscated.DiscoverServicesResult
import com.solrerio.blesdk.obfuscated.HandlerFactory
import com.solrerio.blesdk.obfuscated.HidStateChangedResult
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.PeripheralStateEvent
import com.solrerio.blesdk.obfuscated.PeripheralStateResult
import com.solrerio.blesdk.obfuscated.ReadCharacteristicResult
import com.solrerio.blesdk.obfuscated.ReadRssiResult
import com.solrerio.blesdk.obfuscated.RequestMtuResult
import com.solrerio.blesdk.obfuscated.ResultSingle
import com.solrerio.blesdk.obfuscated.SdkContext
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.WriteCharacteristicResult
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.Hashtable
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

@SuppressLint("ParcelCreator")
class Peripheral private constructor(val bluetoothDevice: BluetoothDevice) : Parcelable {

    /**
     * Observable results, listener callbacks and command-queue cancellations are all posted
     * through this one handler, so they are delivered in the order they were posted, whichever
     * thread raised them.
     */
    private val handler = HandlerFactory.INSTANCE.getHandler()
    /**
     * Only updateConnectionState writes this, under synchronized(this); connect() and disconnect()
     * choose their branch from it. It is this object's own view, which disconnect() moves to
     * DISCONNECTED without waiting for the stack's callback.
     */
    var state: State = State.DISCONNECTED
        private set

    /**
     * Read once at construction; it is the same address Factory uses as its cache key and the one
     * logMessage prefixes.
     */
    val macAddress: String = bluetoothDevice.address

    /**
     * Queried from the BluetoothDevice on every access, not cached; codes outside the three known
     * bond constants read as BOND_NONE.
     */
    val bondState: BondState
        get() = BondState.fromValue(bluetoothDevice.bondState)
    /**
     * Also queried live from HIDProfile each time; connectHid and disconnectHid branch on it, and
     * unknown codes read as DISCONNECTED.
     */
    val hidState: HIDState
        get() = HIDState.fromValue(HIDProfile.getConnectionState(bluetoothDevice))
    /**
     * When true, close() first invokes the hidden refresh on the GATT handle through
     * refreshDeviceCache before closing it; reset() leaves this flag unchanged.
     */
    var refreshCacheOnClose: Boolean = false

    /**
     * Payload size clamped by the configured ceiling. Example: after onMtuChanged reports 247 with
     * success, mtu becomes 244; with setMaxMtuValue(185) this yields 185, while with maxMtu still
     * at its start value of 20 it yields 20.
     */
    val negotiatedMtu: Int
        get() = Math.min(mtu, maxMtu)

    val deviceName: String
        get() {
            // A device without a name yields an empty string rather than null.
            return bluetoothDevice.name ?: ""
        }

    /**
     * Replaced by reset() after each disconnect, so commands enqueued before a disconnect do not
     * carry over to the fresh queue; updateConnectionState captures the old instance before that
     * swap so it can cancel what it still holds.
     */
    private var commandQueue = BluetoothCommandQueue(this)
    /**
     * Copy-on-write sets let listeners be added or removed while a dispatch loop iterates, and the
     * set semantics keep each listener registered at most once.
     */
    private val commandCallbacks = CopyOnWriteArraySet<CommandListener>()
    private val notificationCallbacks = CopyOnWriteArraySet<NotificationListener>()
    private val eventListeners = CopyOnWriteArraySet<EventListener>()
    /**
     * Filled by cacheCharacteristics after service discovery and cleared by reset(); every read,
     * write, descriptor and notification request looks up its characteristic here, so before
     * discovery they fail with CHARACTERISTIC_NOT_FOUND or return false.
     */
    private val gattCharacteristicMap = HashMap<GattCharacteristic.CharacteristicId, GattCharacteristic>()
    /**
     * Non-null between a successful connectGatt in connect() and close(); requests check it and
     * post GATT_NULL when it is null.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Payload bytes per ATT packet, starting at 20; onMtuChanged stores the negotiated MTU minus
     * the header, and reset() restores 20.
     */
    private var mtu = 20
    /**
     * Ceiling for negotiatedMtu, set by setMaxMtuValue; reset() puts it back to 20 on every
     * disconnect, so a larger ceiling has to be set again for each connection.
     */
    private var maxMtu = mtu

    /**
     * Forwards adapter state transitions to onAdapterStateChanged, where any new state other than
     * ENABLED tears the connection down.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                when (intent.action) {
                    "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.STATE_CHANGED" -> {
                        // The previous and new adapter states travel as serializable extras
                        // holding BluetoothLeAdapter.State values.
                        val previousState = intent.getSerializableExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.PREVIOUS_STATE") as BluetoothLeAdapter.State
                        val newState = intent.getSerializableExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.NEW_STATE") as BluetoothLeAdapter.State
                        onAdapterStateChanged(previousState, newState)
                    }
                }
            }
        }
    }

    private fun registerStateReceiver() {
        Broadcaster.registerReceiver(stateReceiver, "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.STATE_CHANGED")
    }

    /**
     * Bond broadcasts for all devices arrive here; only those whose device equals this instance's
     * BluetoothDevice are forwarded.
     */
    private val bondStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                when (intent.action) {
                    "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.BOND_STATE_CHANGED" -> {
                        val device = intent.getParcelableExtra<BluetoothDevice>("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.BLUETOOTH_DEVICE")
                        // Missing extras default to BluetoothDevice.BOND_NONE, which maps to
                        // BondState.BOND_NONE.
                        val previousState = BondState.fromValue(intent.getIntExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.PREVIOUS_BOND_STATE", BluetoothDevice.BOND_NONE))
                        val newState = BondState.fromValue(intent.getIntExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.NEW_BOND_STATE", BluetoothDevice.BOND_NONE))
                        // BluetoothDevice equality compares addresses, so a different object for
                        // the same remote device still matches.
                        if (device == bluetoothDevice) {
                            // The same transition goes to both bond observables with SUCCESS, so
                            // observers waiting on createBond (bondStateObservable) and on
                            // removeBond (bondResultObservable) both learn the outcome of a
                            // started bonding or unbonding.
                            postBondStateChanged(GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS), previousState, newState)
                            postBondStateUpdate(GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS), previousState, newState)
                        }
                    }
                }
            }
        }
    }

    private fun registerBondStateReceiver() {
        Broadcaster.registerReceiver(bondStateReceiver, "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.BOND_STATE_CHANGED")
    }

    /**
     * HID connection changes for this device are first logged as an SDK event and then handed to
     * onHidStateChanged.
     */
    private val hidStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                when (intent.action) {
                    "com.solrerio.blesdk.hid.HIDProfile.action.CONNECTION_STATE_CHANGED" -> {
                        val device = intent.getParcelableExtra<BluetoothDevice>("com.solrerio.blesdk.hid.HIDProfile.extra.BLUETOOTH_DEVICE")
                        // Missing extras default to 0, which HIDState.fromValue maps to
                        // DISCONNECTED.
                        val previousState = HIDState.fromValue(intent.getIntExtra("com.solrerio.blesdk.hid.HIDProfile.extra.PREVIOUS_STATE", 0))
                        val newState = HIDState.fromValue(intent.getIntExtra("com.solrerio.blesdk.hid.HIDProfile.extra.NEW_STATE", 0))
                        if (device == bluetoothDevice) {
                            // The entry records the transition as a JSON object holding the
                            // lowercase log names of both states, for example previous
                            // "connecting" and new "connected".
                            SdkLogger.log(
                                    SdkLogEntry(
                                            "hid_connection_state_changed",
                                            EventType.CENTRAL_EVENT,
                                            macAddress,
                                            "",
                                            "",
                                            true,
                                            JsonUtils.putJsonKey(
                                                    JsonUtils.putJsonKey(
                                                            JSONObject(),
                                                            JSONKey.PREV_STATE,
                                                            previousState.logName
                                                    ),
                                                    JSONKey.NEW_STATE,
                                                    newState.logName
                                            )
                                    )
                            )
                            onHidStateChanged(previousState, newState)
                        }
                    }
                }
            }
        }
    }

    private fun registerHidStateReceiver() {
        Broadcaster.registerReceiver(hidStateReceiver, "com.solrerio.blesdk.hid.HIDProfile.action.CONNECTION_STATE_CHANGED")
    }

    /**
     * Runs at the end of a transition to DISCONNECTED, after listeners have been posted; it
     * forgets the characteristics found by discovery, returns both MTU fields to 20 and gives the
     * next connection an empty command queue.
     */
    private fun reset() {
        gattCharacteristicMap.clear()
        mtu = 20
        maxMtu = mtu
        commandQueue = BluetoothCommandQueue(this)
    }

    /**
     * Uses the hidden BluetoothDevice.removeBond() through reflection. This happens only when
     * BlePhaseConfig.isLegacyAndroid is true and the adapter is on. In every other case it
     * returns false, so removeBond() posts START_FAIL.
     */
    private fun removeBondInternal(): Boolean {
        if (BlePhaseConfig.isLegacyAndroid) {
            if (BluetoothLeAdapter.getBluetoothState() == BluetoothLeAdapter.State.ENABLED) {
                try {
                    logMessage(DEBUG, TAG, "Calling private method BluetoothDevice.removeBond()")
                    // getMethod looks up the public method by name; a missing method, an
                    // invocation failure or a non-Boolean result is caught and logged, and the
                    // function then returns false.
                    val method = bluetoothDevice.javaClass.getMethod("removeBond")
                    return method.invoke(bluetoothDevice) as Boolean
                } catch (ex: Exception) {
                    SdkLogger.logException(ex)
                }
            } else {
                logMessage(DEBUG, TAG, "Peripheral.internalRemoveBond: Bluetooth Off.")
            }
        }
        return false
    }

    /**
     * Receives command progress posted through the handler: execute() wires each command's success
     * hook to onCommandStarted and its error hook to onCommandFinished.
     */
    interface CommandListener {
        fun onCommandStarted(command: BluetoothCommand)

        fun onCommandFinished(command: BluetoothCommand)
    }

    /**
     * Receives a CharacteristicDataEvent for each incoming notification or indication and a
     * PeripheralStateEvent for each connection state change.
     */
    interface NotificationListener {
        fun onNotification(event: BaseEvent)
    }

    /**
     * Receives this peripheral with its new connection state from dispatchPeripheralState, and HID
     * transitions from dispatchHidState.
     */
    interface EventListener {
        fun onStateChanged(peripheral: Peripheral, state: State)
        fun onHidStateChanged(peripheral: Peripheral, previousState: HIDState, newState: HIDState)
    }

    /**
     * Each value carries the matching BluetoothProfile constant; stateFromValue maps the other
     * way.
     */
    enum class State(val value: Int) {
        DISCONNECTED(BluetoothProfile.STATE_DISCONNECTED),
        CONNECTING(BluetoothProfile.STATE_CONNECTING),
        CONNECTED(BluetoothProfile.STATE_CONNECTED),
        DISCONNECTING(BluetoothProfile.STATE_DISCONNECTING);

        /**
         * Locale.US keeps the lowercase names stable whatever the device's default locale casing
         * rules are; these names go into SDK log entries.
         */
        internal val logName = this.name.toLowerCase(Locale.US)
    }

    enum class BondState(val value: Int) {
        BOND_NONE(BluetoothDevice.BOND_NONE),
        BONDING(BluetoothDevice.BOND_BONDING),
        BONDED(BluetoothDevice.BOND_BONDED);

        internal val logName = this.name.toLowerCase(Locale.US)

        companion object {
            // Unknown codes fall back to BOND_NONE instead of throwing, so bondState always has a
            // value.
            fun fromValue(value: Int): BondState {
                return when (value) {
                    BluetoothDevice.BOND_NONE -> BOND_NONE
                    BluetoothDevice.BOND_BONDING -> BONDING
                    BluetoothDevice.BOND_BONDED -> BONDED
                    else -> BOND_NONE
                }
            }
        }
    }

    /**
     * Codes 0 to 3 follow the order of the BluetoothProfile connection states and are matched
     * against the integers HIDProfile reports.
     */
    enum class HIDState(val value: Int) {
        DISCONNECTED(0),
        CONNECTING(1),
        CONNECTED(2),
        DISCONNECTING(3);

        internal val logName = this.name.toLowerCase(Locale.US)

        companion object {
            // Any code outside 0..3 reads as DISCONNECTED; for example fromValue(7) gives
            // DISCONNECTED.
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
    }

    /**
     * Keeps only characteristics that GattCharacteristic.fromUuid recognizes. The map is not
     * cleared first, so a second discovery overwrites matching ids and keeps the rest, and if two
     * services expose the same recognized UUID the one met later wins.
     */
    private fun cacheCharacteristics(services: List<BluetoothGattService>) {
        for (bluetoothGattService in services) {
            val gattCharacteristicList = bluetoothGattService.characteristics
            for (gattCharacteristic in gattCharacteristicList) {
                val characteristicId = GattCharacteristic.fromUuid(gattCharacteristic.uuid)
                if (characteristicId != GattCharacteristic.CharacteristicId.UNKNOWN) {
                    gattCharacteristicMap[characteristicId] = GattCharacteristic(gattCharacteristic)
                }
            }
        }
    }

    /**
     * Callbacks from the Android stack; each turns the raw status into a GattResult through
     * fromStatus and hands the data to a post or dispatch helper, which delivers it on `handler`.
     */
    private val gattCallback = object : BluetoothGattCallback() {

        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            super.onCharacteristicChanged(gatt, characteristic)
            // Notifications carry no status; the id is resolved even for unrecognized UUIDs, so
            // listeners can receive the UNKNOWN id.
            val characteristicId = GattCharacteristic.fromUuid(characteristic!!.uuid)
            // A null value becomes an empty array so listeners always get a non-null ByteArray.
            val rawData = characteristic.value ?: byteArrayOf()
            dispatchCharacteristicChanged(characteristicId, rawData)
        }

        // Completes a read started by readCharacteristic; the value is posted together with the
        // status, including when the status reports failure.
        override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            super.onCharacteristicRead(gatt, characteristic, status)
            val gattResult = GattOperationResult.GattResult.fromStatus(status)
            val characteristicId = GattCharacteristic.fromUuid(characteristic!!.uuid)
            val rawData = characteristic.value ?: byteArrayOf()
            postCharacteristicRead(gattResult, characteristicId, rawData)
        }

        // Completes a write started by writeCharacteristic; the posted data is the value currently
        // held on the stack's characteristic object.
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            val gattResult = GattOperationResult.GattResult.fromStatus(status)
            val characteristicId = GattCharacteristic.fromUuid(characteristic.uuid)
            val rawData = characteristic.value ?: byteArrayOf()
            postCharacteristicWritten(gattResult, characteristicId, rawData)
        }

        // Every stack connection change is logged, with the success flag set only for
        // GATT_SUCCESS, and then fed to updateConnectionState, which ignores it when the state has
        // not changed.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            logMessage(DEBUG, TAG, "BluetoothGattCallback.onConnectionStateChange: " + "status (" + status + "), " + "state (" + newState + ").")
            SdkLogger.log(
                    SdkLogEntry(
                            "connection_state_changed",
                            EventType.CENTRAL_EVENT,
                            macAddress,
                            "",
                            "",
                            status == BluetoothGatt.GATT_SUCCESS,
                            JsonUtils.putJsonKey(
                                    JsonUtils.putJsonKey(JSONObject(), JSONKey.STATUS, status),
                                    JSONKey.NEW_STATE,
                                    stateFromValue(newState).logName
                            )
                    )
            )
            // For example a report of STATE_DISCONNECTED with a non-zero status while CONNECTED
            // moves to DISCONNECTED, closes the handle and cancels queued commands with
            // CONNECTION_DROPPED.
            updateConnectionState(newState, status)
        }

        // Completes writeDescriptor; the bytes posted are the descriptor's own value, held under
        // the name characteristicValue.
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            logMessage(DEBUG, TAG, "onDescriptorWrite: " + descriptor.characteristic.uuid)
            val characteristicUuid = descriptor.characteristic?.uuid
            val descriptorUuid = descriptor.uuid
            val characteristicValue = descriptor.value ?: byteArrayOf()
            // When either UUID is missing the error is logged and nothing is posted, so an
            // observer waiting on this write gets no answer for it.
            if (characteristicUuid != null && descriptorUuid != null) {
                postDescriptorWritten(
                        GattOperationResult.GattResult.fromStatus(status),
                        GattCharacteristic.fromUuid(characteristicUuid),
                        GattDescriptor.fromUuid(descriptorUuid),
                        characteristicValue
                )
            } else {
                logMessage(DEBUG, TAG, "onDescriptorWrite: ERROR, characteristicUuid=$characteristicUuid, descriptorUuid=$descriptorUuid.")
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            // On failure the stored payload size stays as it was; the observable still receives
            // the value from the stack.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Usable payload is the MTU minus the 3-byte ATT header
                this@Peripheral.mtu = mtu - 3
            }
            // Observers get the full MTU, not the payload stored above: 247 from the stack posts
            // 247 while mtu holds 244.
            postMtuChanged(
                    GattOperationResult.GattResult.fromStatus(status),
                    mtu
            )
        }

        // Completes readRssi; the reading is posted together with its status.
        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
            postRssiChanged(
                    GattOperationResult.GattResult.fromStatus(status),
                    rssi
            )
        }

        // Completes discoverServices: caches recognized characteristics, logs a tree of service
        // UUIDs with each characteristic UUID indented by four spaces beneath its service, then
        // posts all service UUIDs and every id currently in the cache.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            val gattServiceList = gatt.services
            cacheCharacteristics(gattServiceList)
            val servicesDiagnosticInfo = gattServiceList.joinToString(separator = "\n", transform = {
                val characteristicsStr = it.characteristics.joinToString(separator = "\n", transform = {
                    "    ${it.uuid}"
                })
                "${it.uuid}\n$characteristicsStr"
            })
            logMessage(DEBUG, "onServicesDiscovered", servicesDiagnosticInfo)
            postServicesDiscovered(
                    GattOperationResult.GattResult.fromStatus(status),
                    gattServiceList.map { it.uuid }.toTypedArray(),
                    gattCharacteristicMap.keys.toTypedArray()
            )
        }
    }

    /**
     * Rebuilds a Peripheral from the BluetoothDevice written by writeToParcel; going through
     * Factory means the result within one process is the cached instance for that address rather
     * than a new object.
     */
    class PeripheralCreator : Parcelable.Creator<Peripheral> {
        override fun createFromParcel(parcel: Parcel): Peripheral {
            return Peripheral.Factory.getPeripheral(
                    parcel.readParcelable<BluetoothDevice>(
                            BluetoothDevice::class.java.classLoader
                    )!!
            )
        }

        /**
         * Standard Parcelable array factory; every entry starts as null.
         */
        override fun newArray(size: Int): Array<Peripheral?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Process-wide registry keeping one Peripheral per device address, so state, command queues
     * and broadcast receivers are not duplicated for the same device.
     */
    object Factory {
        /**
         * Keyed by the address string; this class never removes entries.
         */
        private val peripheralCache = Hashtable<String, Peripheral>()

        fun getPeripheral(bluetoothDevice: BluetoothDevice): Peripheral {
            DebugLogDispatcher.debug(TAG + ".Factory", "getPeripheral: MAC: ${bluetoothDevice.address}")
            // Locking the table makes the lookup and insert one step, so two threads asking for
            // the same address get the same instance.
            synchronized(peripheralCache) {
                var peripheral = peripheralCache[bluetoothDevice.address]
                if (peripheral == null) {
                    peripheral = Peripheral(bluetoothDevice)
                    peripheralCache[peripheral.bluetoothDevice.address] = peripheral
                }
                return peripheral
            }
        }
    }

    /** TRIGGERS **/
    private fun postBondStateUpdate(result: GattOperationResult.GattResult, previousState: BondState, newState: BondState) {
        // Posts to bondResultObservable, the channel removeBond reports on; the bond broadcast
        // also posts here.
        handler.post {
            callbackProvider.bondResultObservable.setChanged()
            callbackProvider.bondResultObservable.notifyObservers(BondStateChangedResult(result, previousState, newState))
        }
    }

    /**
     * Posts to hidResultObservable, the channel used by disconnectHid and by onHidStateChanged.
     */
    private fun postHidStateUpdate(result: GattOperationResult.GattResult, previousState: HIDState, newState: HIDState) {
        handler.post {
            callbackProvider.hidResultObservable.setChanged()
            callbackProvider.hidResultObservable.notifyObservers(HidStateChangedResult(result, previousState, newState))
        }
    }

    /**
     * Posts to bondStateObservable, the channel used by createBond and by the bond broadcast.
     */
    private fun postBondStateChanged(result: GattOperationResult.GattResult, previousState: BondState, newState: BondState) {
        handler.post {
            callbackProvider.bondStateObservable.setChanged()
            callbackProvider.bondStateObservable.notifyObservers(BondStateChangedResult(result, previousState, newState))
        }
    }

    /**
     * Posts to hidStateObservable, the channel used by connectHid and by onHidStateChanged.
     */
    private fun postHidStateChanged(result: GattOperationResult.GattResult, previousState: HIDState, newState: HIDState) {
        handler.post {
            callbackProvider.hidStateObservable.setChanged()
            callbackProvider.hidStateObservable.notifyObservers(HidStateChangedResult(result, previousState, newState))
        }
    }

    /**
     * Posts to mtuObservable, fed by onMtuChanged and by requestMtu's immediate answers.
     */
    private fun postMtuChanged(result: GattOperationResult.GattResult, mtu: Int) {
        handler.post {
            callbackProvider.mtuObservable.setChanged()
            callbackProvider.mtuObservable.notifyObservers(RequestMtuResult(result, mtu))
        }
    }

    /**
     * connectionStateObservable receives connect() outcomes and every transition from
     * updateConnectionState.
     */
    private fun postConnectionState(result: GattOperationResult.GattResult, state: State) {
        handler.post {
            callbackProvider.connectionStateObservable.setChanged()
            callbackProvider.connectionStateObservable.notifyObservers(PeripheralStateResult(result, state))
        }
    }

    /**
     * connectionResultObservable receives disconnect() on an already disconnected peripheral and
     * every transition from updateConnectionState.
     */
    private fun postConnectionUpdate(result: GattOperationResult.GattResult, state: State) {
        handler.post {
            callbackProvider.connectionResultObservable.setChanged()
            callbackProvider.connectionResultObservable.notifyObservers(PeripheralStateResult(result, state))
        }
    }

    /**
     * Both start failures, with an empty payload, and completions from onCharacteristicWrite land
     * here.
     */
    private fun postCharacteristicWritten(
            result: GattOperationResult.GattResult,
            characteristicId: GattCharacteristic.CharacteristicId,
            rawData: ByteArray
    ) {
        handler.post {
            callbackProvider.characteristicWriteObservable.setChanged()
            callbackProvider.characteristicWriteObservable.notifyObservers(WriteCharacteristicResult(result, characteristicId, rawData))
        }
    }

    /**
     * Same pattern for reads: start failures with an empty payload and completions from
     * onCharacteristicRead both land here.
     */
    private fun postCharacteristicRead(
            result: GattOperationResult.GattResult,
            characteristicId: GattCharacteristic.CharacteristicId,
            rawData: ByteArray
    ) {
        handler.post {
            callbackProvider.readCharacteristicObservable.setChanged()
            callbackProvider.readCharacteristicObservable.notifyObservers(ReadCharacteristicResult(result, characteristicId, rawData))
        }
    }

    /**
     * Start failures post empty arrays for both services and characteristic ids; a completed
     * discovery posts what onServicesDiscovered collected.
     */
    private fun postServicesDiscovered(
            result: GattOperationResult.GattResult,
            serviceIdArray: Array<UUID>,
            characteristicIdArray: Array<GattCharacteristic.CharacteristicId>
    ) {
        handler.post {
            callbackProvider.servicesDiscoveredObservable.setChanged()
            callbackProvider.servicesDiscoveredObservable.notifyObservers(DiscoverServicesResult(result, serviceIdArray, characteristicIdArray))
        }
    }

    /**
     * Start failures post an empty value; completions post the descriptor's value.
     */
    private fun postDescriptorWritten(
            result: GattOperationResult.GattResult,
            characteristicId: GattCharacteristic.CharacteristicId,
            descriptorId: GattDescriptor.DescriptorId,
            descriptorValue: ByteArray
    ) {
        handler.post {
            callbackProvider.descriptorWriteObservable.setChanged()
            callbackProvider.descriptorWriteObservable.notifyObservers(
                    DescriptorDataResult(
                            result,
                            characteristicId,
                            descriptorId,
                            descriptorValue
                    )
            )
        }
    }

    /**
     * Start failures post an RSSI of 0, which callers can tell apart from a real reading only by
     * the result code.
     */
    private fun postRssiChanged(result: GattOperationResult.GattResult, rssi: Int) {
        handler.post {
            callbackProvider.rssiObservable.setChanged()
            callbackProvider.rssiObservable.notifyObservers(ReadRssiResult(result, rssi))
        }
    }

    /**
     * One runnable is posted per listener; the try covers the post call, while the listener itself
     * runs later on the handler's thread.
     */
    private fun postCommandStart(command: BluetoothCommand) {
        commandCallbacks.forEach {
            try {
                handler.post {
                    it.onCommandStarted(command)
                }
            } catch (ex: Exception) {
                SdkLogger.logException(ex)
            }
        }
    }

    /**
     * Same per-listener posting as postCommandStart, for the finish hook.
     */
    private fun postCommandFinish(command: BluetoothCommand) {
        commandCallbacks.forEach {
            try {
                handler.post {
                    it.onCommandFinished(command)
                }
            } catch (ex: Exception) {
                SdkLogger.logException(ex)
            }
        }
    }

    /**
     * Logs the payload as hex, then posts one CharacteristicDataEvent per notification listener,
     * each built around the same rawData array.
     */
    private fun dispatchCharacteristicChanged(
            characteristicId: GattCharacteristic.CharacteristicId,
            rawData: ByteArray
    ) {
        logMessage(DEBUG, TAG, "onCharacteristicChanged: ${characteristicId.name}: ${rawData.toHexString()}")
        notificationCallbacks.forEach {
            try {
                handler.post {
                    it.onNotification(CharacteristicDataEvent(characteristicId, rawData))
                }
            } catch (ex: Exception) {
                SdkLogger.logException(ex)
            }
        }
    }

    /**
     * Passes the raw stack status with the new state so notification listeners can see why a
     * connection changed, for example -1 when the adapter turned off.
     */
    private fun dispatchConnectionState(status: Int, state: State) {
        notificationCallbacks.forEach {
            try {
                handler.post {
                    it.onNotification(PeripheralStateEvent(state, status))
                }
            } catch (ex: Exception) {
                SdkLogger.logException(ex)
            }
        }
    }

    /**
     * Posts the peripheral itself with its new state to each EventListener.
     */
    private fun dispatchPeripheralState(state: State) {
        eventListeners.forEach {
            try {
                handler.post {
                    it.onStateChanged(this, state)
                }
            } catch (ex: Exception) {
                SdkLogger.logException(ex)
            }
        }
    }

    /**
     * Posts HID transitions to each EventListener after onHidStateChanged has posted to both HID
     * observables.
     */
    private fun dispatchHidState(prevState: HIDState, newState: HIDState) {
        eventListeners.forEach {
            try {
                handler.post {
                    it.onHidStateChanged(this, prevState, newState)
                }
            } catch (ex: Exception) {
                SdkLogger.logException(ex)
            }
        }
    }

    /**
     * With appendDeviceMac left true the message is prefixed with the device address and " - ", so
     * logs from several peripherals can be told apart; the priority comes from the LogLevel.
     */
    fun logMessage(logLevel: LogLevel, tag: String, message: String, appendDeviceMac: Boolean = true) {
        DebugLogDispatcher.dispatch(
                logLevel.priority,
                tag,
                if (appendDeviceMac) {
                    "${bluetoothDevice.address} - $message"
                } else {
                    message
                }
        )
    }

    /**
     * Can be called repeatedly: the block runs only when a handle exists, and the field is nulled
     * afterwards so later requests report GATT_NULL until connect() opens a new handle.
     */
    private fun close() {
        bluetoothGatt?.apply {
            if (refreshCacheOnClose) {
                refreshDeviceCache(this)
            }
            logMessage(DEBUG, TAG, "BluetoothGatt.close.")
            // Inside apply this resolves to BluetoothGatt.close() on the receiver, not to this
            // private function, because the receiver's member is chosen first.
            close()
        }
        bluetoothGatt = null
    }

    /**
     * Returns true only when BlePhaseConfig.isLegacyAndroid is set, the adapter is on and the
     * hidden refresh method runs and returns true. Each call logs a REQUEST entry with a fresh
     * random UUID and the error detail, or JSON null when there is none.
     */
    private fun refreshDeviceCache(gatt: BluetoothGatt): Boolean {
        var errorMsg: String? = null
        val result = if (BlePhaseConfig.isLegacyAndroid) {
            if (BluetoothLeAdapter.getBluetoothState() == BluetoothLeAdapter.State.ENABLED) {
                try {
                    logMessage(DEBUG, TAG, "Calling private method gatt.refresh()")
                    val method = gatt.javaClass.getMethod("refresh")
                    method.invoke(gatt) as Boolean
                } catch (ex: Exception) {
                    errorMsg = ex.localizedMessage
                    SdkLogger.logException(ex)
                    false
                }
            } else {
                errorMsg = "Peripheral.refreshDeviceCache: Bluetooth Off."
                logMessage(DEBUG, TAG, errorMsg)
                false
            }
        } else {
            false
        }
        SdkLogger.log(
                SdkLogEntry(
                        "refresh_device_cache",
                        EventType.REQUEST,
                        macAddress,
                        "",
                        UUID.randomUUID().toString(),
                        result,
                        JsonUtils.putJsonKey(
                                JSONObject(),
                                JSONKey.ERROR_DETAIL,
                                errorMsg ?: JSONObject.NULL
                        )
                )
        )
        return result
    }

    /**
     * A broadcast HID transition goes out three ways, always with SUCCESS: to hidResultObservable,
     * to hidStateObservable and to each EventListener.
     */
    private fun onHidStateChanged(prevState: HIDState, newState: HIDState) {
        postHidStateUpdate(
                GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS),
                prevState,
                newState
        )
        postHidStateChanged(
                GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS),
                prevState,
                newState
        )
        dispatchHidState(prevState, newState)
    }

    /**
     * Only the new state matters: any state other than ENABLED closes the handle and forces
     * DISCONNECTED with status -1. If the peripheral is already DISCONNECTED the forced update
     * changes nothing, so no cancellation is posted.
     */
    private fun onAdapterStateChanged(previousState: BluetoothLeAdapter.State, newState: BluetoothLeAdapter.State) {
        if (newState != BluetoothLeAdapter.State.ENABLED) {
            close()
            updateConnectionState(BluetoothProfile.STATE_DISCONNECTED, -1)
        }
    }

    /**
     * The single place where connection state changes. Under the lock it maps the stack value and,
     * if it differs from the current state, assigns it, closes the handle on disconnect, posts
     * both connection observables, cancels the old queue on disconnect, dispatches to listeners
     * and finally resets. Repeated reports of the same state are dropped.
     */
    private fun updateConnectionState(newGattState: Int, status: Int) {
        synchronized(this) {
            // Unknown stack values map to DISCONNECTED, so they tear the connection down like a
            // real disconnect.
            val nextState = stateFromValue(newGattState)
            if (nextState != state) {
                logMessage(DEBUG, TAG, "Peripheral state changed: $state to $nextState, status=$status.")
                // Assigned before anything is posted, so observers reading `state` see the new
                // value.
                state = nextState
                // The handle is released before observers are notified, so a connect() they
                // trigger opens a fresh handle through connectGatt.
                if (newGattState == BluetoothGatt.STATE_DISCONNECTED) {
                    this.close()
                }
                postConnectionUpdate(
                        GattOperationResult.GattResult.fromStatus(status),
                        state
                )
                postConnectionState(
                        GattOperationResult.GattResult.fromStatus(status),
                        state
                )
                if (state == State.DISCONNECTED) {
                    // Captured now because reset() below swaps commandQueue before this runnable
                    // runs; the posted cancel must reach the queue that holds this connection's
                    // commands.
                    val bleCommandQueue = commandQueue
                    handler.post {
                        // A status of -1 marks a disconnect caused by the adapter turning off
                        if (status == -1) {
                            bleCommandQueue.cancelAll(
                                    BluetoothCommand.Result.ResultCode.BLUETOOTH_OFF
                            )
                        } else {
                            bleCommandQueue.cancelAll(
                                    BluetoothCommand.Result.ResultCode.CONNECTION_DROPPED
                            )
                        }
                    }
                }
                // Listener dispatch follows the observable posts, so on the handler both
                // connection observables hear of the change before the listeners do.
                dispatchConnectionState(status, state)
                dispatchPeripheralState(state)
                if (state == State.DISCONNECTED) {
                    // Reset runs synchronously after all posts, so work the posted listeners start
                    // runs after the reset and already sees an empty characteristic cache and MTU
                    // back at 20.
                    reset()
                }
            }
        }
    }

    /**
     * For example BluetoothProfile.STATE_CONNECTING gives CONNECTING, and any unexpected value
     * gives DISCONNECTED.
     */
    private fun stateFromValue(value: Int): State {
        return when (value) {
            BluetoothProfile.STATE_DISCONNECTED -> State.DISCONNECTED
            BluetoothProfile.STATE_CONNECTING -> State.CONNECTING
            BluetoothProfile.STATE_CONNECTED -> State.CONNECTED
            BluetoothProfile.STATE_DISCONNECTING -> State.DISCONNECTING
            else -> State.DISCONNECTED
        }
    }

    /**
     * Only the adapter-off case, a start failure and the already-connected case are posted, all to
     * hidStateObservable; a started connection reports later through the HID broadcast.
     */
    fun connectHid() {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.connectHID: Bluetooth Off.")
            postHidStateChanged(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    HIDState.DISCONNECTED,
                    HIDState.DISCONNECTED
            )
            return
        }
        when (hidState) {
            // A connection already in progress is left alone and nothing is posted; its outcome
            // arrives through the HID broadcast.
            HIDState.CONNECTING -> return
            HIDState.CONNECTED -> {
                postHidStateChanged(
                        GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS),
                        HIDState.CONNECTED,
                        HIDState.CONNECTED
                )
            }
            HIDState.DISCONNECTED -> {
                // HIDProfile.connectDevice returns a status code that fromStatus turns into a
                // result; only a non-SUCCESS result is posted here, with DISCONNECTED as both
                // states.
                val result = GattOperationResult.GattResult.fromStatus(HIDProfile.connectDevice(bluetoothDevice))
                if (result.resultCode != GattOperationResult.GattResult.ResultCode.SUCCESS) {
                    postHidStateChanged(
                            result,
                            HIDState.DISCONNECTED,
                            HIDState.DISCONNECTED
                    )
                }
            }
            else -> return
        }
    }

    /**
     * Reports on hidResultObservable. From CONNECTED or CONNECTING it asks HIDProfile to
     * disconnect and posts only a failure, as CONNECTED to DISCONNECTED; an already disconnected
     * profile gets an immediate SUCCESS; DISCONNECTING posts nothing. The adapter state is not
     * checked here.
     */
    fun disconnectHid() {
        when (hidState) {
            HIDState.CONNECTED,
            HIDState.CONNECTING -> {
                val result = GattOperationResult.GattResult.fromStatus(HIDProfile.disconnectDevice(bluetoothDevice))
                if (result.resultCode != GattOperationResult.GattResult.ResultCode.SUCCESS) {
                    postHidStateUpdate(
                            result,
                            HIDState.CONNECTED,
                            HIDState.DISCONNECTED
                    )
                }
            }
            HIDState.DISCONNECTED -> {
                postHidStateUpdate(
                        GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS),
                        HIDState.DISCONNECTED,
                        HIDState.DISCONNECTED
                )
            }
            else -> return
        }
    }

    /**
     * Posts only when discovery cannot start, with BLUETOOTH_OFF, GATT_NULL or START_FAIL and
     * empty arrays; a started discovery is answered by onServicesDiscovered.
     */
    fun discoverServices() {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.discoverServices: Bluetooth Off.")
            postServicesDiscovered(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    emptyArray(),
                    emptyArray()
            )
            return
        }
        // Copied to a local so Kotlin can smart-cast it and the null check and the call use the
        // same handle.
        val targetGatt = bluetoothGatt
        if (targetGatt == null) {
            postServicesDiscovered(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.GATT_NULL),
                    emptyArray(),
                    emptyArray()
            )
            return
        }
        if (!targetGatt.discoverServices()) {
            postServicesDiscovered(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL),
                    emptyArray(),
                    emptyArray()
            )
        }
    }

    /**
     * gattResult stays SUCCESS when the read was started, and only other results are posted here
     * with RSSI 0; a started read is answered by onReadRemoteRssi.
     */
    fun readRssi() {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.readRssi: Bluetooth Off.")
            postRssiChanged(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    0
            )
            return
        }
        var gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS)
        // The local shadows the field so the null check and readRemoteRssi use one handle.
        val bluetoothGatt = bluetoothGatt
        if (bluetoothGatt == null) {
            gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.GATT_NULL)
        } else if (!bluetoothGatt.readRemoteRssi()) {
            gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL)
        }
        if (gattResult.resultCode != GattOperationResult.GattResult.ResultCode.SUCCESS) {
            postRssiChanged(gattResult, 0)
        }
    }

    /**
     * Starts bonding with the remote device. Failures to start are posted to the bond state
     * observable; the outcome of a started bonding arrives through the bond state broadcast.
     */
    fun createBond() {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.createBond: Bluetooth Off.")
            postBondStateChanged(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    bondState,
                    bondState
            )
            return
        }
        // An existing bond posts SUCCESS at once with BONDED as both states, and no pairing is
        // started.
        if (BondState.BONDED == bondState) {
            postBondStateChanged(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS),
                    bondState,
                    bondState
            )
            return
        }
        if (bluetoothDevice.createBond()) {
            return
        }
        postBondStateChanged(
                GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL),
                bondState,
                bondState
        )
    }

    /**
     * Removes the bond with the remote device. Failures to start are posted to the bond result
     * observable; the outcome of a started unbonding arrives through the bond state broadcast.
     */
    fun removeBond() {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.removeBond: Bluetooth Off.")
            postBondStateUpdate(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    bondState,
                    bondState
            )
            return
        }
        // With no bond there is nothing to remove, so SUCCESS is posted at once with BOND_NONE as
        // both states.
        if (BondState.BOND_NONE == bondState) {
            postBondStateUpdate(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS),
                    bondState,
                    bondState
            )
            return
        }
        if (removeBondInternal()) {
            return
        }
        postBondStateUpdate(
                GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL),
                bondState,
                bondState
        )
    }

    /**
     * Needs a handle and a cached characteristic; the descriptor is found on that characteristic
     * by the id's UUID, given the data and written. Only failures to start are posted here, with
     * an empty value; a started write completes through onDescriptorWrite.
     */
    fun writeDescriptor(
            characteristicId: GattCharacteristic.CharacteristicId,
            descriptorId: GattDescriptor.DescriptorId,
            data: ByteArray
    ) {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.writeDescriptor: Bluetooth Off.")
            postDescriptorWritten(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    characteristicId,
                    descriptorId,
                    byteArrayOf()
            )
            return
        }
        var gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS)
        if (bluetoothGatt == null) {
            gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.GATT_NULL)
        } else {
            val characteristic = gattCharacteristicMap[characteristicId]?.bluetoothGattCharacteristic
            if (characteristic == null) {
                gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.CHARACTERISTIC_NOT_FOUND)
            } else {
                val descriptor = descriptorId.let { characteristic.getDescriptor(it.getUuid()) }
                // The value is assigned before the write because BluetoothGatt.writeDescriptor
                // sends the value stored on the descriptor object.
                descriptor?.value = data
                if (descriptor == null) {
                    gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.DESCRIPTOR_NOT_FOUND)
                } else if (bluetoothGatt?.writeDescriptor(descriptor) != true) {
                    logMessage(
                            DEBUG, TAG,
                            "bluetoothGatt.writeDescriptor fail: " +
                                    "service: ${descriptor.characteristic.service.uuid}, " +
                                    "characteristic: ${descriptor.characteristic.uuid}, " +
                                    "descriptor: ${descriptor.uuid}, " +
                                    "value: ${descriptor.value.toHexString()}"
                    )
                    gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL)
                }
            }
        }
        if (gattResult.resultCode != GattOperationResult.GattResult.ResultCode.SUCCESS) {
            postDescriptorWritten(
                    gattResult,
                    characteristicId,
                    descriptorId,
                    byteArrayOf()
            )
        }
    }

    /**
     * Returns true both when the listener is newly added and when it was already registered.
     */
    fun addCommandCallback(bleCommandExecutionCallback: CommandListener): Boolean {
        return if (commandCallbacks.contains(bleCommandExecutionCallback)) true else commandCallbacks.add(bleCommandExecutionCallback)
    }

    /**
     * As with command callbacks, a repeat registration returns true and changes nothing.
     */
    fun addNotificationCallback(bleNotificationCallback: NotificationListener): Boolean {
        return if (notificationCallbacks.contains(bleNotificationCallback)) true else notificationCallbacks.add(bleNotificationCallback)
    }

    /**
     * A repeat registration returns true without adding a second entry.
     */
    fun addEventListener(peripheralEventListener: EventListener): Boolean {
        return if (eventListeners.contains(peripheralEventListener)) true else eventListeners.add(peripheralEventListener)
    }

    /**
     * Only changes local routing in the Android stack so onCharacteristicChanged receives updates;
     * enabling them on the device is a separate descriptor write through writeDescriptor. Returns
     * false when the adapter is off, the characteristic is not cached or no handle exists.
     */
    fun setCharacteristicNotification(characteristicId: GattCharacteristic.CharacteristicId, enabled: Boolean): Boolean {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.setCharacteristicNotification: Bluetooth Off.")
            return false
        }
        val characteristic = gattCharacteristicMap[characteristicId]?.bluetoothGattCharacteristic
        if (characteristic != null) {
            return bluetoothGatt?.setCharacteristicNotification(characteristic, enabled) == true
        }
        return false
    }

    /**
     * Returns the properties of a cached characteristic, or an empty array when the adapter is
     * off, no handle exists or discovery did not cache the id.
     */
    fun getCharacteristicProperties(characteristicId: GattCharacteristic.CharacteristicId): Array<GattCharacteristicProperty> {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            return emptyArray()
        }
        if (bluetoothGatt == null) {
            return emptyArray()
        }
        val bgc = gattCharacteristicMap[characteristicId]?.bluetoothGattCharacteristic
        val prop = bgc?.properties
        if (prop == null) {
            return emptyArray()
        } else {
            return GattCharacteristicProperty.filterByMask(prop)
        }
    }

    /**
     * Removing a listener that was never added has no effect.
     */
    fun removeCommandCallback(bleCommandExecutionCallback: CommandListener) {
        commandCallbacks.remove(bleCommandExecutionCallback)
    }

    fun removeNotificationCallback(bleNotificationCallback: NotificationListener) {
        notificationCallbacks.remove(bleNotificationCallback)
    }

    fun removeEventListener(peripheralEventListener: EventListener) {
        eventListeners.remove(peripheralEventListener)
    }

    /**
     * Hands a command's outcome to the current queue; a null command is ignored. After a
     * disconnect the queue is a new instance, so a result for a command enqueued before it goes to
     * that new queue.
     */
    fun notifyCommandResult(command: BluetoothCommand?, resultCode: BluetoothCommand.Result.ResultCode) {
        command?.run {
            commandQueue.finishCommand(this, resultCode)
        }
    }

    /**
     * Needs a handle and a cached characteristic; a started read completes through
     * onCharacteristicRead, and only start failures are posted here with an empty value.
     */
    fun readCharacteristic(characteristicId: GattCharacteristic.CharacteristicId) {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.readCharacteristic: Bluetooth Off.")
            postCharacteristicRead(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    characteristicId,
                    byteArrayOf()
            )
            return
        }
        // SUCCESS here means the read was started; this method never posts it.
        var gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS)
        if (bluetoothGatt == null) {
            gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.GATT_NULL)
        } else {
            val characteristic = gattCharacteristicMap[characteristicId]?.bluetoothGattCharacteristic
            if (characteristic == null) {
                gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.CHARACTERISTIC_NOT_FOUND)
            } else if (bluetoothGatt?.readCharacteristic(characteristic) != true) {
                gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL)
            }
        }
        if (gattResult.resultCode != GattOperationResult.GattResult.ResultCode.SUCCESS) {
            postCharacteristicRead(gattResult, characteristicId, byteArrayOf())
        }
    }

    /**
     * Same flow as readCharacteristic with the data placed on the characteristic first; failures
     * post an empty payload and a started write completes through onCharacteristicWrite.
     */
    fun writeCharacteristic(characteristicId: GattCharacteristic.CharacteristicId, data: ByteArray) {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.writeCharacteristic: Bluetooth Off.")
            postCharacteristicWritten(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    characteristicId,
                    byteArrayOf()
            )
            return
        }
        var gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS)
        if (bluetoothGatt == null) {
            gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.GATT_NULL)
        } else {
            val characteristic = gattCharacteristicMap[characteristicId]?.bluetoothGattCharacteristic
            // BluetoothGatt.writeCharacteristic sends the value held on the characteristic object,
            // so it is set before the call; an unknown id skips this through the null-aware call.
            characteristic?.value = data
            if (characteristic == null) {
                gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.CHARACTERISTIC_NOT_FOUND)
            } else if (bluetoothGatt?.writeCharacteristic(characteristic) != true) {
                gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL)
            }
        }
        // Logged whatever the outcome, including when the write never started.
        logMessage(DEBUG, TAG, "writeCharacteristic: $characteristicId: ${data.size} bytes: ${data.toHexString()}")
        if (gattResult.resultCode != GattOperationResult.GattResult.ResultCode.SUCCESS) {
            postCharacteristicWritten(
                    gattResult,
                    characteristicId,
                    byteArrayOf()
            )
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this is created before
     * the receivers are registered below and a broadcast arriving right after registration can
     * already post to it.
     */
    val callbackProvider = GattCallbackProvider()

    /**
     * Registration happens in the constructor, and Factory creates at most one instance per
     * address, so each device gets one set of receivers.
     */
    init {
        registerStateReceiver()
        registerBondStateReceiver()
        registerHidStateReceiver()
    }

    /**
     * Holds one ResultSingle per kind of result; observers subscribe to the one for the operation
     * they await. Connection, bond and HID each have two channels and transitions go to both,
     * while connect, createBond and connectHid answer on the State channel and disconnect,
     * removeBond and disconnectHid on the Result channel.
     */
    class GattCallbackProvider {
        private val mtuResultObservable = ResultSingle<GattOperationResult>()
        val readCharacteristicObservable = ResultSingle<GattOperationResult>()
        val connectionStateObservable = ResultSingle<GattOperationResult>()
        val connectionResultObservable = ResultSingle<GattOperationResult>()
        val servicesDiscoveredObservable = ResultSingle<GattOperationResult>()
        val mtuObservable = ResultSingle<GattOperationResult>()
        val bondStateObservable = ResultSingle<GattOperationResult>()
        val bondResultObservable = ResultSingle<GattOperationResult>()
        val hidStateObservable = ResultSingle<GattOperationResult>()
        val hidResultObservable = ResultSingle<GattOperationResult>()
        val characteristicWriteObservable = ResultSingle<GattOperationResult>()
        val descriptorWriteObservable = ResultSingle<GattOperationResult>()
        val rssiObservable = ResultSingle<GattOperationResult>()
    }

    /**
     * Opens a GATT connection only from DISCONNECTED. CONNECTED posts SUCCESS at once, CONNECTING
     * returns silently and DISCONNECTING falls to the else branch and also returns. Without a
     * handle it calls connectGatt; with a retained handle it reconnects through
     * BluetoothGatt.connect().
     */
    fun connect(autoConnect: Boolean) {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.connect: Bluetooth Off.")
            postConnectionState(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    State.DISCONNECTED
            )
            return
        }
        when (state) {
            Peripheral.State.CONNECTED -> {
                postConnectionState(
                        GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS),
                        Peripheral.State.CONNECTED
                )
            }
            Peripheral.State.CONNECTING -> return
            Peripheral.State.DISCONNECTED -> {
                val targetGatt = bluetoothGatt
                if (targetGatt == null) {
                    logMessage(DEBUG, TAG, "Device.connectGatt.")
                    // From Android M the transport is forced to LE so the stack does not pick
                    // classic Bluetooth for dual-mode devices; older versions use the overload
                    // without a transport argument.
                    bluetoothGatt =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) bluetoothDevice.connectGatt(
                                    SdkContext.INSTANCE.applicationContext,
                                    autoConnect,
                                    gattCallback,
                                    BluetoothDevice.TRANSPORT_LE
                            ) else bluetoothDevice.connectGatt(
                                    SdkContext.INSTANCE.applicationContext,
                                    autoConnect,
                                    gattCallback
                            )
                    // A non-null handle moves the state to CONNECTING, which posts to both
                    // connection observables; a null return posts START_FAIL and leaves the state
                    // unchanged.
                    bluetoothGatt?.run {
                        updateConnectionState(BluetoothGatt.STATE_CONNECTING, BluetoothGatt.GATT_SUCCESS)
                    }
                            ?: postConnectionState(
                            GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL),
                            State.DISCONNECTED
                    )
                } else if (targetGatt.connect()) {
                    logMessage(DEBUG, TAG, "BluetoothGatt.connect=true.")
                    updateConnectionState(BluetoothGatt.STATE_CONNECTING, BluetoothGatt.GATT_SUCCESS)
                } else {
                    logMessage(DEBUG, TAG, "BluetoothGatt.connect=false.")
                    // When reconnecting fails the handle is closed and dropped, so the next
                    // connect() calls connectGatt afresh.
                    this.close()
                    postConnectionState(
                            GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL),
                            State.DISCONNECTED
                    )
                }
            }
            else -> return
        }
    }

    /**
     * No file descriptors are written, so the flag mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Moves this object to DISCONNECTED right after asking the stack to disconnect, without
     * waiting for onConnectionStateChange, and cancels queued commands with CONNECTION_DROPPED
     * since the status is GATT_SUCCESS rather than -1. A later DISCONNECTED report, if one
     * arrives, is dropped as a repeat. From DISCONNECTED it only posts SUCCESS to
     * connectionResultObservable.
     */
    fun disconnect() {
        when (state) {
            Peripheral.State.CONNECTED -> {
                val targetGatt = bluetoothGatt
                if (targetGatt == null) {
                    updateConnectionState(BluetoothGatt.STATE_DISCONNECTED, BluetoothGatt.GATT_SUCCESS)
                } else {
                    logMessage(DEBUG, TAG, "BluetoothGatt.disconnect.")
                    targetGatt.disconnect()
                    updateConnectionState(BluetoothGatt.STATE_DISCONNECTED, BluetoothGatt.GATT_SUCCESS)
                }
            }
            Peripheral.State.DISCONNECTED -> {
                postConnectionUpdate(
                        GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS),
                        State.DISCONNECTED
                )
            }
            // CONNECTING and DISCONNECTING share one path: disconnect the handle when one exists,
            // then force DISCONNECTED, which closes and resets as in the CONNECTED case.
            Peripheral.State.CONNECTING,
            Peripheral.State.DISCONNECTING -> {
                if (bluetoothGatt != null) {
                    logMessage(DEBUG, TAG, "BluetoothGatt.disconnect.")
                    bluetoothGatt?.disconnect()
                } else {
                    logMessage(DEBUG, TAG, "BluetoothGatt is null, not call BluetoothGatt.disconnect.")
                }
                updateConnectionState(BluetoothGatt.STATE_DISCONNECTED, BluetoothGatt.GATT_SUCCESS)
            }
            else -> return
        }
    }

    fun execute(bluetoothCommand: BluetoothCommand) {
        // The success hook reports onCommandStarted and the error hook onCommandFinished; both
        // post the captured command rather than the lambda's argument.
        val succeedAction: (BluetoothCommand) -> Unit = { postCommandStart(bluetoothCommand) }
        val failAction: (BluetoothCommand) -> Unit = { postCommandFinish(bluetoothCommand) }
        bluetoothCommand.setOnSuccess(
                succeedAction
        ).setOnError(
                failAction
        )
        // Goes to the queue current at this moment; if a disconnect resets the queue, this command
        // stays on the old one, which updateConnectionState cancels.
        commandQueue.enqueue(bluetoothCommand)
    }

    /**
     * Sets the ceiling only until the next reset(), which puts it back to 20 after a disconnect.
     */
    fun setMaxMtuValue(maxMtuValue: Int) {
        this.maxMtu = maxMtuValue
    }

    /**
     * Compares the request with the stored payload size, not the full MTU. At the default 20,
     * requestMtu(20) posts SUCCESS with 20 and sends nothing; after a negotiated 247 the payload
     * is 244, so requestMtu(247) asks the stack again. A started request is answered by
     * onMtuChanged.
     */
    fun requestMtu(mtuValue: Int) {
        if (BluetoothLeAdapter.getBluetoothState() != BluetoothLeAdapter.State.ENABLED) {
            logMessage(DEBUG, TAG, "Peripheral.requestMtu: Bluetooth Off.")
            postMtuChanged(
                    GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF),
                    0
            )
            return
        }
        if (mtuValue == this.mtu) {
            postMtuChanged(GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS), this.mtu)
            return
        }
        val targetGatt = bluetoothGatt
        if (targetGatt == null) {
            postMtuChanged(GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.GATT_NULL), this.mtu)
        } else if (!targetGatt.requestMtu(mtuValue)) {
            postMtuChanged(GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL), this.mtu)
        }
    }

    /**
     * Writes only the BluetoothDevice; PeripheralCreator resolves it back through Factory.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel?.writeParcelable(bluetoothDevice, flag)
    }

    companion object {

        @JvmField
        val CREATOR = PeripheralCreator()

        private const val TAG = "Peripheral"
    }
}
