/*
 * Runs the device-pairing screen's logic, from scanning for nearby watches to linking one and
 * reporting the result. start() loads known devices and supported SKUs in the background,
 * registers the scan broadcast receiver and the link use case's receiver, reattaches any pending
 * link and starts scanning if permission is granted. ScanReceiver filters broadcast devices by
 * SKU, keeps a short RSSI history per serial and fills scannedDevices, while ScanTimeoutTask ends
 * the 15-second pre-scan. selectDevice stops scanning, syncs any active device first and then
 * calls startPairing, whose PairDeviceCallback moves the view through its steps and records
 * analytics. stop() must follow start() to drop pending timeouts and unregister both receivers.
 */
package com.solrerio.blesdk.obfuscated

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.ShineDevice
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.SKUModel
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.enums.SyncResponseCode
import com.portfolio.platform.helper.DeviceHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PairingPresenter(
    private val pairingView: PairingContract.PairingView,
    private val linkDeviceUseCase: LinkDeviceUseCase,
    private val deviceRepository: DeviceRepository,
    private val notificationsRepository: NotificationsRepository,
    private val getApp: GetApp,
    private val getAllContactGroups: GetAllContactGroupsUseCase,
    private val deviceSettingFactory: DeviceUseCaseRouter,
    private val notificationSettingsDatabase: NotificationSettingsDatabase,
    private val setNotificationUseCase: SetNotificationUseCase,
    private val sharePrefs: SharedPreferencesManager
) : PairingContract.PairingPresenter() {
    /**
     * Device chosen for linking, set by setPairingDevice or selectDevice; startPairing does
     * nothing beyond showing loading while it is null, and onPairingConfirmed throws if it is
     * null.
     */
    private var pairingDevice: ShineDevice? = null
    /**
     * Devices found in this scan, each paired with the name the repository returned for its
     * serial; entries are never removed while the presenter lives.
     */
    val scannedDevices: MutableList<Pair<ShineDevice, String>> = mutableListOf()
    /**
     * Last readings per serial, capped at five by recordRssi and averaged by getAverageRssi.
     */
    private val rssiHistory: HashMap<String, MutableList<Int>> = hashMapOf()
    private var isScanPaused = false
    /**
     * Devices the repository already holds; ScanReceiver neither adds nor updates a scanned device
     * whose serial matches one of these.
     */
    val nearbyDevices: ArrayList<Device> = arrayListOf()
    /**
     * SKUs used by ScanReceiver to drop unsupported devices; empty until start() has loaded them,
     * so early broadcasts may all be rejected.
     */
    val supportedSkus: ArrayList<SKUModel> = arrayListOf()

    /**
     * Analytics trace for one pairing attempt, created in startPairing and ended by
     * PairDeviceCallback on success or error.
     */
    var sessionTracker: AnalyticsSession? = null
        private set

    /**
     * False while the pre-scan runs; ScanTimeoutTask sets it true, after which ScanReceiver stops
     * refreshing RSSI of listed devices.
     */
    private var preScanComplete = false

    // Callback
    private val pairDeviceCallback = PairDeviceCallback()

    private val scanReceiver: ScanReceiver = ScanReceiver()

    private var skipOta = false // Flag to skip ota

    /**
     * Must be set true through setScanning before scanForDevices will do anything; selectDevice
     * clears it.
     */
    private var isScanning = false

    /**
     * Created in start(); scanForDevices dereferences it with !!, so it throws if called before
     * start() has reached that point.
     */
    private var handler: Handler? = null

    private var onboardingFlow = false

    private var backAllowed = false

    /**
     * Whether the pairing-failed popup is up; PairingActivity keeps it across recreation.
     */
    var isPairDeviceFailPopup = false
    override fun start() {
        coroutineScope.launch {
            nearbyDevices.clear()
            // Repository reads run on the default dispatcher, and the lists are cleared first so a
            // repeated start() does not duplicate entries.
            val rawDevices = withContext(defaultDispatcher) {
                deviceRepository.getAllDevice()
            }
            nearbyDevices.addAll(
                rawDevices
            )
            supportedSkus.clear()
            val skuList = withContext(defaultDispatcher) {
                deviceRepository.getSupportedSku()
            }
            supportedSkus.addAll(
                skuList
            )
            // Registered before the scan starts so found-device broadcasts reach ScanReceiver from
            // the first result.
            LocalBroadcastManager.getInstance(PortfolioApp.instance)
                .registerReceiver(
                    scanReceiver,
                    IntentFilter("SCAN_DEVICE_FOUND")
                )
            linkDeviceUseCase.registerBroadcastReceiver()
            handler = Handler(Looper.getMainLooper())
            // When a device was already set, the link use case is handed the same callback again
            // and LINK mode is dispatched, so an in-progress link keeps reporting here.
            pairingDevice?.apply {
                linkDeviceUseCase.onRetrieveLinkAction(this, pairDeviceCallback)
                CommandResultManager.dispatchModes(CommunicateMode.LINK)
            }
            // Casts the view to PairingFragment to get a context; any other view type throws
            // ClassCastException here.
            if (PermissionManager.instance.checkPermissionsForFeature(
                    (pairingView as PairingFragment).context,
                    "PAIR_DEVICE",
                    true
                )
            ) {
                scanForDevices()
            }
        }
    }

    override fun stop() {
        // Clearing all callbacks stops a pending ScanTimeoutTask from firing after the screen
        // stops.
        handler?.removeCallbacksAndMessages(null)
        stopScan()
        linkDeviceUseCase.unregisterBroadcastReceiver()
        LocalBroadcastManager.getInstance(PortfolioApp.instance)
            .unregisterReceiver(scanReceiver)
    }

    override fun setPairingDevice(pairingDevice: ShineDevice) {
        this.pairingDevice = pairingDevice
    }

    override fun setSkipOta(skipOta: Boolean) {
        this.skipOta = skipOta
    }

    override fun getPairingDevice(): ShineDevice? {
        return pairingDevice
    }

    override fun isSkipOta(): Boolean = skipOta

    override fun isOnboardingFlow(): Boolean = onboardingFlow

    override fun setOnboardingFlow(onboardingFlow: Boolean) {
        this.onboardingFlow = onboardingFlow
    }

    override fun setBackAllowed(backAllowed: Boolean) {
        this.backAllowed = backAllowed
    }
    /**
     * Returns without scanning if paused or not marked as scanning. With no results yet it shows
     * the default step, resets the pre-scan flag and schedules ScanTimeoutTask for 15000 ms;
     * otherwise it shows the RSSI-filtered list at once.
     */
    override fun scanForDevices() {
        if (isScanPaused) {
            return
        }
        if (!isScanning) {
            return
        }
        if (scannedDevices.isEmpty()) {
            pairingView.showDefaultStep()
            preScanComplete = false
            handler!!.postDelayed(ScanTimeoutTask(), 15000)
        } else {
            pairingView.showDeviceList(filterByRssi(scannedDevices))
        }
        startScan()
    }

    override fun setScanning(isScanning: Boolean) {
        this.isScanning = isScanning
    }

    /**
     * The trace is stored both here and in AnalyticsHelper under "setup_device_session" before
     * linking begins, so both callback paths can end and remove it; start() is called only after
     * the link request is issued.
     */
    override fun startPairing() {
        pairingView.showLoading()
        pairingDevice?.apply {
            FLogger.INSTANCE.local.d(TAG, "pairDevice - serial=$serial")
            val linkRequest = LinkDeviceUseCase.LinkRequest(serial, macAddress)
            val session = AnalyticsHelper.createTrace("setup_device_session")
            sessionTracker = session
            AnalyticsHelper.putTrace("setup_device_session", session)
            PortfolioApp.instance.changePendingLogKey(
                CommunicateMode.LINK,
                "",
                CommunicateMode.LINK,
                linkRequest.device
            )
            linkDeviceUseCase.executeUseCase(linkRequest, pairDeviceCallback)
            sessionTracker?.start()
        }
    }

    override fun cancelPairing() {
        pairingView.showLoading()
        linkDeviceUseCase.stealDeviceIfReady()
    }

    fun isSkipOtaEnabled(): Boolean = skipOta

    override fun showScanTimeout() {
        pairingView.openTroubleshooting()
    }

    override fun onStopWorkoutConfirmed(serial: String) {
        pairingView.showLoading()
        PortfolioApp.instance.confirmStopWorkout(serial, true)
    }

    override fun onStopWorkoutDeclined(serial: String) {
        pairingView.showLoading()
        PortfolioApp.instance.confirmStopWorkout(serial, false)
    }

    override fun onPairingConfirmed() {
        linkDeviceUseCase.sendLatestFWResponseToDevice()
        // Throws if pairingDevice is null, since the serial is read with !!.
        pairingView.showSyncStep(pairingDevice!!.serial, skipOta)
    }

    override fun onPairingExit(errorCode: Int) {
        pairingView.finish()
    }

    override fun attachView() {
        pairingView.setPresenter(this)
    }

    /**
     * Clearing isScanning stops later scanForDevices calls from restarting the scan. If an active
     * device serial exists it is synced first and startPairing runs only on sync success;
     * otherwise pairing starts directly.
     */
    override fun selectDevice(device: ShineDevice) {
        pairingView.showLoading()
        isScanning = false
        stopScan()
        pairingDevice = device
        val serial = PortfolioApp.instance.getActiveDeviceSerial()
        if (serial.isNotBlank()) {
            syncDevice(serial)
        } else {
            startPairing()
        }
    }

    fun scanFlowCompleted(): Boolean = preScanComplete

    fun setPreScanComplete(preScanComplete: Boolean) {
        this.preScanComplete = preScanComplete
    }

    /**
     * Hides loading and opens the next screen for the active device type
     */
    fun verifyDeviceType() {
        pairingView.hideLoading()
        // A DIANA serial leads to the explore-watch screen; any other result, including an unknown
        // serial, leads to the home screen.
        val deviceType =
            FossilDeviceSerialPatternUtil.getDeviceBySerial(PortfolioApp.instance.getActiveDeviceSerial())
        when (deviceType) {
            FossilDeviceSerialPatternUtil.DEVICE.DIANA -> {
                pairingView.openExploreWatch()
            }
            else -> {
                pairingView.openHomeScreen()
            }
        }
    }

    override fun isScanPaused(): Boolean = isScanPaused

    override fun setScanPaused(isScanPaused: Boolean) {
        this.isScanPaused = isScanPaused
    }

    /**
     * Any exception from the app's scan call is printed and swallowed, so callers carry on as if
     * scanning started.
     */
    override fun startScan() {
        try {
            PortfolioApp.instance.deviceStartScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exceptions are printed and swallowed, so stop() and selectDevice continue unregistering and
     * pairing even if stopping fails.
     */
    private fun stopScan() {
        try {
            PortfolioApp.instance.deviceStopScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun syncDevice(serial: String) {
        FLogger.INSTANCE.local.d(TAG, "syncDevice - serial=$serial")
        // Request type is 15 for a DIANA serial and 10 for any other.
        val requestType = if (FossilDeviceSerialPatternUtil.getDeviceBySerial(serial) == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
            15
        } else {
            10
        }
        val syncRequestValue =
            SyncRequest(
                requestType,
                serial,
                false
            )
        deviceSettingFactory.getSyncUseCase(serial).executeUseCase(
            syncRequestValue,
            object :
                UseCase.UseCaseCallback<SyncSuccess, SyncFailure> {
                override fun onError(errorValue: SyncFailure) {
                    FLogger.INSTANCE.local.d(
                        TAG,
                        "syncDevice fail - serial=$serial - errorCode=${errorValue.lastErrorCode}"
                    )
                    pairingView.hideLoading()
                    // Each sync failure code maps to one view action; a denied workout stop is
                    // only logged and leaves the screen as it is after hiding loading.
                    when (errorValue.lastErrorCode) {
                        SyncResponseCode.FAIL_DUE_TO_PENDING_WORKOUT -> {
                            pairingView.showPairingDialog(serial)
                        }
                        SyncResponseCode.FAIL_DUE_TO_LACK_PERMISSION -> {
                            // The use case's error codes are copied into an ArrayList and
                            // converted to permission codes, which are then passed as varargs to
                            // the permission request.
                            val permissionErrorCodes =
                                PermissionCodes.convertBLEPermissionErrorCode(
                                    ArrayList(errorValue.errorCodes)
                                )
                            pairingView.requestPermissions(*permissionErrorCodes.toTypedArray())
                        }
                        SyncResponseCode.FAIL_DUE_TO_SYNC_FAIL -> {
                            pairingView.showUpdateDialog(serial)
                        }
                        SyncResponseCode.FAIL_DUE_TO_USER_DENY_STOP_WORKOUT -> {
                            FLogger.INSTANCE.local.d(
                                TAG,
                                "User deny stopping workout"
                            )
                        }
                        else -> {
                            // Any other code is passed to the view by its enum ordinal.
                            pairingView.showDeviceConnectFail2(errorValue.lastErrorCode.ordinal, serial)
                        }
                    }
                }

                override fun onSuccess(responseValue: SyncSuccess) {
                    FLogger.INSTANCE.local.d(TAG, "syncDevice success - serial=$serial")
                    // A successful sync of the previously active device leads straight into
                    // linking the selected one.
                    startPairing()
                }
            }
        )
    }

    /**
     * Keeps devices whose RSSI is strictly above -150, so -149 stays and -150 is dropped; the
     * result is a new list, leaving the input unchanged.
     */
    fun filterByRssi(devices: List<Pair<ShineDevice, String>>): List<Pair<ShineDevice, String>> {
        return devices.filter { it.first.rssi > -150 }.toMutableList()
    }

    fun logEvent(event: String, values: Map<String, String>) {
        AnalyticsHelper.getOrCreateInstance().logEventWithParams(event, values)
    }

    /**
     * Both analytics keys are filled only when a SKU model matches the serial prefix; otherwise
     * the map is empty and callers skip their events. A matched model with a null sku or
     * deviceName throws on !!.
     */
    fun buildDeviceProperties(serial: String): HashMap<String, String> {
        val userProperties = hashMapOf<String, String>()
        val skuModel =
            deviceRepository.getSkuModelBySerialPrefix(
                DeviceHelper.getSerialPrefix(
                    serial
                )
            )
        skuModel?.let {
            userProperties["Style_Number"] = it.sku!!
            userProperties["Device_Name"] = it.deviceName!!
        }
        return userProperties
    }

    fun setUserProperties(properties: Map<String, String>) {
        AnalyticsHelper.getOrCreateInstance().setUserProperties(properties)
    }

    /**
     * The RSSI is replaced by the stored average before the device is listed; Int.MIN_VALUE means
     * no history, in which case the raw reading is kept.
     */
    fun addDevice(shineDevice: ShineDevice) {
        FLogger.INSTANCE.local.d(TAG, "addDevice serial=${shineDevice.serial}")
        var average = getAverageRssi(shineDevice.serial)
        if (average == Int.MIN_VALUE) {
            average = shineDevice.rssi
        }
        shineDevice.updateRssi(average)
        coroutineScope.launch {
            val deviceName = withContext(ioDispatcher) {
                deviceRepository.getDeviceNameBySerial(shineDevice.serial)
            }
            // The duplicate check runs after the name lookup returns, so an entry for the same
            // serial added in the meantime gets its RSSI updated instead of a second entry.
            val existed = scannedDevices.firstOrNull { it.first.serial == shineDevice.serial }
            if (existed == null) {
                scannedDevices.add(shineDevice to deviceName)
            } else {
                existed.first.updateRssi(shineDevice.rssi)
            }
            pairingView.updateDeviceList(filterByRssi(scannedDevices))
        }
    }

    /**
     * A first reading of 0 or -999999 is stored as 0, and once a history holds a 0 every later
     * reading for that serial is ignored. Otherwise readings are appended until five exist, then
     * the oldest is dropped: [-50,-52,-54,-56,-58] plus -60 becomes [-52,-54,-56,-58,-60].
     */
    fun recordRssi(serial: String, rssi: Int) {
        val checkRssi = if (rssi == 0 || rssi == -999999) {
            0
        } else {
            rssi
        }
        if (rssiHistory.containsKey(serial)) {
            val history = rssiHistory[serial]
            if (history == null || history.contains(0)) {
                return
            }
            if (history.size < 5) {
                history.add(rssi)
            } else {
                history.removeAt(0)
                history.add(rssi)
            }
        } else {
            val history = mutableListOf(checkRssi)
            rssiHistory[serial] = history
        }
    }

    /**
     * Sums as a double and truncates toward zero: [-60,-71] gives -131/2 = -65.5, returned as -65.
     * Int.MIN_VALUE signals that the serial has no history.
     */
    fun getAverageRssi(serial: String): Int {
        if (rssiHistory.containsKey(serial)) {
            var sum = 0.0
            val history = rssiHistory[serial]
            if (history != null) {
                for (rssi in history) {
                    sum += rssi
                }
                // Guards division by zero, though recordRssi never stores an empty list.
                val count = if (history.size > 0) {
                    history.size
                } else {
                    1
                }
                return (sum / count).toInt()
            }
        }
        return Integer.MIN_VALUE
    }


    // Inner classes
    inner class ScanReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without a device or with an empty serial are logged and dropped.
            val device = intent.getParcelableExtra<ShineDevice>("device")
            if (device == null) {
                FLogger.INSTANCE.local.d(TAG, "scanReceiver - ShineDevice is NULL!!!")
                return
            }
            val serial = device.serial
            if (TextUtils.isEmpty(serial)) {
                FLogger.INSTANCE.local.d(TAG, "scanReceiver - ShineDeviceSerial is NULL!!!")
                return
            }
            FLogger.INSTANCE.local.d(TAG, "scanReceiver - receive device serial=$serial")
            // The serial is non-empty here, so !! cannot throw; devices whose SKU is not in
            // supportedSkus are ignored before their RSSI is recorded.
            val isSupported = DeviceHelper.getInstanceOrCreate().isSupportedBySku(serial!!, supportedSkus)
            if (!isSupported) return
            val currentRssi = device.rssi
            // Recording happens before the branch below, so both the add path and the update path
            // see an average that includes this reading.
            recordRssi(serial, currentRssi)

            val scannedDevice = scannedDevices.firstOrNull { it.first.serial == serial }
            val nearbyDevice = nearbyDevices.firstOrNull { it.deviceId == serial }
            // A new serial is added; a serial already listed gets its averaged RSSI refreshed only
            // during the pre-scan; a serial matching a known repository device, or any repeat
            // after the pre-scan ends, is ignored.
            if (nearbyDevice == null && scannedDevice == null) {
                FLogger.INSTANCE.local.d(TAG, "Add device $serial to list")
                addDevice(device)
            } else if (nearbyDevice == null && scannedDevice != null && !scanFlowCompleted()) {
                FLogger.INSTANCE.local.d(
                    TAG,
                    "Pre-scan is not complete, update RSSI for scanned devices"
                )
                var average = getAverageRssi(serial)
                if (average == Int.MIN_VALUE) {
                    average = currentRssi
                }
                scannedDevice.first.updateRssi(average)
                pairingView.updateDeviceList(filterByRssi(scannedDevices))
            } else {
                FLogger.INSTANCE.local.d(TAG, "Device already in list, ignore it $serial")
            }
        }
    }

    // Ends the pre-scan and shows the scanned devices or troubleshooting
    private inner class ScanTimeoutTask : Runnable {
        /**
         * Marks the pre-scan done so ScanReceiver stops refreshing RSSI, then opens
         * troubleshooting if nothing was found or shows the filtered list.
         */
        override fun run() {
            setPreScanComplete(true)
            if (scannedDevices.isEmpty()) {
                pairingView.openTroubleshooting()
            } else {
                pairingView.showDeviceList(filterByRssi(scannedDevices))
            }
        }
    }

    inner class PairDeviceCallback :
        UseCase.UseCaseCallback<LinkDeviceUseCase.LinkResult, LinkDeviceUseCase.LinkErrorResult> {
        override fun onSuccess(responseValue: LinkDeviceUseCase.LinkResult) {
            FLogger.INSTANCE.local.d(
                TAG, "pairDeviceCallback() pairDevice, isSkipOTA=${sharePrefs.isSkipOta()}, response=${responseValue.javaClass.simpleName}"
            )
            // Connected and removed results hide loading and move to the sync or workout step; a
            // status result keeps loading visible and reports success to the device step; a link
            // result completes pairing.
            when (responseValue) {
                is LinkDeviceUseCase.SerialConnectedResult -> {
                    pairingView.hideLoading()
                    pairingView.showSyncStep(responseValue.serial, isSkipOtaEnabled())
                }
                is LinkDeviceUseCase.SerialRemovedResult -> {
                    pairingView.hideLoading()
                    pairingView.showWorkoutStep(
                        responseValue.serial,
                        isSkipOtaEnabled()
                    )
                }
                is LinkDeviceUseCase.SerialStatusResult -> {
                    pairingView.showDeviceStep(
                        responseValue.serial,
                        isSkipOtaEnabled(),
                        responseValue.isSuccess
                    )
                }
                is LinkDeviceUseCase.DeviceLinkResult -> {
                    val deviceId = responseValue.device.deviceId
                    // Starts a device sync through the use-case router right after the link
                    // succeeds, before analytics and navigation run.
                    PortfolioApp.instance.startDeviceSync(deviceSettingFactory, false, 13)
                    FLogger.INSTANCE.getRemote().i(
                        FLogger.Component.API,
                        FLogger.Session.PAIR,
                        deviceId,
                        TAG,
                        "Pair Success"
                    )
                    coroutineScope.launch {
                        val userProperties = withContext(ioDispatcher) {
                            buildDeviceProperties(deviceId)
                        }
                        // The pair_success event and user properties are sent only when a SKU
                        // model supplied both keys.
                        if (userProperties.containsKey("Style_Number") &&
                            userProperties.containsKey("Device_Name")
                        ) {
                            logEvent("pair_success", userProperties)
                            setUserProperties(userProperties)
                        }
                        // Device name, profile lookup, device-info push and notification setup run
                        // on the default dispatcher; the notification request passes a null
                        // callback, so its result is not observed here.
                        withContext(defaultDispatcher) {
                            val deviceName = deviceRepository.getDeviceNameBySerial(deviceId)
                            val deviceProfile = DeviceHelper.getInstanceOrCreate().getDeviceProfileBySerial(deviceId)

                            //Push Device Info
                            AnalyticsHelper.getOrCreateInstance().pushDeviceInfo(
                                DeviceHelper.getSerialPrefix(deviceId),
                                deviceName,
                                deviceProfile?.firmwareVersion ?: ""
                            )
                            setNotificationUseCase.executeUseCase(
                                SetNotificationUseCase.SetNotificationRequest(deviceId),
                                null
                            )
                        }
                        // The trace is ended with an empty code and removed before navigating, so
                        // a later attempt starts a fresh one.
                        sessionTracker?.end("")
                        AnalyticsHelper.removeTrace("setup_device_session")
                        verifyDeviceType()
                    }
                }
            }
        }

        /**
         * Work runs in a coroutine because the analytics properties are built on the IO dispatcher
         * before the view is updated.
         */
        override fun onError(errorValue: LinkDeviceUseCase.LinkErrorResult) {
            coroutineScope.launch {
                FLogger.INSTANCE.local.d(
                    TAG, "Inside .startPairClosestDevice pairDevice fail with error=${errorValue.errorCode}"
                )
                val userProperties = withContext(ioDispatcher) {
                    buildDeviceProperties(errorValue.deviceId)
                }
                if (userProperties.containsKey("Style_Number") &&
                    userProperties.containsKey("Device_Name")
                ) {
                    logEvent("pair_fail", userProperties)
                }
                pairingView.hideLoading()
                when (errorValue) {
                    is LinkDeviceUseCase.CodedErrorResult -> {
                        // Only the coded error path sets the popup flag, which the screen keeps
                        // across recreation.
                        isPairDeviceFailPopup = true
                        pairingView.showDeviceConnectFail2(
                            errorValue.errorCode,
                            pairingDevice?.serial
                        )
                    }
                    is LinkDeviceUseCase.LinkFailure -> {
                        pairingView.showDeviceConnectFailNetwork(
                            errorValue.errorCode,
                            errorValue.deviceId,
                            errorValue.message
                        )
                    }
                    is LinkDeviceUseCase.DefaultErrorResult -> {
                        pairingView.showNetworkErrorDialog()
                    }
                }
                // The numeric error code, as a string, is attached to an optional-error event and
                // used to end the trace, which is then removed whatever the error type.
                val errorCode = errorValue.errorCode.toString()
                val errorEvent = AnalyticsHelper.newNamedTrace("setup_device_session_optional_error")
                    .putProperty(
                        "error_code",
                        errorCode
                    )
                sessionTracker?.addEvent(errorEvent)
                sessionTracker?.end(errorCode)
                AnalyticsHelper.removeTrace("setup_device_session")
            }
        }
    }

    companion object {
        /**
         * Computed on each access from the class's simple name.
         */
        val TAG: String
            get() = PairingPresenter::class.java.simpleName
    }
}
