/*
 * Runs the SDK's Bluetooth LE central side as a process-wide singleton: it scans, filters
 * advertisements, tracks devices that are already connected, and relays adapter and bond state
 * changes. Callers register LeScanCallback and DeviceScanFilter pairs through startScan. The first
 * registration starts one unfiltered platform scan plus a poller, and the last stopScan tears both
 * down. Each advertisement is parsed by hand for a target 128-bit service UUID and a serial
 * number, turned into a device, and sent to every registered callback whose filter matches.
 * initialize must run first to register the system receivers and start the GATT server; any
 * adapter state other than ENABLED stops all scans and the server.
 */
package com.solrerio.blesdk.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import com.solrerio.blesdk.adapter.filter.DeviceScanFilter
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.DeviceImplementation
import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.DeviceType
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.MakeDeviceReadyPhase
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.gattserver.service.CurrentTimeService
import com.solrerio.blesdk.hid.HIDProfile
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.Broadcaster
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher
import com.solrerio.blesdk.obfuscated.GattServer
import com.solrerio.blesdk.obfuscated.HandlerFactory
import com.solrerio.blesdk.obfuscated.PermissionUtils
import com.solrerio.blesdk.obfuscated.Promise
import com.solrerio.blesdk.obfuscated.SdkContext
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.SdkManager
import com.solrerio.blesdk.obfuscated.chunked
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.obfuscated.toUnsignedShort
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONObject
import java.util.Arrays
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Class to handle Bluetooth Low Energy scan and event from system.
 */
object BluetoothLeAdapter {
    private const val TAG = "BluetoothLeAdapter"

    /**
     * Handler the poller reposts itself on; stopPolling removes the queued run from it.
     */
    private val handler: Handler = HandlerFactory.INSTANCE.getHandler()

    /**
     * When true, isSupportedDevice accepts devices whose type is UNKNOWN; when false, such devices
     * are dropped from scan results and from retrieveDevice.
     */
    private var allowUnknownDevices: Boolean = false

    /**
     * Null on hardware without Bluetooth; every use goes through a safe call, and
     * getBluetoothState then reports DISABLED.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Told about a state change last in onStateChanged, after the logging, the broadcast and the
     * scan and server handling.
     */
    private var stateListener: StateListener? = null
    /**
     * The single platform callback shared by all SDK scans. The platform scan is started with no
     * filters, so all per-caller filtering happens in onScanResult and notifyFoundDevice.
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            // The failed callbacks are unregistered first, so that a later startScan starts a new
            // platform scan.
            val failedCallbacks = synchronized(activeScanCallbacks) { activeScanCallbacks.keys.toList() }
            stopAllScans()
            // Each callback in the snapshot gets the platform error code mapped through
            // ScanErrorCode.findByCode.
            failedCallbacks.forEach { notifyScanFailed(it, ScanError(ScanErrorCode.findByCode(errorCode))) }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Results without raw advertising bytes are ignored.
            val scanRecord = result?.scanRecord?.bytes ?: return
            // Only advertisements that carry the target 128-bit service UUID, in either its
            // complete or its incomplete list, go further.
            if (hasTargetServiceUuid(scanRecord) && result != null) {
                val device = result.device
                val deviceName = decodeDeviceName(scanRecord)
                // decodeDeviceName gives an empty string when there is no serial field, and the
                // serial-number check decides whether the result is kept.
                if (device != null && DeviceInformation.isValidSerialNumber(deviceName)) {
                    val founDevice = DeviceImplementation.Factory.getDevice(device, deviceName)
                    // Unknown device types pass only when allowUnknownDevices is set; the RSSI
                    // from the advertisement is passed on with the device.
                    if (isSupportedDevice(founDevice)) {
                        notifyFoundDevice(founDevice, result.rssi)
                    }
                }
            }
        }
    }

    /**
     * Created once in startGattServer and kept for reuse across stop and start; the lint
     * suppression covers holding this Context-built object in a singleton.
     */
    @SuppressLint("StaticFieldLeak")
    private var gattServer: GattServer? = null

    /**
     * Decodes the bytes from extractSerialNumber as UTF-8. Null input gives an empty string, and
     * so does advertising data without a serial field, because the extractor then returns no
     * bytes.
     */
    private fun decodeDeviceName(rawAdvData: ByteArray?): String {
        return rawAdvData?.run {
            String(extractSerialNumber(this), Charsets.UTF_8)
        } ?: ""
    }

    /**
     * Walks the advertising structures and returns the ten bytes that follow the type byte and a
     * two-byte prefix in the first 0xFF structure (manufacturer specific data) whose length is at
     * least 13. Anything else gives an empty array. Example: a structure at index 0 with length 13
     * holds its type at byte 1, the prefix at bytes 2-3 and the serial at bytes 4-13, so
     * serialNumberOffset is 4 and bytes 4 until 14 are copied.
     */
    private fun extractSerialNumber(advertisingData: ByteArray): ByteArray {
        /**
        Advertising data is length-data, which looks like |len|data|len|data|len|data. The length byte does not
        count itself. Zero is the terminator for length-data.
         */
        val lengthDataIndex = 0
        // Offset of the type byte within a structure, one past its length byte.
        val dataIndex = lengthDataIndex + 1
        var index = 0
        while (index < advertisingData.size) {
            // Read the length.
            val length = advertisingData[index + lengthDataIndex].toUnsignedShort()

            // A length of zero is a terminator.
            if (length.toInt() == 0) return ByteArray(0)

            // A length byte at the very end of the data has no type byte after it, so parsing
            // stops with no result.
            if (index + dataIndex >= advertisingData.size) return ByteArray(0)

            // The first byte's data is the type of data.
            val type = advertisingData[index + dataIndex].toInt()

            // Return the serial number data if found.
            if (type == 0) return ByteArray(0)
            // The byte is signed, so 0xFF reads as -1 and is compared with 0xff converted the same
            // way. The minimum of 13 covers the type byte, the two prefix bytes and the ten serial
            // bytes.
            if (type == 0xff.toByte().toInt() && length >= 13) {
                val oemPrefixSize = 2
                val serialNumberOffset = index + dataIndex + 1 + oemPrefixSize
                // A length byte that claims more than the array holds would overrun the copy, so a
                // truncated field gives an empty result instead of an exception.
                if (serialNumberOffset + 10 > advertisingData.size) return ByteArray(0)
                return Arrays.copyOfRange(advertisingData, serialNumberOffset, serialNumberOffset + 10)
            }

            // Go to next data.
            index += length + dataIndex
        }

        // Reached when the data ends with neither a terminator nor a matching field.
        return byteArrayOf()
    }

    /**
     * True when the target UUID string from BleConstants is among the hex strings that
     * parseServiceUuids produced for the 128-bit service lists; the 16-bit and 32-bit lists are
     * parsed but not looked at here.
     */
    private fun hasTargetServiceUuid(rawAdvData: ByteArray): Boolean {
        val serviceUuids = parseServiceUuids(rawAdvData)

        val targetAdvertisingService = BleConstants.customServiceUuidString

        // The incomplete list is checked first, but either list alone is enough.
        val inCompleteServiceList = serviceUuids[AdvertisingDataType.INCOMPLETE_128_BIT_SERVICE_CLASS_UUID]
        inCompleteServiceList?.run {
            if (contains(targetAdvertisingService)) return true
        }

        val serviceList = serviceUuids[AdvertisingDataType.COMPLETE_128_BIT_SERVICE_CLASS_UUID]
        serviceList?.run {
            if (contains(targetAdvertisingService)) return true
        }

        return false
    }

    /**
     * Builds a map from each service-UUID AD type to the hex strings of its entries, splitting
     * each structure's payload into items of 2, 4 or 16 bytes. Example: a structure with length 5
     * and type 0x03 has a 4-byte payload from index+2 until index+6, which gives two 2-byte items.
     * Repeated structures of one type are appended to the earlier entries. Parsing stops quietly
     * at a zero length or at a structure that runs past the array.
     */
    private fun parseServiceUuids(rawAdvData: ByteArray): HashMap<AdvertisingDataType, Array<String>> {
        val serviceIds = HashMap<AdvertisingDataType, Array<String>>()
        /**
        Advertising data is length-data, which looks like |len|data|len|data|len|data. The length byte does not
        count itself. Zero is the terminator for length-data.
         */
        val lengthDataIndex = 0
        val dataDataIndex = lengthDataIndex + 1
        var index = 0
        while (index < rawAdvData.size) {
            // Read the length.
            val length = rawAdvData[index + lengthDataIndex].toUnsignedShort()

            // A length of zero is a terminator.
            if (length.toInt() == 0) return serviceIds

            // At least the type byte must follow the length byte.
            if (index + dataDataIndex + 1 > rawAdvData.size) return serviceIds

            // Get the service type
            val serviceType: AdvertisingDataType? = AdvertisingDataType.findById(rawAdvData[index + dataDataIndex])

            // Types other than the six service-UUID lists, including FLAG and unknown ids, get
            // size 0 and are skipped.
            val itemSize: Int
            when (serviceType) {
                AdvertisingDataType.INCOMPLETE_16_BIT_SERVICE_CLASS_UUID -> {
                    itemSize = 2
                }
                AdvertisingDataType.INCOMPLETE_32_BIT_SERVICE_CLASS_UUID -> {
                    itemSize = 4
                }
                AdvertisingDataType.INCOMPLETE_128_BIT_SERVICE_CLASS_UUID -> {
                    itemSize = 16
                }
                AdvertisingDataType.COMPLETE_16_BIT_SERVICE_CLASS_UUID -> {
                    itemSize = 2
                }
                AdvertisingDataType.COMPLETE_32_BIT_SERVICE_CLASS_UUID -> {
                    itemSize = 4
                }
                AdvertisingDataType.COMPLETE_128_BIT_SERVICE_CLASS_UUID -> {
                    itemSize = 16
                }
                else -> {
                    itemSize = 0
                }
            }

            if (serviceType != null && itemSize > 0) {
                // The payload runs to index + 1 + length, so a length that overruns the array ends
                // parsing with what has been collected so far.
                if (index + dataDataIndex + length > rawAdvData.size) return serviceIds
                // Starts one byte past the type byte, so the copy holds length - 1 payload bytes.
                val serviceUuids = Arrays.copyOfRange(rawAdvData, index + dataDataIndex + 1, index + dataDataIndex + length)

                val rawServiceUuids = ArrayList<String>()

                // Merges with the entries from an earlier structure of the same type instead of
                // replacing them.
                serviceIds[serviceType]?.run {
                    rawServiceUuids.addAll(this)
                }
                rawServiceUuids.addAll(serviceUuids.chunked(itemSize).map { chunk ->
                    chunk.toHexString()
                })
                serviceIds[serviceType] = rawServiceUuids.toTypedArray()
            }

            // Go to next data.
            index += length + dataDataIndex
        }

        return serviceIds
    }

    /**
     * Stops the shared platform scan; does nothing when there is no adapter or no scanner.
     */
    private fun stopNativeScan() {
        bluetoothAdapter?.run {
            bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    /**
     * Adapter on/off transitions reach onStateChanged through stateReceiver.
     */
    private fun registerStateReceiver(context: Context) {
        val stateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(stateReceiver, stateFilter)
    }

    /**
     * Bond transitions reach onBondStateChanged through bondReceiver.
     */
    private fun registerBondReceiver(context: Context) {
        val bondFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        context.registerReceiver(bondReceiver, bondFilter)
    }

    /**
     * Turns both state extras into State values; a missing extra defaults to Int.MIN_VALUE, which
     * fromId maps to DISABLED.
     */
    private val stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return
            val action = intent.action ?: return
            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val raw = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, Int.MIN_VALUE)
                    val previous = State.fromId(raw)
                    val newRaw = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)
                    val new = State.fromId(newRaw)
                    onStateChanged(previous, new)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Passes bond changes on to onBondStateChanged. Missing state extras arrive as -1, and intents
     * without a device are ignored.
     */
    private val bondReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            val previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1)
            val newBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
            device?.let {
                onBondStateChanged(it, previousBondState, newBondState)
            }
        }
    }

    /**
     * Start scanning for devices matching [deviceScanFilter]. Found devices are reported to [leScanCallback].
     */
    @Throws(IllegalStateException::class)
    fun startScan(deviceScanFilter: DeviceScanFilter, leScanCallback: LeScanCallback) {
        // Everything below needs the application context. Without it the method logs, writes a
        // debug line and throws IllegalArgumentException instead of calling back.
        SdkContext.INSTANCE.getApplicationContext()?.run {
            // On Android 6.0 and later, BLE scans need location permission, and either coarse or
            // fine permission is enough here. A refusal is reported through the callback, and the
            // method returns without registering the callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isLocationPermissionGranted(this)) {
                notifyScanFailed(leScanCallback, ScanError(ScanErrorCode.LOCATION_PERMISSION_NOT_GRANTED))
                return
            }

            // Also on 6.0 and later, location services must be switched on; isLocationEnabled
            // checks this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isLocationEnabled(this)) {
                notifyScanFailed(leScanCallback, ScanError(ScanErrorCode.LOCATION_SERVICE_NOT_ENABLED))
                return
            }

            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.START_SCAN.logName,
                    EventType.CENTRAL_EVENT,
                    "",
                    "",
                    "",
                    true,
                    JSONObject().putJsonKey(JSONKey.SCAN_FILTER, deviceScanFilter.toJSONObject())
                        .putJsonKey(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().toHexString())
                )
            )
            // Registration and the Bluetooth-on check happen in internalStartScan, which can still
            // fail the callback with BLUETOOTH_OFF.
            internalStartScan(leScanCallback, deviceScanFilter)
            return
        }
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.START_SCAN_FAILED.logName,
                EventType.CENTRAL_EVENT,
                "",
                "",
                "",
                false,
                JSONObject().putJsonKey(JSONKey.SCAN_FILTER, deviceScanFilter.toJSONObject())
                    .putJsonKey(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().toHexString())
                    .putJsonKey(JSONKey.ERROR_DETAIL, "SdkLogManager.init must be call with application context first.")
            )
        )
        DebugLogDispatcher.debug(
            TAG, "startScan invoked: " +
                    "deviceScanFilter: ${deviceScanFilter.toJSONString()}, " +
                    "leScanCallback: ${leScanCallback.hashCode().toHexString()}" +
                    "\nFAILED - SdkLogManager.init must be call with application context first."
        )
        throw IllegalArgumentException("SdkLogManager.init must be call with application context first.")
    }

    /**
     * Registers the Bluetooth state and bond state receivers and starts the GATT server.
     */
    fun initialize(context: Context) {
        // The receivers are registered first, so later adapter transitions restart or stop the
        // server that is started next.
        registerStateReceiver(context)
        registerBondReceiver(context)
        startGattServer(context)
    }

    fun stopScan(leScanCallback: LeScanCallback) {
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.STOP_SCAN.logName,
                EventType.CENTRAL_EVENT,
                "",
                "",
                "",
                true,
                JSONObject().putJsonKey(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().toHexString())
            )
        )
        // Removing the last callback also stops the poller and the platform scan, and saves the
        // MAC-to-serial map.
        internalStopScan(leScanCallback)
    }

    /**
     * Retrieves a [Device] by serial number, using the cached MAC address first and [macAddress] as fallback.
     * @param serialNumber Serial number of the device.
     * @param macAddress MAC address used when the cached one cannot be used.
     * @throws IllegalArgumentException In case serial number is invalid or the SDK has no application context
     * @return Returns a [Device] or null if it is not available.
     */
    @Throws(IllegalArgumentException::class)
    fun retrieveDevice(serialNumber: String, macAddress: String): Device? {

        DebugLogDispatcher.debug(TAG, "retrieveDevice invoked: serial number=$serialNumber, macAddress=$macAddress")
        val eventDetails = JSONObject()
            .putJsonKey(JSONKey.SERIAL_NUMBER, serialNumber)
            .putJsonKey(JSONKey.MAC_ADDRESS, macAddress)
        // Without an application context the method logs a failed DEVICE_RETRIEVED event and
        // throws. An invalid serial also throws, but a valid serial of UNKNOWN type just returns
        // null.
        if (SdkManager.INSTANCE.hasApplicationContext()) {
            if (DeviceInformation.isValidSerialNumber(serialNumber)) {
                val deviceType = DeviceType.fromSerialNumber(serialNumber)
                var device: DeviceImplementation? = null
                var isCachedDevice = false
                // Both MAC lookups are skipped for UNKNOWN types, which leaves device null.
                if (deviceType != DeviceType.UNKNOWN) {
                    val cachedMacAddress = DeviceImplementation.Factory.getMacAddressBySerialNumber(serialNumber)
                    DebugLogDispatcher.debug(TAG, "retrieveDevice: cached MAC address=$cachedMacAddress")
                    // The cached MAC from the factory is tried first; checkBluetoothAddress
                    // rejects malformed addresses before getRemoteDevice, which throws on them.
                    if (BluetoothAdapter.checkBluetoothAddress(cachedMacAddress)) {
                        val btDevice = bluetoothAdapter?.getRemoteDevice(cachedMacAddress)
                        if (btDevice != null) {
                            device = DeviceImplementation.Factory.getDevice(btDevice, serialNumber)
                            // Records that the cached path succeeded; this is logged as IS_CACHED.
                            isCachedDevice = true
                        }
                    }
                    // The passed MAC is used only when the cached one gave no device.
                    if (device == null) {
                        DebugLogDispatcher.debug(TAG, "retrieveDevice: Fail to retrieve device from cached MAC Address, switch to use passed MAC Address.")
                        if (BluetoothAdapter.checkBluetoothAddress(macAddress)) {
                            val bluetoothDevice = bluetoothAdapter?.getRemoteDevice(macAddress)
                            bluetoothDevice?.run {
                                device = DeviceImplementation.Factory.getDevice(this, serialNumber)
                            }
                        } else {
                            DebugLogDispatcher.debug(TAG, "retrieveDevice: invalid passed macAddress(${macAddress}).")
                        }
                    }
                }
                // A device built from either address is still dropped when its type is
                // unsupported, so the caller gets null.
                if (device != null && (!isSupportedDevice(device!!))) {

                    DebugLogDispatcher.debug(
                        TAG, "retrieveDevice: retrieve an unsupported device: ${
                            device!!.toJSON()
                        }, will return null."
                    )
                    device = null
                }

                // The event's success flag is whether a device is returned.
                eventDetails.putJsonKey(JSONKey.IS_CACHED, isCachedDevice)
                    .putJsonKey(JSONKey.DEVICE, device?.toJSON() ?: JSONObject.NULL)
                SdkLogger.log(
                    SdkLogEntry(
                        CentralEventName.DEVICE_RETRIEVED.logName,
                        EventType.CENTRAL_EVENT,
                        "",
                        "",
                        "",
                        device != null,
                        eventDetails
                    )
                )
                DebugLogDispatcher.debug(TAG, "retrieveDevice return: ${device?.toJSON() ?: "null"}")
                return device
            }

            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.DEVICE_RETRIEVED.logName,
                    EventType.CENTRAL_EVENT,
                    "",
                    "",
                    "",
                    false,
                    eventDetails.putJsonKey(JSONKey.ERROR_DETAIL, "Invalid serial number.")
                )
            )

            DebugLogDispatcher.debug(TAG, "retrieveDevice: FAILED - Invalid Serial Number(${serialNumber}).")
            // Reached only with an application context present, after the failure has been logged.
            throw IllegalArgumentException("serialNumber($serialNumber) is invalid.")
        }
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.DEVICE_RETRIEVED.logName,
                EventType.CENTRAL_EVENT,
                "",
                "",
                "",
                false,
                eventDetails.putJsonKey(
                    JSONKey.ERROR_DETAIL,
                    "SdkLogManager.init must be call with application context first."
                )
            )
        )

        DebugLogDispatcher.debug(TAG, "retrieveDevice: FAILED - SdkLogManager.init must be call with application context first.")
        throw IllegalArgumentException("SdkLogManager.init must be call with application context first.")
    }

    /**
     * Reads the adapter state live; no adapter, or an id that does not map, reports DISABLED.
     */
    fun getBluetoothState(): State {
        return bluetoothAdapter?.run {
            State.fromId(state)
        } ?: State.DISABLED
    }

    /**
     * Runs on each system adapter transition. It logs the change and re-broadcasts it. It then
     * restarts the GATT server on ENABLED, or tears down scans and the server on every other
     * state, and finally tells stateListener.
     */
    private fun onStateChanged(previousState: State, newState: State) {
        DebugLogDispatcher.debug(
            TAG,
            "Bluetooth state changed ${previousState} - $newState"
        )
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.BLUETOOTH_STATE_CHANGED.logName,
                EventType.SYSTEM_EVENT,
                "",
                "",
                "",
                true,
                JSONObject()
                    .putJsonKey(JSONKey.PREV_STATE, previousState.logName)
                    .putJsonKey(JSONKey.NEW_STATE, newState.logName)
            )
        )
        broadcastStateChange(previousState, newState)
        when (newState) {
            State.ENABLED -> {
                // Without an application context the server stays stopped.
                SdkContext.INSTANCE.getApplicationContext()?.run {
                    startGattServer(this)
                }
            }
            State.DISABLED,
            State.ENABLING,
            State.DISABLING -> {
                // Scan callbacks are unregistered here without any onStartScanFailed, so callers
                // must start again after Bluetooth comes back.
                stopAllScans()
                stopGattServer()
                DebugLogDispatcher.debug(TAG, "Stop all done: ${activeScanCallbacks.size}")
            }
        }
        stateListener?.onStateChanged(this, previousState, newState)
    }

    /**
     * Live scan registrations in insertion order, one filter per callback. The map is changed only
     * inside synchronized blocks, and readers copy it under the lock before they invoke callbacks.
     */
    private val activeScanCallbacks = LinkedHashMap<LeScanCallback, DeviceScanFilter>()

    /**
     * Registers the callback, and starts the shared scan only when this is the first registration.
     */
    private fun internalStartScan(leScanCallback: LeScanCallback, deviceScanFilter: DeviceScanFilter) {
        DebugLogDispatcher.debug(
            TAG,
            "internalStartScan invoked: " +
                    "deviceScanFilter: ${deviceScanFilter.toJSONString()}, " +
                    "leScanCallback: ${leScanCallback.hashCode().toHexString()}"
        )
        // Checked before registering, so a refused callback is never added to the map.
        if (getBluetoothState() != State.ENABLED) {
            notifyScanFailed(leScanCallback, ScanError(ScanErrorCode.BLUETOOTH_OFF))
            return
        }
        var shouldStartScan = false
        synchronized(activeScanCallbacks) {
            val previousFilter = activeScanCallbacks.put(leScanCallback, deviceScanFilter)
            // Example: with A registered, adding B makes the size 2 and starts nothing.
            // Registering A again only replaces its filter, because put returns the old one.
            if (previousFilter == null && activeScanCallbacks.size == 1) {
                shouldStartScan = true
            }
        }

        if (shouldStartScan) {
            // Uses low-latency mode. The empty filter list makes the platform report every
            // advertisement, and onScanResult filters them.
            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
            startNativeScan(filters = ArrayList(), settings = scanSettings)
            // The poller starts together with the native scan and ends together with it in
            // internalStopScan.
            startPolling()
        }
    }

    /**
     * Stops everything once the map is empty. This also happens when an unregistered callback is
     * passed while nothing is scanning.
     */
    private fun internalStopScan(leScanCallback: LeScanCallback) {
        DebugLogDispatcher.debug(
            TAG,
            "internalStopScan invoked: " +
                    "leScanCallback: ${leScanCallback.hashCode().toHexString()}"
        )
        var shouldStopScan = false
        synchronized(activeScanCallbacks) {
            activeScanCallbacks.remove(leScanCallback)
            if (activeScanCallbacks.size == 0) {
                shouldStopScan = true
            }
        }
        if (shouldStopScan) {
            stopPolling()
            stopNativeScan()
            // Persists the factory's MAC-to-serial cache, which the poller fills through
            // cacheSerialNumber.
            DeviceImplementation.Factory.saveMacSerialMap()
        }
    }

    /**
     * The first poll runs synchronously on the caller's thread; later polls come from the handler
     * every 5 seconds.
     */
    private fun startPolling() {
        poller = ConnectedDevicesPoller()
        poller!!.run()
    }

    /**
     * The cancelled flag makes any run that is still queued or reposted return at once, and
     * removeCallbacks drops the queued one.
     */
    private fun stopPolling() {
        poller?.cancel()
        poller?.run {
            handler.removeCallbacks(this)
        }
        poller = null
        // Iterates over a copy, so entries removed while the promises are cancelled do not disturb
        // the loop.
        pendingDevices.values.toTypedArray().forEach { promise ->
            promise.cancel(Phase.Result(resultCode = Phase.Result.ResultCode.INTERRUPTED))
        }
    }

    /**
     * The current poller, null while no scan is active.
     */
    private var poller: ConnectedDevicesPoller? = null

    /**
     * Periodic job that reports devices already connected over GATT or HID, so they are found even
     * without an advertisement.
     */
    private class ConnectedDevicesPoller : Runnable {
        /**
         * Checked only at the start of run.
         */
        private var cancelled = false

        /**
         * Log form of a device list: the name or JSON null, the address and the bond state.
         */
        private fun List<BluetoothDevice>.toJsonArray(): JSONArray {
            val array = JSONArray()
            for (device in this) {
                array.put(
                    JSONObject()
                        .putJsonKey(JSONKey.NAME, device.name ?: JSONObject.NULL)
                        .putJsonKey(JSONKey.MAC_ADDRESS, device.address)
                        .putJsonKey(JSONKey.CURRENT_BOND_STATE, Peripheral.BondState.fromValue(device.bondState))
                )
            }
            return array
        }

        fun cancel() {
            cancelled = true
        }

        /**
         * On each pass it queries and logs the GATT connections, then the HID connections, and
         * merges them without duplicates. Each non-classic device is then either reported at once
         * through a cached serial or has its serial resolved by connecting. Finally the poller
         * reposts itself 5 seconds later.
         */
        override fun run() {
            if (cancelled) return

            DebugLogDispatcher.debug(TAG, "getGattConnectedDevice.")
            val gattConnectedDevices = queryGattConnectedDevices()
            val connectedBluetoothDevices =
                gattConnectedDevices.joinToString { it.address }
            DebugLogDispatcher.debug(TAG, "gattConnectedBluetoothDevices: $connectedBluetoothDevices")
            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.GET_GATT_CONNECTED_DEVICES.logName,
                    EventType.CENTRAL_EVENT,
                    "",
                    "",
                    "",
                    true,
                    JSONObject().putJsonKey(
                        JSONKey.GATT_CONNECTED_DEVICES,
                        gattConnectedDevices.toJsonArray()
                    )
                )
            )

            val hidConnectedDevices = queryHidConnectedDevices()
            DebugLogDispatcher.debug(
                TAG,
                "hidConnectedBluetoothDevices: ${hidConnectedDevices.joinToString { it.address }}"
            )
            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.GET_HID_CONNECTED_DEVICES.logName,
                    EventType.CENTRAL_EVENT,
                    "",
                    "",
                    "",
                    true,
                    JSONObject().putJsonKey(
                        JSONKey.HID_CONNECTED_DEVICES,
                        hidConnectedDevices.toJsonArray()
                    )
                )
            )

            val connectedBtDevices = ArrayList<BluetoothDevice>(gattConnectedDevices)
            connectedBtDevices.addAll(hidConnectedDevices)

            // distinct removes a device that both profiles list. Classic-only devices are skipped,
            // while LE and dual-mode devices go on.
            connectedBtDevices.distinct().forEach { btDevice ->
                if (btDevice.type == BluetoothDevice.DEVICE_TYPE_CLASSIC) return@forEach
                val mac = btDevice.address
                // When a serial is already known for this MAC, the device is reported directly,
                // with RSSI 0, on every pass while the scan lasts.
                val serialNumber = DeviceImplementation.Factory.getSerialNumberByMac(mac)
                if (serialNumber != null) {
                    val device = DeviceImplementation.Factory.getDevice(
                        bluetoothDevice = btDevice,
                        serialNumber = serialNumber
                    )
                    handleFoundDevice(device)
                    return@forEach
                }

                // Only one makeDeviceReady runs per MAC at a time. The entry stays until the
                // promise succeeds or fails, so later passes skip that device.
                if (pendingDevices[btDevice.address] == null) {
                    val device = DeviceImplementation.Factory.getDevice(btDevice)
                    // Auto-connect follows BlePhaseConfig, and the connection times out after
                    // 30,000 ms.
                    val options = hashMapOf<MakeDeviceReadyPhase.MakeDeviceReadyOption, Any>(
                        Pair(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT,
                            BlePhaseConfig.isFeatureEnabled(true)
                        ),
                        Pair(MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT, 30_000L)
                    )

                    DebugLogDispatcher.debug(TAG, "getGattConnectedDevice: makeDeviceReady to get Serial Number.")
                    val promise = device.makeDeviceReady(options)
                    pendingDevices[btDevice.address] = promise
                    promise.onSuccess {
                        // The serial read from the device is cached against its MAC, so later
                        // passes take the direct path above.
                        DeviceImplementation.Factory.cacheSerialNumber(it.serialNumber, btDevice.address)
                        pendingDevices.remove(btDevice.address)
                        handleFoundDevice(device)
                    }.onError {
                        pendingDevices.remove(btDevice.address)
                    }
                }
            }
            // Reposts every time; a cancelled poller ends the cycle on its next run.
            handler.postDelayed(this, 5000L)
        }
    }

    /**
     * Copies the callbacks under the lock and notifies them outside it.
     */
    private fun notifyAllScanFailed(scanError: ScanError) {
        val leScanCallbacks = synchronized(activeScanCallbacks) {
            activeScanCallbacks.keys.toList()
        }
        leScanCallbacks.forEach {
            notifyScanFailed(it, scanError)
        }
    }

    /**
     * Logs every failure as START_SCAN_FAILED, whether it came from a precheck or from the
     * platform, then calls the callback on the current thread.
     */
    private fun notifyScanFailed(leScanCallback: LeScanCallback, scanError: ScanError) {
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.START_SCAN_FAILED.logName,
                EventType.CENTRAL_EVENT,
                "",
                "",
                "",
                false,
                JSONObject()
                    .putJsonKey(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().toString())
                    .putJsonKey(JSONKey.SCAN_ERROR, scanError.toJSONObject())
            )
        )
        DebugLogDispatcher.debug(
            TAG,
            "startScan FAILED: " +
                    "leScanCallback: ${leScanCallback.hashCode().toHexString()}, \n" +
                    "$scanError."
        )
        leScanCallback.onStartScanFailed(scanError)
    }

    /**
     * Stops each registration as stopScan would, but without its log entry; the last removal stops
     * the native scan and the poller. Works on a copy because internalStopScan changes the map.
     */
    private fun stopAllScans() {
        val leScanCallbacks = synchronized(activeScanCallbacks) {
            activeScanCallbacks.keys.toTypedArray()
        }
        leScanCallbacks.forEach {
            internalStopScan(it)
        }
    }

    /**
     * Used for poll results, which have no RSSI, so 0 is passed.
     */
    private fun handleFoundDevice(device: DeviceImplementation) {
        if (isSupportedDevice(device)) {
            notifyFoundDevice(device, 0)
        }
    }

    /**
     * A device goes to each callback whose own filter matches, so one advertisement can reach
     * several callers. Callbacks run outside the lock, on a copy, so a callback that calls
     * stopScan cannot disturb the iteration.
     */
    private fun notifyFoundDevice(device: DeviceImplementation, rssi: Int) {
        val entries = synchronized(activeScanCallbacks) {
            activeScanCallbacks.toList()
        }
        entries.forEach { entry ->
            if (entry.second.matches(device)) {
                notifyDeviceFound(entry.first, device, rssi)
            }
        }
    }

    /**
     * bluetoothLeScanner is null when Bluetooth is off or missing; every registered callback then
     * gets UNKNOWN_ERROR.
     */
    private fun startNativeScan(filters: List<ScanFilter>, settings: ScanSettings) {
        val nativeScanner = bluetoothAdapter?.bluetoothLeScanner
        if (nativeScanner == null) {
            notifyAllScanFailed(ScanError(ScanErrorCode.UNKNOWN_ERROR))
            return
        }
        nativeScanner.startScan(filters, settings, scanCallback)
    }

    /**
     * Logs a DEVICE_FOUND event, then calls the callback on the current thread.
     */
    private fun notifyDeviceFound(leScanCallback: LeScanCallback, device: DeviceImplementation, rssi: Int) {
        DebugLogDispatcher.debug(
            TAG,
            "return found device: " +
                    "MAC: ${device.deviceInformation.macAddress}, " +
                    "serial number: ${device.deviceInformation.serialNumber}, " +
                    "rssi: $rssi"
        )
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.DEVICE_FOUND.logName,
                EventType.CENTRAL_EVENT,
                "",
                "",
                "",
                true,
                JSONObject()
                    .putJsonKey(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().toHexString())
                    .putJsonKey(JSONKey.DEVICE, device.toJSON())
                    .putJsonKey(JSONKey.RSSI, rssi)
            )
        )
        leScanCallback.onDeviceFound(device, rssi)
    }

    /**
     * Compact device summary for log events and debug lines.
     */
    private fun DeviceImplementation.toJSON(): JSONObject {
        return JSONObject()
            .putJsonKey(JSONKey.SERIAL_NUMBER, deviceInformation.serialNumber)
            .putJsonKey(JSONKey.STATE, state.logName)
            .putJsonKey(JSONKey.MAC_ADDRESS, deviceInformation.macAddress)
            .putJsonKey(JSONKey.CURRENT_BOND_STATE, bondState.logName)
    }

    /**
     * Either coarse or fine location permission is enough.
     */
    private fun isLocationPermissionGranted(context: Context): Boolean {
        return PermissionUtils.INSTANCE.hasPermissions(
            context,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) ||
                PermissionUtils.INSTANCE.hasPermissions(
                    context,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                )
    }

    /**
     * Android 9 and later ask LocationManager directly. Earlier versions count location as on when
     * the GPS or the network provider is on, and a SecurityException from a provider query counts
     * as off. A missing LocationManager also means off.
     */
    private fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager?.isLocationEnabled ?: false
        } else {
            val gps = try {
                locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
            } catch (e: SecurityException) {
                SdkLogger.logException(e)
                false
            }
            val network = try {
                locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
            } catch (e: SecurityException) {
                SdkLogger.logException(e)
                false
            }
            gps || network
        }
    }

    /**
     * Builds the server on first use only. Each call, from initialize and from each ENABLED
     * transition, adds a new CurrentTimeService and starts the server.
     */
    private fun startGattServer(context: Context) {
        if (gattServer == null) {
            gattServer = GattServer(context)
        }
        gattServer?.run {
            addService(CurrentTimeService(serviceHost))
            start()
        }
    }

    /**
     * Keeps the instance, so a later ENABLED transition restarts the same server.
     */
    private fun stopGattServer() {
        gattServer?.stop()
    }

    /**
     * With allowUnknownDevices set, every device passes; otherwise only devices whose type is
     * UNKNOWN are rejected.
     */
    private fun isSupportedDevice(device: DeviceImplementation): Boolean {
        if (allowUnknownDevices) return true
        return device.deviceInformation.deviceType != DeviceType.UNKNOWN
    }

    /**
     * In-flight makeDeviceReady promises keyed by MAC; Hashtable synchronizes each single get, put
     * and remove.
     */
    private val pendingDevices = Hashtable<String, Promise<DeviceInformation, Phase.Result>>()

    /**
     * Empty when there is no application context or no BluetoothManager.
     */
    private fun queryGattConnectedDevices(): List<BluetoothDevice> {
        val result = ArrayList<BluetoothDevice>()
        SdkContext.INSTANCE.getApplicationContext()?.run {
            val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            result.addAll(
                bluetoothManager?.getConnectedDevices(BluetoothProfile.GATT).orEmpty()
            )
        }
        return result
    }

    private fun queryHidConnectedDevices(): List<BluetoothDevice> {
        return HIDProfile.getConnectedDevices()
    }

    /**
     * Re-broadcasts the transition through Broadcaster, with both States as enum extras, after it
     * has been logged.
     */
    private fun broadcastStateChange(
        previousState: State,
        newState: State
    ) {
        val intent = Intent().apply {
            action = "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.STATE_CHANGED"
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.PREVIOUS_STATE", previousState)
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.NEW_STATE", newState)
        }
        Broadcaster.broadcast(intent)
    }

    /**
     * Passes on the device and the raw platform bond-state integers, unconverted, under the SDK's
     * own action and extra names.
     */
    private fun broadcastBondStateChange(
        device: BluetoothDevice,
        previousState: Int,
        newState: Int
    ) {
        Intent().apply {
            action = "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.BOND_STATE_CHANGED"
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.BLUETOOTH_DEVICE", device)
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.PREVIOUS_BOND_STATE", previousState)
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.NEW_BOND_STATE", newState)
            Broadcaster.broadcast(this)
        }
    }

    /**
     * Logs the change with readable state names and re-broadcasts it; nothing else reacts to
     * bonding here.
     */
    private fun onBondStateChanged(
        device: BluetoothDevice,
        previousBondState: Int,
        newBondState: Int
    ) {
        DebugLogDispatcher.debug(
            TAG,
            "Bond state changed: ${device.address} ${bondStateName(previousBondState)}($previousBondState) " +
                    "to ${bondStateName(newBondState)}($newBondState)"
        )
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.BOND_STATE_CHANGED.logName,
                EventType.CENTRAL_EVENT,
                device.address ?: "",
                "",
                "",
                true,
                JSONObject().putJsonKey(JSONKey.MAC_ADDRESS, device.address ?: "")
                    .putJsonKey(JSONKey.PREV_STATE, Device.BondState.fromBluetoothState(previousBondState).logName)
                    .putJsonKey(JSONKey.NEW_STATE, Device.BondState.fromBluetoothState(newBondState).logName)
            )
        )
        broadcastBondStateChange(device, previousBondState, newBondState)
    }

    /**
     * Names are for the debug line only. Values outside the three platform constants, such as the
     * -1 default from bondReceiver, print as UNKNOWN.
     */
    private fun bondStateName(bondState: Int): String {
        return when (bondState) {
            BluetoothDevice.BOND_NONE -> "BOND_NONE"
            BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
            BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
            else -> "UNKNOWN"
        }
    }

    interface StateListener {
        fun onStateChanged(adapter: BluetoothLeAdapter, previousState: BluetoothLeAdapter.State, newState: BluetoothLeAdapter.State)
    }

    /**
     * onDeviceFound can fire repeatedly for one device: once per advertisement with its RSSI, and
     * once per poll with RSSI 0.
     */
    interface LeScanCallback {
        fun onDeviceFound(device: Device, rssi: Int)

        fun onStartScanFailed(scanError: ScanError)
    }

    /**
     * Event names for SdkLogEntry; logName is the lowercase constant name.
     */
    enum class CentralEventName {
        START_SCAN,
        START_SCAN_FAILED,
        STOP_SCAN,
        DEVICE_RETRIEVED,
        DEVICE_FOUND,
        GET_GATT_CONNECTED_DEVICES,
        GET_HID_CONNECTED_DEVICES,
        BOND_STATE_CHANGED,
        BLUETOOTH_STATE_CHANGED;

        /**
         * Locale.US keeps the lowercase conversion independent of the device locale.
         */
        internal val logName = name.toLowerCase(Locale.US)
    }

    /**
     * Maps the platform's four adapter states; fromId turns any other id into DISABLED.
     */
    enum class State(internal val id: Int) {
        DISABLED(BluetoothAdapter.STATE_OFF),
        ENABLING(BluetoothAdapter.STATE_TURNING_ON),
        ENABLED(BluetoothAdapter.STATE_ON),
        DISABLING(BluetoothAdapter.STATE_TURNING_OFF);

        internal val logName: String = name.toLowerCase(Locale.US)

        companion object {
            fun fromId(id: Int): State =
                values().find { it.id == id } ?: DISABLED
        }
    }

    /**
     * Bluetooth advertising data type codes for the flags and the six service-UUID lists; findById
     * returns null for any other code.
     */
    enum class AdvertisingDataType(internal val id: Byte) {
        FLAG(0x01),
        INCOMPLETE_16_BIT_SERVICE_CLASS_UUID(0x02),
        COMPLETE_16_BIT_SERVICE_CLASS_UUID(0x03),
        INCOMPLETE_32_BIT_SERVICE_CLASS_UUID(0x04),
        COMPLETE_32_BIT_SERVICE_CLASS_UUID(0x05),
        INCOMPLETE_128_BIT_SERVICE_CLASS_UUID(0x06),
        COMPLETE_128_BIT_SERVICE_CLASS_UUID(0x07);

        companion object {
            fun findById(targetId: Byte): AdvertisingDataType? {
                return values().find { it.id == targetId }
            }
        }
    }
}
