/*
 * Reacts to the app's lifecycle: on start it refreshes app state, and once migration is complete
 * and a user is signed in, it may start a device sync and then pull server data; on stop it only
 * writes a remote log line. onAppEnterForeground drives the work, calling autoSync for the active
 * device and then logAccessibilityServices at the end of its download coroutine. The active device
 * serial from PortfolioApp decides whether sync runs and which per-device downloads happen, and
 * the serial pattern utility picks between the DIANA and hybrid repositories. No mutable state is
 * kept here; all state lives in the injected app, preferences and repositories.
 */
package com.portfolio.platform

import android.content.Context
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.solrerio.blesdk.obfuscated.DeviceUseCaseRouter
import com.solrerio.blesdk.obfuscated.PermissionUtils
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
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
import com.portfolio.platform.helper.AnalyticsHelper
import com.portfolio.platform.util.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * As a LifecycleObserver, its annotated methods run on the observed owner's ON_START and ON_STOP
 * events; every dependency is read-only and used only from those callbacks.
 */
class ApplicationEventListener constructor(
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
        val tag: String = ApplicationEventListener::class.java.simpleName
    }

    /**
     * Checks in order that a serial exists, the last successful sync is not recent, the device is
     * not in OTA mode, sync or auto-sync is allowed, and SYNC_DEVICE permission is granted;
     * startDeviceSync is called only when every check passes.
     */
    private fun autoSync() {
        FLogger.local.d(tag, "Inside .autoSync")
        val userSerial = mApp.getActiveDeviceSerial()
        if (TextUtils.isEmpty(userSerial)) {
            FLogger.local.d(tag, "User has no active device, skip auto sync")
        } else {
            FLogger.local.d(
                tag,
                "Inside .autoSync lastSyncSuccess=${mSharedPrefs.getLastSyncSuccessTime(mApp.getActiveDeviceSerial())}"
            )
            val lastSyncTime = mSharedPrefs.getLastSyncSuccessTime(mApp.getActiveDeviceSerial())
            // Milliseconds since the last successful sync for this serial; a stored time later
            // than the current clock makes this negative.
            val interval = System.currentTimeMillis() - lastSyncTime
            FLogger.remote.i(
                FLogger.Component.APP,
                FLogger.Session.OTHER,
                userSerial,
                tag,
                "[App Open] Last sync OK interval $interval"
            )
            FLogger.local.d(tag, "Inside .autoSync, last sync interval $interval")
            // Only 0 to 299999 ms counts as recent: 120000 ms skips the sync, while 400000 ms or a
            // negative interval goes on to the later checks.
            if (interval < 300000 && interval >= 0) {
                // Synced recently, skip sync.
            } else if (mApp.getCommunicateMode(mApp.getActiveDeviceSerial()) == CommunicateMode.OTA.value) {
                FLogger.local.d(tag, "Inside .autoSync, device is ota, wait for the next time")
            } else if (mApp.isSyncAllowed() || mSharedPrefs.isAutoSyncEnabled()) {
                FLogger.local.d(tag, "Inside .autoSync, start auto-sync.")
                // The permission result is used only after the remote log, so the Bluetooth state
                // is logged even when sync then stops for lack of permission.
                val hasSyncPermission = PermissionUtils.checkPermission(mApp, "SYNC_DEVICE", false)
                FLogger.remote.i(
                    FLogger.Component.APP,
                    FLogger.Session.OTHER,
                    userSerial,
                    tag,
                    "[App Open] [Sync Start] AUTO SYNC" +
                        " isBlueToothEnabled ${BluetoothUtils.isBluetoothEnable()}" +
                        " "
                )
                if (hasSyncPermission) {
                    mApp.startDeviceSync(mDeviceSettingFactory, false, 10)
                } else {
                    FLogger.local.d(tag, "autoSync fail due to lack of permission")
                }
            } else {
                FLogger.local.d(tag, "Inside .autoSync, doesn't start auto-sync.")
            }
        }
    }

    /**
     * Takes the first dot-separated segment of each enabled service id, joins them with spaces,
     * and writes the result to the local log and to an analytics user property.
     */
    private fun logAccessibilityServices() {
        val accessibilityManager =
            mApp.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.run {
            val enabledAccessibilityString = StringBuilder()
            // -1 sets every feedback-type bit, so services of all feedback types are listed; an id
            // such as org.example.reader/.Svc contributes just org.
            getEnabledAccessibilityServiceList(-1)
                .map { it.id.split(".").first() }
                .forEach { enabledAccessibilityString.append("$it ") }
            // trim removes the trailing space appended after the last entry.
            val enabledServicesBundle = enabledAccessibilityString.trim().toString()

            FLogger.local.d(tag, "Enabled Accessibility: $enabledServicesBundle")

            AnalyticsHelper.getOrCreateInstance().setUserProperty("accessibility_config_on_launch", enabledServicesBundle)
        }
    }

    /**
     * Runs on ON_STOP and only sends a remote log line with the current active serial; no sync or
     * download happens here.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppEnterBackground() {
        FLogger.remote.i(
            FLogger.Component.APP,
            FLogger.Session.OTHER,
            mApp.getActiveDeviceSerial(),
            tag,
            "[App Close] User put app in background"
        )
    }

    /**
     * Runs on ON_START. The foreground refresh is launched on the main dispatcher and not awaited,
     * so it runs whether or not migration is complete; everything after the migration check waits
     * for migration.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppEnterForeground() {
        val isMigrationComplete = mSharedPrefs.isMigrationComplete(mApp.getMigrationKey())
        FLogger.local.d(tag, "onAppEnterForeground isMigrationComplete $isMigrationComplete")
        CoroutineScope(Dispatchers.Main).launch {
            mApp.refreshOnForeground()
        }
        // Read once and reused in the later coroutine, so per-device downloads use the serial seen
        // at start even if the active device changes meanwhile.
        val serial = mApp.getActiveDeviceSerial()
        if (!TextUtils.isEmpty(serial)) {
            FLogger.remote.i(
                FLogger.Component.APP,
                FLogger.Session.OTHER,
                mApp.getActiveDeviceSerial(),
                tag,
                "[App Open] Is migrate complete $isMigrationComplete \n Is Notification Listener Enabled ${PortfolioApp.instance.isNotificationListenerEnabled()}"
            )
        }
        if (!isMigrationComplete) {
            return
        }
        // Start sync data
        CoroutineScope(Dispatchers.Main).launch {
            // A null current user ends the coroutine before any sync or download.
            val user = mUserRepository.getCurrentUser()
            if (user == null) {
                FLogger.local.d(tag, "user is not log in yet, do nothing")
                return@launch
            }
            // autoSync re-reads the active serial itself; this check only skips the call when no
            // device was active at foreground time.
            if (!TextUtils.isEmpty(serial)) {
                autoSync()
            }
            // Gates every server download below, but a sync may already have been started by this
            // point.
            if (!PortfolioApp.instance.shouldDownloadData()) {
                return@launch
            }
            // Account-wide data comes first: watch localization, device list, user info, firmware,
            // supported SKUs and localization strings, called in this order within the coroutine.
            watchLocalization.getWatchLocalizationFromServer(false)
            mDeviceRepository.downloadDeviceList()
            mUserRepository.loadUserInfo()
            FLogger.remote.i(
                FLogger.Component.APP,
                FLogger.Session.OTHER,
                PortfolioApp.instance.getActiveDeviceSerial(),
                tag,
                "[App Open] Start download firmware"
            )
            DeviceUtils.getInstance().downloadFirmware()
            mDeviceRepository.downloadSupportedSku()
            PortfolioApp.instance.getLocalizationManager()!!.setListener(null).loadLocalization()
            // Per-device data needs a serial; categories and alarms download for any device, then
            // the family derived from the serial picks the preset and app repositories.
            if (!TextUtils.isEmpty(serial)) {
                // Download categories
                mCategoryRepository.downloadCategories()
                // Download alarms
                mAlarmRepository.downloadAlarms()
                // Get device
                val deviceFamily = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial)
                // Any family other than DIANA, including a serial the pattern utility does not
                // recognise, takes the hybrid branch.
                if (deviceFamily == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
                    // Download watch apps
                    mWatchAppRepository.downloadWatchApp(serial)
                    // Download complications
                    mComplicationRepository.downloadAllComplication(serial)
                    // Download presets
                    mDianaPresetRepository.downloadPresetList(serial)
                    mDianaPresetRepository.downloadRecommendPresetList(serial)
                    // Download watch faces
                    mWatchFaceRepository.getWatchFacesFromServer(serial)
                } else {
                    // Hybrid
                    mHybridPresetRepository.downloadRecommendPresetList(serial)
                    mMicroAppRepository.downloadAllMicroApp(serial)
                    // Download presets
                    mHybridPresetRepository.downloadPresetList(serial)
                }
                // Accessibility logging ends both branches, so it runs after the downloads whether
                // or not a device is active, but never when shouldDownloadData is false or no user
                // is signed in.
                logAccessibilityServices()
            } else {
                logAccessibilityServices()
            }
        }
    }
}
