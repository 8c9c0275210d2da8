/*
 * Observes lifecycle start and stop events to log them remotely and, on start, to refresh app
 * state from the server and the paired device. On start it refreshes the user component, then,
 * once migration for the current app version is complete and a user is logged in, it may auto-sync
 * the active device and run a chain of downloads. Which downloads run depends on network
 * availability, whether there is an active serial, and the device type derived from that serial.
 * The serial is read once before the coroutine starts and is reused for every per-device download.
 */
package com.portfolio.platform

import android.content.Context
import android.text.TextUtils
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.solrerio.blesdk.obfuscated.DeviceUseCaseRouter
import com.solrerio.blesdk.obfuscated.AnalyticsHelper
import com.solrerio.blesdk.obfuscated.PermissionManager
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.SyncDevicesUseCase
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.BluetoothUtils
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.CategoryRepository
import com.portfolio.platform.data.source.ComplicationRepository
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.HybridPresetRepository
import com.portfolio.platform.data.source.MicroAppRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.WatchAppRepository
import com.portfolio.platform.data.source.WatchFaceRepository
import com.portfolio.platform.data.source.WatchLocalizationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplicationEventListener(
    private val mApp: PortfolioApp,
    private val mSharedPrefs: SharedPreferencesManager,
    private val mHybridPresetRepository: HybridPresetRepository,
    private val mCategoryRepository: CategoryRepository,
    private val mWatchAppRepository: WatchAppRepository,
    private val mComplicationRepository: ComplicationRepository,
    private val mMicroAppRepository: MicroAppRepository,
    private val mDianaPresetRepository: DianaPresetRepository,
    private val mDeviceRepository: DeviceRepository,
    private val mUserRepository: UserRepository,
    private val mDeviceSettingFactory: DeviceUseCaseRouter,
    private val mAlarmRepository: AlarmsRepository,
    private val mWatchFaceRepository: WatchFaceRepository,
    private val watchLocalization: WatchLocalizationRepository
) : LifecycleObserver {
    companion object {
        /**
         * Tag shared by every local and remote log call in this class.
         */
        val TAG: String = ApplicationEventListener::class.java.simpleName
    }

    /**
     * Method to sync data with device on enter foreground if interval between last sync time is
     * at least 5 minutes (or negative) && the current device is not in OTA mode
     */
    private fun autoSync() {
        FLogger.local.d(TAG, "Inside .autoSync")
        // An empty or null serial means no active device, so nothing is synced.
        val serial = mApp.getActiveDeviceSerial()
        if (TextUtils.isEmpty(serial)) {
            FLogger.local.d(TAG, "User has no active device, skip auto sync")
            return
        }
        FLogger.local.d(TAG, "Inside .autoSync lastSyncSuccess=${mSharedPrefs.getLastSyncSuccessTime(mApp.getActiveDeviceSerial())}")
        val lastSyncTime = mSharedPrefs.getLastSyncSuccessTime(mApp.getActiveDeviceSerial())
        // Measured from the last successful sync for this serial: a sync 2 minutes ago gives
        // 120000, which is below the threshold, so nothing happens. A stored time in the future
        // makes the value negative, and that still triggers a sync.
        val interval = System.currentTimeMillis() - lastSyncTime
        val remote = FLogger.remote
        remote.i(FLogger.Component.APP, FLogger.Session.OTHER, serial, TAG, "[App Open] Last sync OK interval $interval")
        FLogger.local.d(TAG, "Inside .autoSync, last sync interval $interval")
        // 300000 ms = 5 minutes
        if (interval >= 300000L || interval < 0) {
            if (mApp.getCommunicateMode(mApp.getActiveDeviceSerial()) != com.evlaria.frameworks.buttonservice.communite.CommunicateMode.OTA.value) {
                // Sync is skipped only when both the app-level check and the stored auto-sync
                // preference are false; either one being true is enough to continue.
                if (!mApp.canAutoSync() && !mSharedPrefs.isAutoSyncEnabled()) {
                    FLogger.local.d(TAG, "Inside .autoSync, doesn't start auto-sync.")
                    return
                }
                FLogger.local.d(TAG, "Inside .autoSync, start auto-sync.")
                // The permission check runs after the remote log decision is made, so a missing
                // permission only stops the sync call, not the logging.
                val hasSyncPermission = PermissionManager.instance.checkPermissionsForFeature(mApp, "SYNC_DEVICE", false)
                remote.i(
                    FLogger.Component.APP,
                    FLogger.Session.OTHER,
                    serial,
                    TAG,
                    "[App Open] [Sync Start] AUTO SYNC isBlueToothEnabled ${BluetoothUtils.isBluetoothEnable()} "
                )
                if (hasSyncPermission) {
                    mApp.startDeviceSync(mDeviceSettingFactory, false, 10)
                } else {
                    FLogger.local.d(TAG, "autoSync fail due to lack of permission")
                }
            } else {
                FLogger.local.d(TAG, "Inside .autoSync, device is ota, wait for the next time")
            }
        }
    }

    private fun logAccessibilityServices() {
        val accessibilityManager = mApp.getSystemService(
            Context
                .ACCESSIBILITY_SERVICE
        ) as AccessibilityManager
        // TYPES_ALL_MASK asks for enabled services of every feedback type, not one category.
        val list =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK)

        val enabledAccessibilityStringBuilder = StringBuilder()
        // Each id is split on dots and only the last piece is kept. With no enabled services the
        // logged value is an empty string.
        for (accessibility in list) {
            // Keep only the last segment of the service id
            enabledAccessibilityStringBuilder.append(accessibility.id.split(".").last())
            enabledAccessibilityStringBuilder.append(" ")
        }
        // Trimmed to drop the trailing space appended after the last entry.
        var accessibilityConfig: String = enabledAccessibilityStringBuilder.toString().trim()
        FLogger.local.d(TAG, "Enabled Accessibility: $accessibilityConfig")
        AnalyticsHelper.getOrCreateInstance().logEventWithValue("accessibility_config_on_launch", accessibilityConfig)
    }

    @Suppress("Unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppEnterBackground() {
        val serial = mApp.getActiveDeviceSerial()
        FLogger.remote.i(FLogger.Component.APP, FLogger.Session.OTHER, serial, TAG, "[App Close] User put app in background")
    }

    @Suppress("Unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppEnterForeground() {
        // Read synchronously before any coroutine starts, so the same value gates both the remote
        // log and the download chain.
        val isMigrationComplete = mSharedPrefs.isMigrationComplete(mApp.getAppVersion())
        FLogger.local.d(TAG, "onAppEnterForeground isMigrationComplete $isMigrationComplete")
        // Launched on its own; the rest of this method does not wait for it to finish.
        CoroutineScope(Dispatchers.Main).launch {
            mApp.refreshUserComponent()
        }
        // Captured once and reused inside the later coroutine, even if the active device changes
        // meanwhile.
        val serial = mApp.getActiveDeviceSerial()
        if (!TextUtils.isEmpty(serial)) {
            val remote = FLogger.remote
            remote.i(FLogger.Component.APP, FLogger.Session.OTHER, mApp.getActiveDeviceSerial(), TAG, "[App Open] Is migrate complete " +
                    "$isMigrationComplete \n Is Notification Listener Enabled ${PortfolioApp.instance.isNotificationListenerEnabled()}")
        }
        if (isMigrationComplete) {
            CoroutineScope(Dispatchers.Main).launch {
                // getCurrentUser is awaited inside the coroutine; with no user, neither sync nor
                // downloads run.
                val currentUser = mUserRepository.getCurrentUser()
                if (currentUser == null) {
                    FLogger.local.d(TAG, "user is not log in yet, do nothing")
                    return@launch
                }
                // autoSync re-reads the active serial itself and applies its own interval, mode
                // and permission checks.
                if (!TextUtils.isEmpty(serial)) {
                    autoSync()
                }
                // Without a network, no downloads run and no accessibility analytics are logged on
                // this start.
                if (PortfolioApp.instance.isNetworkAvailable()) {
                    watchLocalization.getWatchLocalizationFromServer(false)
                    mDeviceRepository.downloadDeviceList()
                    mUserRepository.loadUserInfo()
                    FLogger.remote.i(FLogger.Component.APP, FLogger.Session.OTHER, PortfolioApp.instance.getActiveDeviceSerial(),
                        TAG, "[App Open] Start download firmware")
                    SyncDevicesUseCase.getInstance()?.downloadActiveDeviceFirmware()
                    mDeviceRepository.downloadSupportedSku()
                    // Account-wide downloads above run even without a device. Device-specific
                    // downloads below need the serial, so with none the method logs accessibility
                    // services and stops here.
                    if (TextUtils.isEmpty(serial)) {
                        logAccessibilityServices()
                        return@launch
                    }
                    mCategoryRepository.downloadCategories()
                    mAlarmRepository.downloadAlarms()
                    val typeDevice = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial)
                    // A DIANA serial continues to the watch app, complication, preset and watch
                    // face downloads. Any other result, including an unrecognised serial, takes
                    // the hybrid path instead.
                    if (typeDevice != null && FossilDeviceSerialPatternUtil.DEVICE.DIANA == typeDevice) {
                        mWatchAppRepository.downloadWatchApp(serial)
                    } else {
                        mHybridPresetRepository.downloadRecommendPresetList(serial)
                        mMicroAppRepository.downloadAllMicroApp(serial)
                        mHybridPresetRepository.downloadPresetList(serial)
                        logAccessibilityServices()
                        // The early return keeps the hybrid path from reaching the Diana-only
                        // downloads below.
                        return@launch
                    }
                    mComplicationRepository.downloadAllComplication(serial)
                    mDianaPresetRepository.downloadPresetList(serial)
                    mDianaPresetRepository.downloadRecommendPresetList(serial)
                    mWatchFaceRepository.getWatchFacesFromServer(serial)
                    // Every path that reaches the network branch logs accessibility services once,
                    // as its last step.
                    logAccessibilityServices()
                }
            }

        }
    }
}
