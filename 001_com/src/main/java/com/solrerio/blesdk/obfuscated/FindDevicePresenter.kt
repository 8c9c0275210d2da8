/*
 * Presents a find-device screen: a selected serial held in LiveData is turned into a DeviceWrapper
 * for the view, signal strength is polled once per second, and the device's location is fetched
 * and reverse-geocoded into an address. The serial in serialLiveData is the shared state behind
 * getSerial(), and the receivers, RSSI callbacks and location paths all compare against it.
 * start() registers two receivers and the device observer, then starts the RSSI loop; stop()
 * undoes those steps. Location work goes from setLoadingVisible(true) to locateOnMap(), which
 * picks the server load or the device use case, and both end in handleLocation().
 */
package com.solrerio.blesdk.obfuscated

import android.bluetooth.BluetoothProfile
import androidx.lifecycle.switchMap
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solrerio.blesdk.obfuscated.WatchSettingViewModel.DeviceWrapper
import com.solrerio.wearables.fsl.location.DeviceLocation
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.service.MFDeviceService
import java.util.concurrent.TimeUnit
import androidx.arch.core.util.Function
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindDevicePresenter(private val localBroadcastManager: LocalBroadcastManager,
                          private val deviceRepository: DeviceRepository,
                          private val mSharedPreferencesManager: SharedPreferencesManager,
                          private val view: WatchSyncContract.View,
                          private val getLocation: GetDeviceLocationUseCase,
                          private val loadLocation: LoadLocation,
                          private val getAddress: GetAddressUseCase,
                          private val getRssi: Analytics,
                          private val mApp: PortfolioApp) : WatchSyncContract.Presenter() {
    companion object {
        private const val TAG = "FindDevicePresenter"
        /**
         * Delay between RSSI polls: one second, so 1000 ms.
         */
        private val REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * Value is what getSerial() returns; it stays null until setSerial() or serialReceiver writes
     * it, and every location and RSSI path does nothing while it is null.
     */
    private val serialLiveData = MutableLiveData<String>()
    /**
     * One shared output for every transform() call: each serial change writes a new DeviceWrapper
     * into this same instance.
     */
    private val deviceWrapperLiveData = MutableLiveData<DeviceWrapper>()
    /**
     * Each new serial value runs the transformation again, and because transform() always returns
     * deviceWrapperLiveData, the observer keeps a single source.
     */
    private val deviceLiveData : LiveData<DeviceWrapper> = serialLiveData.switchMap { DeviceWrapperTransformation().apply(it) }

    private val mHandler = Handler()
    /**
     * Last RSSI reading; -9999 marks a failed read, and the starting 0 is shown as a real value by
     * start().
     */
    private var rssi: Int = 0

    /**
     * One poll step: both callbacks call updateRssi(), which schedules the next run, so the loop
     * lasts only while each run reaches a callback. If there is no serial when it runs, nothing is
     * rescheduled and polling stops until updateRssi() is called again.
     */
    private val rssiRunnable = object : Runnable {
        override fun run() {
            getSerial()?.let { serial ->
                getRssi.executeUseCase(Analytics.GetRssiRequest(serial), object : UseCase.UseCaseCallback<Analytics.GetRssiResponse, Analytics.GetRssiError> {
                    override fun onError(errorValue: Analytics.GetRssiError) {
                        FLogger.local.d(TAG, "getRssi onError")
                        // Keeps the loop going after a failure; updateRssi() hides this value from
                        // the view but still reschedules.
                        rssi = -9999
                        updateRssi(rssi)
                    }

                    override fun onSuccess(responseValue: Analytics.GetRssiResponse) {
                        val rssiResponse: Int = responseValue.rssi
                        FLogger.local.d(TAG, "getRssi onSuccess - rssi: $rssiResponse")
                        rssi = rssiResponse
                        updateRssi(rssi)
                    }
                })
            }
        }
    }

    /**
     * Republishes the serial only when the broadcast serial equals both the selected and the
     * active serial. Setting the same value again still reruns the transformation, which rebuilds
     * the wrapper with the current GATT connection state.
     */
    private val serialReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val serial = intent.getStringExtra("serial_number")
            if (serial == getSerial() && serial == getActiveSerial()) {
                serialLiveData.setValue(serial)
            }
        }
    }
    private val deviceLocationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val deviceLocation = intent.getSerializableExtra("device_location") as DeviceLocation?
            val serial = intent.getStringExtra("SERIAL")
            FLogger.local.d(FindDevicePresenter.TAG, "onReceive - location: $deviceLocation," +
                    "serial: $serial")
            // Locations for other serials are ignored, and a missing location extra is dropped.
            if (serial == getSerial()) {
                deviceLocation?.let { location ->
                    handleLocation(location)
                }
            }
        }
    }

    override fun attachView() {
        view.setPresenter(this)
    }

    /**
     * On failure this falls back to fetchDeviceLocation(). On success the location is used only if
     * its deviceId matches the selected serial; otherwise nothing is shown.
     */
    private fun loadLocationFromServer() {
        FLogger.local.d(TAG, "loadLocation")
        loadLocation.executeUseCase(LoadLocation.LoadLocationRequest(), object : UseCase.UseCaseCallback<LoadLocation.LoadLocationResponse, LoadLocation.LoadLocationError> {
            override fun onError(errorValue: LoadLocation.LoadLocationError) {
                FLogger.local.d(TAG, "loadLocation onError")
                fetchDeviceLocation()
            }

            override fun onSuccess(responseValue: LoadLocation.LoadLocationResponse) {
                FLogger.local.d(TAG, "loadLocation onSuccess")
                if (getSerial() == responseValue.deviceLocation.deviceId)
                    handleLocation(responseValue.deviceLocation)
            }
        })
    }

    /**
     * Without network it shows title 601 and stops; without permissions it shows the start state.
     * Otherwise the server load is used only when the selected serial is active, GATT-connected
     * and location mode is on, and every other case asks the device. The view must be a
     * FindDeviceFragment for the cast to work.
     */
    private fun locateOnMap() {
        FLogger.local.d(TAG, "locateOnMap")
        if (!SystemUtils.isNetworkAvailable(mApp)) {
            view.showTitle(601, null)
            return
        }
        if (!PermissionManager.instance.checkPermissionsForFeature((view as FindDeviceFragment).context, "FIND_DEVICE", true)) {
            view.showStart()
        } else {
            getSerial()?.let { serial ->
                if (TextUtils.equals(serial, getActiveSerial()) && isDeviceConnected(serial) && isLocationEnable(mApp.applicationContext)) {
                    loadLocationFromServer()
                } else {
                    fetchDeviceLocation()
                }
            }
        }
    }

    private fun isLocationEnable(context: Context): Boolean {
        // getInt without a default throws SettingNotFoundException if the setting is absent; 0 is
        // LOCATION_MODE_OFF.
        val set = android.provider.Settings.Secure.getInt(context.contentResolver,
                android.provider.Settings.Secure.LOCATION_MODE)
        return set != 0
    }

    private fun isDeviceConnected(serial: String): Boolean {
        // A null connectivity gives null, which never equals STATE_CONNECTED, so the result is
        // false.
        return PortfolioApp.getButtonConnectivity()?.getGattState(serial) == BluetoothProfile.STATE_CONNECTED
    }

    fun handleLocation(location: DeviceLocation) {
        // The timestamp is shown even when the coordinates are rejected below.
        view.showTimer(location.timeStamp)
        val latitude: Double = location.latitude
        val longitude: Double = location.longitude
        FLogger.local.d(TAG, "handleLocation latitude=$latitude, longitude=$longitude")
        // Either coordinate being exactly 0.0 counts as no fix: (0.0, 12.5) skips both the map
        // update and the address lookup.
        if (latitude != 0.0 && longitude != 0.0) {
            view.updateLocation(latitude, longitude)
            FLogger.local.d(TAG, "GetCityName")
            getAddress.executeUseCase(
                    GetAddressUseCase.LatLngRequestValues(latitude, longitude),
                    object : UseCase.UseCaseCallback<GetAddressUseCase.AddressResponseValues, GetAddressUseCase.GetAddressError> {
                        override fun onError(errorValue: GetAddressUseCase.GetAddressError) {
                            // Failure is only logged, so the view keeps whatever address it showed
                            // before.
                            FLogger.local.d(TAG, "GetCityName onError")
                        }

                        override fun onSuccess(responseValue: GetAddressUseCase.AddressResponseValues) {
                            val address: String = responseValue.address
                            FLogger.local.d(TAG, "GetCityName onSuccess - address: $address")
                            view.showMessage(address)
                        }
                    })
        }
    }

    override fun getSerial(): String? = serialLiveData.value

    fun getSerialLiveData() : MutableLiveData<String> = serialLiveData

    fun getActiveSerial() : String = PortfolioApp.instance.getActiveDeviceSerial()

    /**
     * Does nothing without a serial; a failure moves the view to its stopped state through
     * showStop().
     */
    fun fetchDeviceLocation() {
        FLogger.local.d(TAG, "GetLocation")
        getSerial()?.let {
            getLocation.executeUseCase(
                    GetDeviceLocationUseCase.GetDeviceLocationRequest(it),
                    object : UseCase.UseCaseCallback<GetDeviceLocationUseCase.GetDeviceLocationSuccess,
                            GetDeviceLocationUseCase.GetDeviceLocationFailure> {
                        override fun onError(errorValue: GetDeviceLocationUseCase.GetDeviceLocationFailure) {
                            FLogger.local.d(TAG, "GetLocation onError")
                            view.showStop()
                        }

                        override fun onSuccess(responseValue: GetDeviceLocationUseCase.GetDeviceLocationSuccess) {
                            FLogger.local.d(TAG, "GetLocation onSuccess")
                            handleLocation(responseValue.deviceLocation)
                        }
                    })
        }
    }

    /**
     * Persists the locate flag and passes it to the buttons together with the logging flag; only
     * enabling starts a locate, and disabling stops nothing already running.
     */
    override fun setLoadingVisible(enable: Boolean) {
        FLogger.local.d(TAG, "enableLocate: enable = $enable")
        mSharedPreferencesManager.setLocateEnabled(enable)
        val isLogging = mSharedPreferencesManager.isLoggingEnabled()
        view.setButtonsEnabled(enable, isLogging)
        if (enable) {
            locateOnMap()
        }
    }

    override fun setSerial(serial: String) {
        serialLiveData.setValue(serial)
    }

    /**
     * Only stores the value; nothing is shown or scheduled until updateRssi() runs.
     */
    fun setRssi(rssi: Int) {
        this.rssi = rssi
    }

    fun updateRssi(rssi: Int) {
        if (rssi != -9999) {
            view.showStep(rssi)
        }
        // Removing before posting keeps at most one pending poll, even when start() and a callback
        // both call this.
        mHandler.removeCallbacks(rssiRunnable)
        mHandler.postDelayed(rssiRunnable, REFRESH_INTERVAL_MS)
    }

    override fun start() {
        // Location broadcasts come through the local manager, while connection-state broadcasts
        // are app-wide and their action is the package name followed by the ButtonService
        // constant.
        localBroadcastManager.registerReceiver(deviceLocationReceiver,
                IntentFilter(MFDeviceService.getLocationReceiverFilter()))
        val serialReceiverFilter = StringBuilder().apply {
            append(mApp.packageName)
            append(ButtonService.ACTION_CONNECTION_STATE_CHANGE)
        }.toString()
        mApp.registerReceiver(serialReceiver, IntentFilter(serialReceiverFilter))
        // The observer is bound to the view's lifecycle, so the view must also be a BaseFragment.
        deviceLiveData.observe(view as BaseFragment, Observer<DeviceWrapper?> {
            FLogger.local.d(TAG, "observer device $it")
            it?.let { deviceWrapper ->
                view.showItem(deviceWrapper)
            }
        })
        getRssi.registerBroadcastReceiver()
        // Shows the stored reading (0 on first start) and schedules the first poll one second
        // later.
        updateRssi(rssi)
    }

    override fun stop() {
        // All teardown steps share one try, so an exception in any step skips the ones after it
        // and is only logged.
        try {
            deviceWrapperLiveData.removeObservers(view as BaseFragment)
            serialLiveData.removeObservers(view as LifecycleOwner)
            deviceLiveData.removeObservers(view as LifecycleOwner)
            localBroadcastManager.unregisterReceiver(deviceLocationReceiver)
            mApp.unregisterReceiver(serialReceiver)
            getRssi.unregisterBroadcastReceiver()
            mHandler.removeCallbacks(rssiRunnable)
        } catch (e: Exception) {
            FLogger.local.e(TAG, "stop with $e")
        }
    }

    /**
     * Adapts transform() to the Function form that the switchMap call expects.
     */
    inner class DeviceWrapperTransformation : Function<String, LiveData<DeviceWrapper>> {
        override fun apply(serial: String): LiveData<DeviceWrapper> {
            return transform(serial)
        }

        fun transform(serial: String): LiveData<DeviceWrapper> {
            // Launches the lookup and returns deviceWrapperLiveData at once; the new wrapper
            // arrives later on the same LiveData.
            coroutineScope.launch {
                // 1. Get device model
                val device = withContext(ioDispatcher) {
                    deviceRepository.getDeviceBySerial(serial)
                }
                // An unknown serial emits no wrapper, so the previous one stays, and only the
                // buttons are refreshed from the locate flag.
                device ?: let {
                    val isLogging = mSharedPreferencesManager.isLocateEnabled()
                    view.setButtonsEnabled(isLogging, false)
                    return@launch
                }
                // 2. Get device name
                val settings = withContext(ioDispatcher) {
                    deviceRepository.getDeviceNameBySerial(serial)
                }
                // 3. Calculate Device Status
                if (serial == getActiveSerial()) {
                    deviceWrapperLiveData.setValue(DeviceWrapper(
                            device,
                            settings,
                            PortfolioApp.getButtonConnectivity()?.getGattState(
                                    serial) == BluetoothProfile.STATE_CONNECTED,
                            true))
                } else {
                    deviceWrapperLiveData.setValue(DeviceWrapper(
                            device,
                            settings,
                            isConnected = false,
                            isActive = false))
                }
                // Buttons are refreshed from the stored locate flag after each emitted wrapper,
                // always with the second flag false.
                val isLogging = mSharedPreferencesManager.isLocateEnabled()
                view.setButtonsEnabled(isLogging, false)
            }
            return deviceWrapperLiveData
        }
    }
}
