/*
 * Runs one shared Bluetooth LE scan for any number of registered scan callbacks, follows adapter
 * and bond state through broadcast receivers, and hands found devices to the callbacks whose
 * filter matches. Devices come from two sources: advertisements that carry the service UUID and a
 * valid serial number, and GATT or HID peripherals that are already connected. The connected ones
 * are polled every 5 seconds on the main handler. initialize registers the receivers and starts
 * the GATT server. The first registered callback starts the platform scan and the polling task,
 * and removing the last one stops both and saves the MAC-to-serial map. Bluetooth leaving the
 * ENABLED state stops every scan and the GATT server, and returning to ENABLED restarts the
 * server; each state and bond change is logged and rebroadcast as an app intent.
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
import com.solrerio.blesdk.adapter.filter.DeviceScanFilter
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.DeviceImplementation
import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.DeviceType
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.MakeDeviceReadyPhase
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.gattserver.GattServer
import com.solrerio.blesdk.gattserver.service.CurrentTimeService
import com.solrerio.blesdk.hid.HIDProfile
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.AppContextHolder
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.BroadcastHelper
import com.solrerio.blesdk.obfuscated.FeatureFlags
import com.solrerio.blesdk.obfuscated.HandlerHolder
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.PermissionHelper
import com.solrerio.blesdk.obfuscated.PhaseSupportChecker
import com.solrerio.blesdk.obfuscated.Promise
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.hexEncode
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.obfuscated.split
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.obfuscated.toUnsigned
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Hashtable
import java.util.Locale

/**
 * Process-wide singleton, so every field below is shared by all callers and by the broadcast and
 * scan callbacks, which may run on other threads.
 */
internal object BluetoothLeAdapter {

    /**
     * Handler the polling runnable re-posts itself on, and from which stopGetConnectedDevicesTask
     * removes it.
     */
    @JvmStatic
    private val mainHandler = HandlerHolder.instance.getHandler()
    /**
     * Null on hardware without Bluetooth; getBluetoothState then reports DISABLED, and
     * startBleScan reports UNKNOWN_ERROR to every callback.
     */
    @JvmStatic
    private val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Insertion-ordered map from each scan callback to its filter, guarded by synchronizing on the
     * map itself. Size going from 0 to 1 starts the shared scan and size going to 0 stops it;
     * registering the same callback again only replaces its filter.
     */
    @JvmStatic
    private val activeScanCallbacks = linkedMapOf<LeScanCallback, DeviceScanFilter>()
    /**
     * Current polling runnable, set while at least one scan is active and null otherwise.
     */
    @JvmStatic
    private var connectedDevicesTask: GetConnectedDevicesRunnable? = null
    /**
     * In-flight makeDeviceReady promises keyed by MAC address, so a connected but uncached device
     * is queried only once until its promise settles. It is a Hashtable because poll callbacks and
     * promise handlers touch it.
     */
    @JvmStatic
    private val deviceInFetchingInformation = Hashtable<String, Promise<DeviceInformation, Phase.Result>>()

    /**
     * Created lazily on the first startGattServer call and reused afterwards; stopGattServer stops
     * it but keeps the instance.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    private var gattServer: GattServer? = null

    /**
     * Notified last in handleStateChanged, after the app broadcast and after scans and the GATT
     * server have been stopped or started.
     */
    @JvmStatic
    var stateListener: StateChangeListener? = null

    /**
     * When true, isSupportedDevice also accepts devices whose type resolved to UNKNOWN, both for
     * scanning and for retrieveDevice.
     */
    @JvmStatic
    var deviceTypeFilterDisabled = false

    @JvmStatic
    private val stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) {
                return
            }
            // An intent with no action is ignored. Missing state extras default to ERROR, which
            // State.fromId maps to DISABLED.
            when (intent.action ?: return) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val previousState =
                        State.fromId(intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.ERROR))
                    val newState = State.fromId(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR))
                    handleStateChanged(previousState, newState)
                }
            }
        }
    }


    /**
     * Bond state extras default to -1 when absent; that value is passed through unchanged and is
     * logged as UNKNOWN by toBondStateName.
     */
    @JvmStatic
    private val bondStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) {
                return
            }
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            val previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1)
            val newBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
            if (device != null) {
                handleBondStateChanged(device, previousBondState, newBondState)
            }
        }
    }

    /**
     * Scan failures caused by permissions, location or Bluetooth state are reported through
     * leScanCallback.onStartScanFailed instead of being thrown, and the callback is not registered
     * in those cases. The only throw comes from a missing application context.
     */
    @JvmStatic
    @Throws(IllegalStateException::class)
    internal fun startScan(deviceScanFilter: DeviceScanFilter, leScanCallback: LeScanCallback) {
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.START_SCAN.logName,
                EventType.CENTRAL_EVENT,
                "",
                "",
                "",
                true,
                JSONObject().apply {
                    put(JSONKey.SCAN_FILTER, deviceScanFilter.toJSONObject())
                    put(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().hexEncode())
                }
            )
        )
        // A null context means the SDK was not initialised with an application context, which the
        // failure message below spells out.
        val context = AppContextHolder.instance.getContext()
        //startScan
        if (context != null) {
            // From Android 6 on, LE scan results need location permission and location services
            // turned on, so permission is checked first and then the location service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasLocationPermission(context)) {
                notifyStartScanFailed(leScanCallback, ScanError(ScanErrorCode.LOCATION_PERMISSION_NOT_GRANTED))
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isLocationEnabled(context)) {
                notifyStartScanFailed(leScanCallback, ScanError(ScanErrorCode.LOCATION_SERVICE_NOT_ENABLED))
                return
            }
            // Bluetooth state is checked only inside internalStartScan, after the location checks.
            internalStartScan(leScanCallback, deviceScanFilter)
        } else {
            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.START_SCAN_FAILED.logName, EventType.CENTRAL_EVENT, "", "", "", false,
                    JSONObject().apply {
                        put(JSONKey.SCAN_FILTER, deviceScanFilter.toJSONObject())
                        put(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().hexEncode())
                        put(JSONKey.ERROR_DETAIL, "SdkLogManager.init must be call with application context first.")
                    }
                )
            )
            Logger.instance.d(
                "BluetoothLeAdapter",
                "startScan invoked: deviceScanFilter: ${deviceScanFilter.toJSONString()}, leScanCallback: ${leScanCallback.hashCode()
                    .hexEncode()}\nFAILED - SdkLogManager.init must be call with application context first."
            )
            throw IllegalArgumentException("SdkLogManager.init must be call with application context first.")
        }
    }

    /**
     * The log entry is written even if the callback was never registered; internalStopScan handles
     * that case.
     */
    @JvmStatic
    internal fun stopScan(leScanCallback: LeScanCallback) {
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.STOP_SCAN.logName,
                EventType.CENTRAL_EVENT,
                "",
                "",
                "",
                true,
                JSONObject().apply {
                    put(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().hexEncode())
                }
            )
        )
        internalStopScan(leScanCallback)
    }

    /**
     * On Android 9 and later the single location-enabled flag is used. On older versions location
     * counts as on if either the GPS or the network provider is enabled, and a SecurityException
     * from a provider counts as off. A missing LocationManager yields false.
     */
    @JvmStatic
    internal fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return locationManager.isLocationEnabled
            } else {
                val gps = try {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (e: SecurityException) {
                    SdkLogger.logException(e)
                    false
                }
                val network = try {
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } catch (e: SecurityException) {
                    SdkLogger.logException(e)
                    false
                }
                return gps || network
            }
        }
        return false
    }

    /**
     * Used to drop devices whose serial number maps to no known device type, unless
     * deviceTypeFilterDisabled is set.
     */
    @JvmStatic
    internal fun isSupportedDevice(device: DeviceImplementation) =
        deviceTypeFilterDisabled || device.deviceInformation.deviceType != DeviceType.UNKNOWN

    @JvmStatic
    internal fun getBluetoothState(): State {
        // No adapter is treated as Bluetooth off, so callers need no separate null check.
        return if (defaultAdapter == null) {
            State.DISABLED
        } else {
            State.fromId(defaultAdapter.state)
        }
    }

    /**
     * Registers both receivers on the given context, then starts the GATT server, which also
     * publishes the current time service.
     */
    @JvmStatic
    internal fun initialize(context: Context) {
        registerStateReceiver(context)
        registerBondStateReceiver(context)
        startGattServer(context)
    }

    /**
     * Resolves a device by serial number and prefers the MAC address cached for that serial over
     * the passed one. It throws if the SDK was never initialised or the serial is invalid. It
     * returns null when the serial's type is UNKNOWN, when neither address yields a remote device,
     * or when the result is unsupported. Example: a valid serial with a known type and no cached
     * MAC falls back to macAddress, and isCached stays false.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    internal fun retrieveDevice(serialNumber: String, macAddress: String): Device? {
        Logger.instance.d("BluetoothLeAdapter", "retrieveDevice invoked: serial number=$serialNumber, macAddress=$macAddress")
        var isCached = false
        val trackedEventData = JSONObject().apply {
            put(JSONKey.SERIAL_NUMBER, serialNumber)
            put(JSONKey.MAC_ADDRESS, macAddress)
        }
        // Feature flags stand in for SDK initialisation here; without them the call throws before
        // any lookup.
        if (!FeatureFlags.isInitialized()) {
            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.DEVICE_RETRIEVED.logName,
                    EventType.CENTRAL_EVENT,
                    "",
                    "",
                    "",
                    false,
                    trackedEventData.apply {
                        put(
                            JSONKey.ERROR_DETAIL,
                            "SdkLogManager.init must be call with application context first."
                        )
                    }
                )
            )
            Logger.instance.d(
                "BluetoothLeAdapter",
                "retrieveDevice: FAILED - SdkLogManager.init must be call with application context first."
            )
            throw IllegalArgumentException("SdkLogManager.init must be call with application context first.")
        }
        if (DeviceInformation.isSerialNumberValid(serialNumber)) {
            var device: DeviceImplementation? = null
            // An unknown device type skips both address lookups, so device stays null and a failed
            // DEVICE_RETRIEVED entry is logged with no exception.
            if (DeviceType.fromSerialNumber(serialNumber) != DeviceType.UNKNOWN) {
                val cachedMacAddress = DeviceImplementation.Factory.getMacAddressBySerialNumber(serialNumber)
                Logger.instance.d("BluetoothLeAdapter", "retrieveDevice: cached MAC address=$cachedMacAddress")
                // checkBluetoothAddress requires the upper-case colon-separated form, so a cached
                // value in any other form falls through to the passed address.
                if (BluetoothAdapter.checkBluetoothAddress(cachedMacAddress)) {
                    val bluetoothDevice = defaultAdapter?.getRemoteDevice(cachedMacAddress)
                    if (bluetoothDevice != null) {
                        device = DeviceImplementation.Factory.getDevice(bluetoothDevice, serialNumber)
                        isCached = true
                    }
                }
                // Reached when there is no usable cached MAC or the adapter is missing; the passed
                // MAC is then validated the same way.
                if (device == null) {
                    Logger.instance.d(
                        "BluetoothLeAdapter",
                        "retrieveDevice: Fail to retrieve device from cached MAC Address, switch to use passed MAC Address."
                    )
                    if (BluetoothAdapter.checkBluetoothAddress(macAddress)) {
                        val bluetoothDevice = defaultAdapter?.getRemoteDevice(macAddress)
                        if (bluetoothDevice != null) {
                            device = DeviceImplementation.Factory.getDevice(bluetoothDevice, serialNumber)
                        }
                    } else {
                        Logger.instance.d("BluetoothLeAdapter", "retrieveDevice: invalid passed macAddress($macAddress).")
                    }
                }
            }
            // Even when a device object was built, an unsupported type is turned into null so
            // callers never receive it.
            if (device != null && !isSupportedDevice(device)) {
                Logger.instance.d(
                    "BluetoothLeAdapter",
                    "retrieveDevice: retrieve an unsupported device: ${implementationToJson(device)}, will return null."
                )
                device = null
            }

            // trackedEventData is shared with the earlier branches, so the cache flag and the
            // device JSON are added to the same object before logging.
            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.DEVICE_RETRIEVED.logName,
                    EventType.CENTRAL_EVENT,
                    "",
                    "",
                    "",
                    device != null,
                    trackedEventData.apply {
                        put(JSONKey.IS_CACHED, isCached)
                        put(JSONKey.DEVICE, if (device != null) implementationToJson(device) else JSONObject.NULL)
                    }
                )
            )
            Logger.instance.d(
                "BluetoothLeAdapter",
                "retrieveDevice return: ${if (device != null) implementationToJson(device) else "null"}"
            )
            return device
        } else {
            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.DEVICE_RETRIEVED.logName,
                    EventType.CENTRAL_EVENT,
                    "",
                    "",
                    "",
                    false,
                    trackedEventData.apply {
                        put(JSONKey.ERROR_DETAIL, "Invalid serial number.")
                    }
                )
            )
            Logger.instance.d("BluetoothLeAdapter", "retrieveDevice: FAILED - Invalid Serial Number($serialNumber).")
            throw IllegalArgumentException("serialNumber($serialNumber) is invalid.")
        }
    }

    /**
     * Either coarse or fine location is enough; each permission is checked on its own.
     */
    @JvmStatic
    internal fun hasLocationPermission(context: Context): Boolean {
        return PermissionHelper.hasPermissions(context, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)) ||
                PermissionHelper.hasPermissions(context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @JvmStatic
    internal fun getHidConnectedDevices(): List<BluetoothDevice> {
        return HIDProfile.instance.getConnectedDevices()
    }

    /**
     * Returns an empty list when there is no application context or no BluetoothManager, so the
     * polling task can treat that like "nothing connected".
     */
    @JvmStatic
    internal fun getGattConnectedDevices(): List<BluetoothDevice> {
        val connectedDevices = mutableListOf<BluetoothDevice>()
        val bluetoothManager = AppContextHolder.instance.getContext()
            ?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val list = bluetoothManager?.getConnectedDevices(BluetoothProfile.GATT)
        if (list != null) {
            connectedDevices.addAll(list)
        }
        return connectedDevices
    }

    /**
     * A null input gives an empty string, and advertising data with no serial structure also gives
     * an empty string, because extractSerialNumber returns an empty array.
     */
    @JvmStatic
    internal fun bytesToSerialNumber(bytes: ByteArray?) =
        extractSerialNumber(bytes ?: return "").toString(Charsets.UTF_8)

    /**
     * Compact device summary shared by log entries and debug messages.
     */
    @JvmStatic
    internal fun implementationToJson(device: DeviceImplementation): JSONObject =
        JSONObject().apply {
            put(JSONKey.SERIAL_NUMBER, device.deviceInformation.serialNumber)
            put(JSONKey.STATE, device.state.logName)
            put(JSONKey.MAC_ADDRESS, device.deviceInformation.macAddress)
            put(JSONKey.CURRENT_BOND_STATE, device.bondState.logName)
        }

    /////////////////////////////////////////////////
    //Internal APIs

    @JvmStatic
    private fun extractSerialNumber(data: ByteArray): ByteArray {
        // Walks advertising data structures, each a length byte followed by that many bytes, the
        // first of which is the type. It returns the 10 bytes that follow a manufacturer-specific
        // type byte and its 2-byte company id. Example: [0x0D, 0xFF, c1, c2, s0..s9] has length 13
        // and type at i=1, so sIndex=4 and bytes 4 to 13 are returned.
        var i = 0
        while (i < data.size) {
            // The length counts the type byte plus the payload but not the length byte itself.
            val length = data[i++].toUnsigned().toInt()
            if (length == 0) {
                break
            }
            // A length byte at the very end has no type byte after it, so parsing stops with no
            // match.
            if (i >= data.size) {
                break
            }
            val type = data[i]
            if (type == 0.toByte()) {
                // If the type byte is 0, then we've reached the end of the advertising data
                break
            }

            // Manufacturer specific data: type byte, 2-byte company id, then the 10-byte serial number
            if (type == 0xff.toByte() && length >= 13) {
                val sIndex = i + 1 + 2
                // A manufacturer structure that claims 13 or more bytes but is cut off stops the
                // walk, and the empty array is returned.
                if (sIndex + 10 > data.size) {
                    break
                }
                return data.copyOfRange(sIndex, sIndex + 10)
            }

            // i points at the type byte and the length includes it, so adding length lands on the
            // next length byte. Example: [0x02, 0x01, 0x06, ...] reads length 2 with i=1, then i
            // becomes 3.
            i += (length + 1) - 1
        }
        return byteArrayOf()
    }

    /**
     * Compares hex strings, so BleConstants.instance.serviceUuid must be in the same byte-reversed
     * hex form that parseAdvertisingData produces. A match in either the incomplete or the
     * complete 128-bit list is enough.
     */
    @JvmStatic
    private fun containsServiceUuid128(data: ByteArray): Boolean {
        val adData = parseAdvertisingData(data)
        return adData[AdvertisingDataType.INCOMPLETE_128_BIT_SERVICE_CLASS_UUID]
            ?.contains(BleConstants.instance.serviceUuid) == true ||
                adData[AdvertisingDataType.COMPLETE_128_BIT_SERVICE_CLASS_UUID]
                    ?.contains(BleConstants.instance.serviceUuid) == true
    }

    /**
     * Collects only the service UUID lists, keyed by AD type, and skips every other type. Each
     * UUID is byte-reversed before hex encoding, because UUIDs are sent little-endian over the
     * air. Example: [0x03, 0x03, 0x0D, 0x18] gives COMPLETE_16 a single entry, the hex of 0x18
     * then 0x0D.
     */
    @JvmStatic
    internal fun parseAdvertisingData(advertisingData: ByteArray): HashMap<AdvertisingDataType, Array<String>> {
        val data = HashMap<AdvertisingDataType, Array<String>>()
        var i = 0
        while (i < advertisingData.size) {
            val length = advertisingData[i++].toUnsigned().toInt()
            if (length == 0) {
                break
            }
            // A length byte with no type byte behind it ends parsing, and the lists gathered so
            // far are returned.
            if (i + 1 > advertisingData.size) {
                return data
            }
            // Unknown type ids give null, which sets the chunk size to 0 and skips the structure.
            val type = AdvertisingDataType.fromId(advertisingData[i])
            val addAdjustmentCount = when (type) {
                AdvertisingDataType.INCOMPLETE_16_BIT_SERVICE_CLASS_UUID,
                AdvertisingDataType.COMPLETE_16_BIT_SERVICE_CLASS_UUID -> 2
                AdvertisingDataType.INCOMPLETE_32_BIT_SERVICE_CLASS_UUID,
                AdvertisingDataType.COMPLETE_32_BIT_SERVICE_CLASS_UUID -> 4
                AdvertisingDataType.INCOMPLETE_128_BIT_SERVICE_CLASS_UUID,
                AdvertisingDataType.COMPLETE_128_BIT_SERVICE_CLASS_UUID -> 16
                else -> 0
            }
            if (type != null && addAdjustmentCount > 0) {
                // A UUID structure that runs past the end of the buffer returns the partial map
                // instead of reading out of range.
                if (i + length > advertisingData.size) {
                    return data
                }
                // Starts at i + 1 to skip the type byte and takes length - 1 payload bytes. If the
                // payload is not a whole multiple of the chunk size, the result depends on how
                // split handles the remainder.
                val uuidRange = advertisingData.copyOfRange(i + 1, i + length)
                val existingList: MutableList<String> = mutableListOf()
                // Repeated structures of the same type are appended to the earlier list rather
                // than replacing it.
                data[type]?.also {
                    existingList.addAll(it)
                }
                existingList.addAll(
                    uuidRange
                        .split(addAdjustmentCount)
                        .map { it.reversedArray().toHexString() }
                )
                data[type] = existingList.toTypedArray()
            }
            // Same step as in extractSerialNumber: i sits on the type byte, and length covers the
            // type byte and the payload.
            i += length
        }
        return data
    }

    /**
     * The first poll runs at once on the calling thread; later polls run on the main handler,
     * because run posts itself again.
     */
    @JvmStatic
    private fun startGetConnectedDevicesTask() {
        connectedDevicesTask = GetConnectedDevicesRunnable()
        connectedDevicesTask?.run()
    }

    /**
     * Sets the cancel flag and removes any queued repost, then rejects every in-flight fetch with
     * INTERRUPTED. It iterates over a copied array because failure handlers remove entries from
     * the map.
     */
    @JvmStatic
    private fun stopGetConnectedDevicesTask() {
        connectedDevicesTask?.cancel()
        connectedDevicesTask?.also { mainHandler.removeCallbacks(it) }
        connectedDevicesTask = null
        deviceInFetchingInformation.values.toTypedArray().forEach {
            it.reject(Phase.Result(resultCode = Phase.Result.ResultCode.INTERRUPTED))
        }
    }

    @JvmStatic
    private fun notifyMatchingScanCallbacks(device: DeviceImplementation, rssi: Int) {
        // Callbacks run outside the lock on a snapshot, so a callback may call startScan or
        // stopScan without a ConcurrentModificationException.
        synchronized(activeScanCallbacks) { activeScanCallbacks.entries.toList() }
            .forEach {
                if (it.value.matches(device)) {
                    notifyDeviceFound(it.key, device, rssi)
                }
            }
    }

    /**
     * Reports with rssi 0 because devices found through the connected-device poll carry no
     * advertisement signal reading.
     */
    @JvmStatic
    private fun reportIfSupported(device: DeviceImplementation) {
        if (isSupportedDevice(device)) {
            notifyMatchingScanCallbacks(device, 0)
        }
    }

    @JvmStatic
    private fun notifyAllScanFailed(err: ScanError) {
        // Callbacks stay registered; only the failure is reported.
        synchronized(activeScanCallbacks) { activeScanCallbacks.keys.toList() }
            .forEach {
                notifyStartScanFailed(it, err)
            }
    }

    /**
     * The platform scan runs with no filters in low-latency mode; all filtering happens in
     * onScanResult and in each callback's DeviceScanFilter.
     */
    @JvmStatic
    private fun startBleScan(
        filters: List<ScanFilter> = ArrayList(),
        settings: ScanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
    ) {
        val bluetoothLeScanner = defaultAdapter?.bluetoothLeScanner
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.startScan(filters, settings, scanCallback)
        } else {
            notifyAllScanFailed(ScanError(ScanErrorCode.UNKNOWN_ERROR))
        }
    }

    @JvmStatic
    private fun stopBleScan() {
        // A missing adapter or scanner makes this a no-op.
        defaultAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    /**
     * The instance is made once, but a CurrentTimeService is added and start is called on every
     * call: from initialize and again on each ENABLED transition.
     */
    @JvmStatic
    private fun startGattServer(context: Context) {
        if (gattServer == null) {
            gattServer = GattServer(context)
        }
        gattServer?.also {
            it.addService(CurrentTimeService(it.getServiceHost()))
            it.start()
        }
    }

    @JvmStatic
    private fun stopGattServer() {
        gattServer?.stop()
    }

    @JvmStatic
    private fun stopAllScans() {
        // A copied array is needed because internalStopScan removes entries. The final removal
        // stops the platform scan and the polling task and saves the MAC-serial map.
        synchronized(activeScanCallbacks) { activeScanCallbacks.keys.toTypedArray() }
            .forEach { internalStopScan(it) }
    }

    @JvmStatic
    private fun registerStateReceiver(context: Context) {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registered on whatever context initialize receives; nothing in this object unregisters
        // it.
        context.registerReceiver(stateReceiver, filter)
    }

    @JvmStatic
    private fun registerBondStateReceiver(context: Context) {
        val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        context.registerReceiver(bondStateReceiver, filter)
    }

    /**
     * The single platform callback shared by all registered scan callbacks.
     */
    @JvmStatic
    private val scanCallback = object : ScanCallback() {

        override fun onScanFailed(errorCode: Int) {
            // The keys are captured before stopAllScans empties the map, so every callback
            // registered when the scan failed receives the mapped error code.
            val failedCallbacks = synchronized(activeScanCallbacks) { activeScanCallbacks.keys.toList() }
            stopAllScans()
            failedCallbacks.forEach { notifyStartScanFailed(it, ScanError(ScanErrorCode.fromId(errorCode))) }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // A result is reported only if it has a scan record, advertises the 128-bit service
            // UUID, has a device, carries a valid serial number and resolves to a supported
            // device; otherwise it is dropped silently.
            result?.scanRecord?.bytes?.also { data ->
                if (containsServiceUuid128(data)) {
                    val device = result.device
                    val serialNumber = bytesToSerialNumber(data)
                    if (device != null && DeviceInformation.isSerialNumberValid(serialNumber)) {
                        val mDevice = DeviceImplementation.Factory.getDevice(device, serialNumber)
                        if (isSupportedDevice(mDevice)) {
                            notifyMatchingScanCallbacks(mDevice, result.rssi)
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    private fun internalStartScan(leScanCallback: LeScanCallback, deviceScanFilter: DeviceScanFilter) {
        Logger.instance.d(
            "BluetoothLeAdapter",
            "internalStartScan invoked: deviceScanFilter: ${deviceScanFilter.toJSONString()}, leScanCallback: ${leScanCallback.hashCode()
                .hexEncode()}"
        )
        // With Bluetooth not ENABLED the callback is failed and not added, so a later state change
        // will not revive it.
        if (getBluetoothState() != State.ENABLED) {
            notifyStartScanFailed(leScanCallback, ScanError(ScanErrorCode.BLUETOOTH_OFF))
            return
        }

        var startScanAndGetConnectedDevice = false
        // Registration and the size check share one lock, so only the caller that moves the map
        // from 0 to 1 entries starts the scan and the poll.
        synchronized(activeScanCallbacks) {
            activeScanCallbacks[leScanCallback] = deviceScanFilter
            startScanAndGetConnectedDevice = activeScanCallbacks.size == 1
        }

        if (startScanAndGetConnectedDevice) {
            startBleScan()
            startGetConnectedDevicesTask()
        }
    }

    @JvmStatic
    private fun internalStopScan(leScanCallback: LeScanCallback) {
        Logger.instance.d(
            "BluetoothLeAdapter",
            "internalStopScan invoked: leScanCallback: ${leScanCallback.hashCode().hexEncode()}"
        )
        // The stop runs whenever the map is empty after removal, including when the removed
        // callback was never registered.
        var stopScanAndConnectedDevice = false
        synchronized(activeScanCallbacks) {
            activeScanCallbacks.remove(leScanCallback)
            stopScanAndConnectedDevice = activeScanCallbacks.size == 0
        }
        if (stopScanAndConnectedDevice) {
            stopGetConnectedDevicesTask()
            stopBleScan()
            // Persisted after polling stops, so serials learned from advertisements and connected
            // devices are kept.
            DeviceImplementation.Factory.saveMacSerialMap()
        }
    }

    @JvmStatic
    private fun notifyStartScanFailed(leScanCallback: LeScanCallback, err: ScanError) {
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.START_SCAN_FAILED.logName, EventType.CENTRAL_EVENT, "", "", "", false,
                JSONObject().apply {
                    put(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().toString())
                    put(JSONKey.SCAN_ERROR, err.toJSONObject())
                }
            )
        )
        Logger.instance.d(
            "BluetoothLeAdapter",
            "startScan FAILED: leScanCallback: ${leScanCallback.hashCode().hexEncode()}, \n$err."
        )
        leScanCallback.onStartScanFailed(err)
    }

    /**
     * Logs the change with bond states mapped through Device.BondState, then rebroadcasts it to
     * the app with the raw integer states.
     */
    @JvmStatic
    private fun handleBondStateChanged(device: BluetoothDevice, previousBondState: Int, newBondState: Int) {
        Logger.instance.d(
            "BluetoothLeAdapter",
            "Bond state changed: ${device.address} ${previousBondState.toBondStateName()}($previousBondState) to ${newBondState.toBondStateName()}($newBondState)"
        )
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.BOND_STATE_CHANGED.logName,
                EventType.CENTRAL_EVENT, device.address ?: "", "", "", true,
                JSONObject().apply {
                    put(JSONKey.MAC_ADDRESS, device.address ?: "")
                    put(JSONKey.PREV_STATE, Device.BondState.fromId(previousBondState).logName)
                    put(JSONKey.NEW_STATE, Device.BondState.fromId(newBondState).logName)
                }
            )
        )
        //broadcast to app
        broadcastBondStateChanged(device, previousBondState, newBondState)
    }

    @JvmStatic
    private fun Int.toBondStateName(): String {
        return when (this) {
            BluetoothDevice.BOND_NONE -> "BOND_NONE"
            BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
            BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
            else -> "UNKNOWN"
        }
    }

    @JvmStatic
    private fun broadcastBondStateChanged(device: BluetoothDevice, previousBondState: Int, newBondState: Int) {
        // Extras carry the BluetoothDevice parcelable and the raw platform bond state integers.
        val intent = Intent().apply {
            action = "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.BOND_STATE_CHANGED"
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.BLUETOOTH_DEVICE", device)
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.PREVIOUS_BOND_STATE", previousBondState)
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.NEW_BOND_STATE", newBondState)
        }
        BroadcastHelper.instance.send(intent)
    }

    /**
     * Order: log, broadcast to the app, stop or start scans and the GATT server, then the
     * listener. When the listener runs, scans already reflect the new state.
     */
    @JvmStatic
    private fun handleStateChanged(previousState: State, newState: State) {
        Logger.instance.d("BluetoothLeAdapter", "Bluetooth state changed $previousState - $newState")
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.BLUETOOTH_STATE_CHANGED.logName,
                EventType.SYSTEM_EVENT,
                "",
                "",
                "",
                true,
                JSONObject().apply {
                    put(JSONKey.PREV_STATE, previousState.logName)
                    put(JSONKey.NEW_STATE, newState.logName)
                }
            )
        )
        broadcastStateChanged(previousState, newState)
        // ENABLING also stops scans and the server. Only a transition to ENABLED starts the
        // server, and only when an application context exists.
        when (newState) {
            BluetoothLeAdapter.State.ENABLED -> {
                AppContextHolder.instance.getContext()?.also {
                    startGattServer(it)
                }
            }
            BluetoothLeAdapter.State.ENABLING,
            BluetoothLeAdapter.State.DISABLING,
            BluetoothLeAdapter.State.DISABLED -> {
                stopAllScans()
                stopGattServer()
                // The size is read without the lock and is expected to be 0 after stopAllScans.
                Logger.instance.d("BluetoothLeAdapter", "Stop all done: ${activeScanCallbacks.size}")
            }
        }
        stateListener?.onBluetoothStateChanged(this, previousState, newState)
    }

    @JvmStatic
    private fun broadcastStateChanged(previousState: State, newState: State) {
        val intent = Intent().apply {
            action = "com.solrerio.blesdk.adapter.BluetoothLeAdapter.action.STATE_CHANGED"
            // State values are put as Serializable enum extras, not their integer ids.
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.PREVIOUS_STATE", previousState)
            putExtra("com.solrerio.blesdk.adapter.BluetoothLeAdapter.extra.NEW_STATE", newState)
        }
        BroadcastHelper.instance.send(intent)
    }

    /**
     * Logs the hit and then calls the callback on the thread that produced it: the scan callback
     * thread or the polling thread.
     */
    @JvmStatic
    private fun notifyDeviceFound(leScanCallback: LeScanCallback, device: DeviceImplementation, rssi: Int) {
        Logger.instance.d(
            "BluetoothLeAdapter",
            "return found device: MAC: ${device.deviceInformation.macAddress}, serial number: ${device.deviceInformation.serialNumber}, rssi: $rssi"
        )
        SdkLogger.log(
            SdkLogEntry(
                CentralEventName.DEVICE_FOUND.logName,
                EventType.CENTRAL_EVENT,
                "",
                "",
                "",
                true,
                JSONObject().apply {
                    put(JSONKey.SCAN_CALLBACK, leScanCallback.hashCode().hexEncode())
                    put(JSONKey.DEVICE, implementationToJson(device))
                    put(JSONKey.RSSI, rssi)
                }
            )
        )
        leScanCallback.onDeviceFound(device, rssi)
    }

    /////////////////////////////////////////////////
    //Interfaces
    interface LeScanCallback {

        /**
         * rssi is the advertisement signal strength, or 0 for a device reported by the
         * connected-device poll.
         */
        fun onDeviceFound(device: Device, rssi: Int)
        fun onStartScanFailed(error: ScanError)
    }

    interface StateChangeListener {
        /**
         * Receives this adapter object so one listener type can serve callers holding a reference
         * to the singleton.
         */
        fun onBluetoothStateChanged(adapter: BluetoothLeAdapter, previousState: State, newState: State)
    }

    /////////////////////////////////////////////////
    internal enum class CentralEventName {
        /**
         * Event names written to SdkLogger as logName.
         */
        START_SCAN, START_SCAN_FAILED, STOP_SCAN, DEVICE_RETRIEVED, DEVICE_FOUND,
        GET_GATT_CONNECTED_DEVICES, GET_HID_CONNECTED_DEVICES, BOND_STATE_CHANGED, BLUETOOTH_STATE_CHANGED;

        /**
         * Lower-cased with Locale.US so log names do not change with the device locale.
         */
        internal val logName = name.toLowerCase(Locale.US)
    }

    /**
     * AD type codes for the service UUID lists that parseAdvertisingData collects.
     * Manufacturer-specific data (0xFF) is not listed here; extractSerialNumber reads it directly.
     */
    internal enum class AdvertisingDataType(internal val id: Byte) {
        FLAG(0x01),
        INCOMPLETE_16_BIT_SERVICE_CLASS_UUID(0x02),
        COMPLETE_16_BIT_SERVICE_CLASS_UUID(0x03),
        INCOMPLETE_32_BIT_SERVICE_CLASS_UUID(0x04),
        COMPLETE_32_BIT_SERVICE_CLASS_UUID(0x05),
        INCOMPLETE_128_BIT_SERVICE_CLASS_UUID(0x06),
        COMPLETE_128_BIT_SERVICE_CLASS_UUID(0x07);

        companion object {
            /**
             * Returns null for any AD type not listed, which tells the parser to skip that
             * structure.
             */
            fun fromId(id: Byte) = values().firstOrNull { it.id == id }
        }
    }

    /**
     * Maps the platform adapter state constants onto SDK states.
     */
    enum class State(internal val id: Int) {
        DISABLED(BluetoothAdapter.STATE_OFF),
        ENABLING(BluetoothAdapter.STATE_TURNING_ON),
        ENABLED(BluetoothAdapter.STATE_ON),
        DISABLING(BluetoothAdapter.STATE_TURNING_OFF);

        internal val logName = name.toLowerCase(Locale.US)

        companion object {
            // Any unmapped id, including BluetoothAdapter.ERROR, falls back to DISABLED.
            fun fromId(id: Int) = values().firstOrNull { it.id == id } ?: DISABLED
        }
    }

    /////////////////////////////////////////////////
    internal class GetConnectedDevicesRunnable : Runnable {

        /**
         * Set only by cancel and checked only at the start of run.
         */
        private var cancelled = false

        /**
         * One poll: list GATT and HID connected devices, report cached ones right away, and start
         * a makeDeviceReady fetch for uncached ones to learn their serial. The poll then schedules
         * itself again after 5 seconds.
         */
        override fun run() {
            if (cancelled) {
                return
            }
            //Get connected devices
            Logger.instance.d("BluetoothLeAdapter", "getGattConnectedDevice.")
            val gattConnectedBluetoothDevices = getGattConnectedDevices()
            Logger.instance.d(
                "BluetoothLeAdapter",
                "gattConnectedBluetoothDevices: ${gattConnectedBluetoothDevices.joinToString { it.address }}"
            )
            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.GET_GATT_CONNECTED_DEVICES.logName,
                    EventType.CENTRAL_EVENT,
                    "",
                    "",
                    "",
                    true,
                    JSONObject().apply {
                        put(JSONKey.GATT_CONNECTED_DEVICES, toJsonArray(gattConnectedBluetoothDevices))
                    }
                )
            )
            val hidConnectedBluetoothDevices = getHidConnectedDevices()
            Logger.instance.d(
                "BluetoothLeAdapter",
                "hidConnectedBluetoothDevices: ${hidConnectedBluetoothDevices.joinToString { it.address }}"
            )
            SdkLogger.log(
                SdkLogEntry(
                    CentralEventName.GET_HID_CONNECTED_DEVICES.logName,
                    EventType.CENTRAL_EVENT,
                    "",
                    "",
                    "",
                    true,
                    JSONObject().apply {
                        put(JSONKey.HID_CONNECTED_DEVICES, toJsonArray(hidConnectedBluetoothDevices))
                    }
                )
            )
            //GATT and HID connected devices
            (gattConnectedBluetoothDevices + hidConnectedBluetoothDevices)
                .toList()
                .forEach { bluetoothDevice ->
                    //skip classic-only devices.
                    if (bluetoothDevice.type == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                        // Classic-only devices cannot be reached over LE, so they get neither a
                        // cache lookup nor a fetch.
                        return@forEach
                    }

                    //Cache
                    val cachedSerial = DeviceImplementation.Factory.getSerialNumberByMac(bluetoothDevice.address)
                    // A known serial lets the device be built and reported with no connection
                    // attempt.
                    if (cachedSerial != null) {
                        val device = DeviceImplementation.Factory.getDevice(bluetoothDevice, cachedSerial)
                        reportIfSupported(device)
                        return@forEach
                    }

                    //No in cache
                    if (deviceInFetchingInformation[bluetoothDevice.address] != null) {
                        // A fetch for this address is still running; it will report the device
                        // itself if it succeeds.
                        return@forEach
                    }
                    // Built without a serial number, since the serial is what makeDeviceReady is
                    // used to obtain.
                    val device = DeviceImplementation.Factory.getDevice(bluetoothDevice)
                    // Connection timeout of 30000 ms; the auto-connect value is whatever
                    // PhaseSupportChecker resolves from a requested true.
                    val option = hashMapOf<MakeDeviceReadyPhase.MakeDeviceReadyOption, Any>(
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT to PhaseSupportChecker.instance.resolveAutoConnect(true),
                            MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT to 30000L)

                    Logger.instance.d("BluetoothLeAdapter", "getGattConnectedDevice: makeDeviceReady to get Serial Number.")
                    val promise = device.makeDeviceReady(option)
                    // Stored before the handlers are attached, so the next poll sees the address
                    // as in flight even while the first poll is still running.
                    deviceInFetchingInformation[bluetoothDevice.address] = promise
                    promise
                        .onSuccess {
                            // Caches the serial before reporting, so later polls take the cached
                            // path instead of reconnecting.
                            DeviceImplementation.Factory.cacheSerialNumber(it.serialNumber, bluetoothDevice.address)
                            deviceInFetchingInformation.remove(bluetoothDevice.address)
                            reportIfSupported(device)
                        }
                        .onFailure {
                            // Dropping the entry lets the next poll try this device again,
                            // including after an INTERRUPTED rejection from
                            // stopGetConnectedDevicesTask.
                            deviceInFetchingInformation.remove(bluetoothDevice.address)
                        }

                }

            // Reschedules on the main handler; stopGetConnectedDevicesTask removes this pending
            // post and sets the cancel flag.
            mainHandler.postDelayed(this, 5000L)
        }

        //for logging
        fun toJsonArray(list: List<BluetoothDevice>): JSONArray {
            // Builds the JSON list used in the GET_GATT_CONNECTED_DEVICES and
            // GET_HID_CONNECTED_DEVICES entries; a missing name is written as JSON null.
            return JSONArray().apply {
                list.forEach { device ->
                    put(JSONObject().apply {
                        put(JSONKey.NAME, device.name ?: JSONObject.NULL)
                        put(JSONKey.MAC_ADDRESS, device.address)
                        // Puts the Peripheral.BondState value mapped from the platform bond state,
                        // not the raw integer.
                        put(JSONKey.CURRENT_BOND_STATE, Peripheral.BondState.fromId(device.bondState))
                    })
                }
            }
        }

        fun cancel() {
            // Makes the next run return at once, so it does not poll or post itself again.
            cancelled = true
        }
    }

}
