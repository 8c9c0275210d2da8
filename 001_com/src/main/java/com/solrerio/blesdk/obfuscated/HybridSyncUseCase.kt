/*
 * Starts a data sync with a hybrid watch and turns the watch's later sync broadcast into a success
 * or failure result. run checks the request and user profile, then chooses either the caller's
 * sync mode or a forced full sync (mode 13). For a full sync it first pushes notification filters,
 * active alarms, the second time zone and button mappings to the device. startDeviceSync then
 * registers syncListener, opens the analytics sync session once, and asks PortfolioApp to start
 * the sync. The outcome arrives later: syncListener unregisters itself and calls onSuccess or
 * onError, and a refused start is fed back to it through broadcastSyncFail.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.extensions.toBleAlarmSettings
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import com.solrerio.wearables.fsl.shared.BaseFeatureModel
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.UserProfile
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.HybridPresetRepository
import com.portfolio.platform.data.source.MicroAppRepository
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.enums.SyncResponseCode
import com.portfolio.platform.helper.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HybridSyncUseCase(
        mMicroAppRepository: MicroAppRepository,
        mSharedPrefs: SharedPreferencesManager,
        mDeviceRepository: DeviceRepository,
        mApp: PortfolioApp,
        mPresetRepository: HybridPresetRepository,
        mNotificationsRepository: NotificationsRepository,
        mAnalyticsHelper: AnalyticsHelper,
        mAlarmsRepository: AlarmsRepository
) : UseCase<SyncRequest, SyncSuccess, SyncFailure>() {

    private val microAppRepository: MicroAppRepository = mMicroAppRepository
    private val sharedPrefs: SharedPreferencesManager = mSharedPrefs
    private val deviceRepository: DeviceRepository = mDeviceRepository
    /**
     * The property shadows the constructor parameter of the same name; the initializer reads the
     * parameter.
     */
    private val mApp: PortfolioApp = mApp
    private val presetRepository: HybridPresetRepository = mPresetRepository
    private val notificationsRepository: NotificationsRepository = mNotificationsRepository
    private val analyticsHelper: AnalyticsHelper = mAnalyticsHelper
    private val alarmsRepository: AlarmsRepository = mAlarmsRepository

    /**
     * Receives sync results for the active device and reports success or failure.
     */
    private val syncListener = object : CommandResultManager.ObserverReceiver {

        // Only results whose SERIAL matches the active device serial, ignoring case, are handled.
        // A null or empty serial, or another device's serial, is ignored and the listener stays
        // registered.
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            val serial: String? = intent.getStringExtra("SERIAL")
            // check Serial if it not current Serial then return
            if (!TextUtils.isEmpty(serial) && serial.equals(
                            mApp.getActiveDeviceSerial(), true)) {
                // A missing sync_result defaults to 3, which matches no branch below, so the
                // listener keeps waiting.
                val syncResultCode: Int = intent.getIntExtra("sync_result", 3)
                when (syncResultCode) {
                    1 -> {
                        FLogger.local.d(TAG, "sync success, remove device now")
                        // Unregisters before reporting, so a repeated broadcast for the same sync
                        // cannot deliver a second result.
                        CommandResultManager.unregisterObservers(this, CommunicateMode.SYNC)
                        onSuccess(SyncSuccess())
                    }
                    // Codes 4 and 2 are both treated as failure. broadcastSyncFail posts 2.
                    4,
                    2 -> {
                        CommandResultManager.unregisterObservers(this, CommunicateMode.SYNC)
                        val lastErrorCode = intent.getIntExtra("LAST_ERROR_CODE", -1)
                        // A missing list becomes empty rather than null, but the list is only
                        // passed on for the permission codes.
                        val errorCodes = intent.getIntegerArrayListExtra("LIST_ERROR_CODE")
                                ?: ArrayList()
                        FLogger.local.d(TAG, "sync fail due to $lastErrorCode")
                        // For example, a broadcast from broadcastSyncFail carries no
                        // LAST_ERROR_CODE. It reads as -1, falls to else and reports
                        // FAIL_DUE_TO_SYNC_FAIL with a null list.
                        when (lastErrorCode) {
                            1101,
                            1112,
                            1113 -> {
                                onError(SyncFailure(SyncResponseCode.FAIL_DUE_TO_LACK_PERMISSION,
                                        errorCodes))
                            }
                            else -> {
                                onError(SyncFailure(SyncResponseCode.FAIL_DUE_TO_SYNC_FAIL, null))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * launch returns at once on an IO-dispatched scope, so run continues with alarms, presets and
     * the sync start while the filters are still being built and sent.
     */
    private fun saveNotificationSettingToDevice(data: SparseArray<List<BaseFeatureModel>>, serialNumber: String, isMovemberModel: Boolean) = CoroutineScope(Dispatchers.IO).launch {
        val newAppNotificationFilterSettings: AppNotificationFilterSettings = NotificationFilterHelper.buildAppNotificationFilterSettings(data, isMovemberModel)
        PortfolioApp.instance.setAutoNotificationFilterSettings(newAppNotificationFilterSettings, serialNumber)
        FLogger.local.d(
                getTag(),
                "saveNotificationSettingToDevice, total: ${newAppNotificationFilterSettings.getNotificationFilters().size} items"
        )
    }

    /**
     * This method helps to request the device to start syncing data.
     */
    private fun startDeviceSync(
            syncMode: Int,
            device: Boolean,
            userProfile: UserProfile,
            serial: String
    ) {
        // Without a callback nobody would receive onSuccess or onError, so the listener is not
        // registered and the sync still starts.
        if (getCallbackOrNull() != null) {
            CommandResultManager.registerObservers(syncListener, CommunicateMode.SYNC)
        }
        // Mutates the shared profile object. syncMode is the effective mode, which may be 13 even
        // when originalSyncMode, set in run, holds another requested mode.
        userProfile.isNewDevice = device
        userProfile.syncMode = syncMode
        FLogger.local.d(TAG, ".startDeviceSync - syncMode=$syncMode")
        // Only the first sync of a session records the start and opens a "sync_session"; this
        // branch marks the session active until the watch's sync session ends.
        if (!sharedPrefs.isSyncSessionActive) {
            val skuModel = deviceRepository.getSkuModelBySerialPrefix(
                    DeviceHelper.getSerialPrefix(serial))
            // Set before the trace is created, so a second call during the same session skips the
            // analytics start and the new trace.
            sharedPrefs.isSyncSessionActive = true
            analyticsHelper.logSyncStart(syncMode, skuModel)
            val session = AnalyticsHelper.createTrace("sync_session")
            // Stored under the same key it was created with, so the trace can be looked up by that
            // name when the session ends.
            AnalyticsHelper.putTrace("sync_session", session)
            session.start()
        }
        val startResult = PortfolioApp.instance
                .startDeviceSync(serial, userProfile)
        if (startResult) {
            // The last sync time is recorded when a full sync starts, not when it completes.
            if (syncMode == 13) {
                sharedPrefs.setLastSyncTime(serial, System.currentTimeMillis(), false)
            }
        } else {
            // When the start is refused, the failure is routed through CommandResultManager so the
            // listener registered above reports it like any other failed sync.
            broadcastSyncFail(serial)
        }
    }

    /**
     * Posts a sync fail result for the given serial.
     *
     * @param serial
     */
    private fun broadcastSyncFail(serial: String) {
        FLogger.local.d(TAG, "broadcastSyncFail serial=$serial")
        val intent = Intent("BROADCAST_SYNC_COMPLETE")
        intent.putExtra("sync_result", 2)
        intent.putExtra("SERIAL", serial)
        // The intent uses the same extras that syncListener reads, sync_result 2 and SERIAL, and
        // sets no LAST_ERROR_CODE.
        CommandResultManager.postResult(CommunicateMode.SYNC, CommandResultManager.BleResult(CommunicateMode.SYNC, serial, intent))
    }

    override suspend fun run(requestValues: SyncRequest?): Any? {
        // A null request fails without any broadcast, because no serial is known.
        if (requestValues == null) {
            return SyncFailure(SyncResponseCode.FAIL_DUE_TO_INVALID_REQUEST, null)
        }
        val syncMode = requestValues.syncMode
        FLogger.local.d(TAG, "start on thread=${Thread.currentThread().name}")
        val user = PortfolioApp.instance.getUserProfile()
        if (user == null) {
            FLogger.local.e(
                    TAG, "Error inside $TAG.startDeviceSync - user is null")
            // The listener is not registered yet, so this broadcast does not reach this use case;
            // the caller learns of the failure only through the returned SyncFailure.
            broadcastSyncFail(requestValues.serial)
            return SyncFailure(SyncResponseCode.FAIL_DUE_TO_INVALID_REQUEST, null)
        }
        // Runs after the user check, so with both missing the user error is the one logged.
        if (TextUtils.isEmpty(requestValues.serial)) {
            FLogger.local.e(
                    TAG, "Error inside $TAG.startDeviceSync - serial is null")
            broadcastSyncFail(requestValues.serial)
            return SyncFailure(SyncResponseCode.FAIL_DUE_TO_INVALID_REQUEST, null)
        }

        FLogger.local.d(
                TAG,
                "Inside $TAG.startDeviceSync - serial=${requestValues.serial}," +
                        " weightInKg=${user.userBiometricData.weightInKilogram}," +
                        " heightInMeter=${user.userBiometricData.heightInMeter}," +
                        " goal=${user.goalSteps}," +
                        " isNewDevice=${requestValues.isNewDevice}," +
                        " SyncMode=$syncMode")
        // Keeps the mode the caller asked for before it may be replaced by 13 below.
        user.originalSyncMode = syncMode
        // A full sync (mode 13) when the preferences say one is needed (the watch never synced or
        // the full-sync flag is set); otherwise the caller's mode
        var currentSyncMode: Int = if (sharedPrefs.needsFullSync(
                        requestValues.serial)
        ) {
            13
        } else {
            syncMode
        }
        // Only non-full syncs are dropped when a sync is already running. A full sync proceeds
        // even then.
        if (currentSyncMode != 13) {
            if (PortfolioApp.instance.isSyncing(requestValues.serial)) {
                FLogger.local.e(TAG, "Device is syncing, returning...")
                // Returns success without registering the listener or starting anything, so no
                // later result follows.
                return SyncSuccess()
            }
        }
        if (currentSyncMode == 13) {
            try {
                FLogger.local.d(
                        TAG,
                        "Inside $TAG.startDeviceSync - Start full-sync"
                )
                // Notifications are always fetched with the DEVICE_FAMILY_SAM family value,
                // whatever the serial.
                val allNotifications: SparseArray<List<BaseFeatureModel>> =
                        notificationsRepository.getAllNotificationsByHour(
                                requestValues.serial,
                                MFDeviceFamily.DEVICE_FAMILY_SAM.value
                        )
                val skuModel = deviceRepository.getSkuModelBySerialPrefix(DeviceHelper.getSerialPrefix(requestValues.serial))
                val isMovemberModel = NotificationFilterHelper.isMovemberSku(skuModel, requestValues.serial)
                saveNotificationSettingToDevice(allNotifications, requestValues.serial, isMovemberModel)
                // A null alarm list becomes an empty one, so an empty alarm set is still sent.
                val alarms = (alarmsRepository.getActiveAlarms()
                        ?: ArrayList()).toBleAlarmSettings()
                PortfolioApp.instance.setActiveAlarms(alarms)
                val activePreset = presetRepository.getActivePresetBySerial(requestValues.serial)
                FLogger.local.d(getTag(), "startDeviceSync activePreset=$activePreset")
                activePreset?.let {
                    // A preset with null buttons yields no iterations. setSecondTimezone is called
                    // once for each UAPP_TIME2 button with a non-empty parsed timeZoneId.
                    for (item in it.buttons.orEmpty()) {
                        if (item.appId == MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.value) {
                            val settings = item.settings
                            if (!TextUtils.isEmpty(settings)) {
                                // The parse error is caught per button, so a bad settings string
                                // does not stop the mapping step or the sync.
                                try {
                                    val timezoneSetting = Gson().fromJson(settings, SecondTimezoneSetting::class.java)
                                    if (timezoneSetting != null && !TextUtils.isEmpty(timezoneSetting.timeZoneId)) {
                                        PortfolioApp.instance.setSecondTimezone(timezoneSetting.timeZoneId)
                                    }
                                } catch (ex: Exception) {
                                    FLogger.local.e(TAG, "Inside $TAG.startDeviceSync - parse secondTimezone, ex=$ex")
                                    ex.printStackTrace()
                                }
                            }
                        }
                    }
                    val presetBLEMicroAppMappings = it.toMicroAppMappingBLE(requestValues.serial,
                            deviceRepository, microAppRepository)
                    // An empty mapping list skips setAutoMapping, leaving the device's current
                    // mapping untouched.
                    if (presetBLEMicroAppMappings.isNotEmpty()) {
                        PortfolioApp.instance.setAutoMapping(
                                requestValues.serial, presetBLEMicroAppMappings)
                    }
                }
            } catch (e: Exception) {
                // Any failure while preparing settings is only logged. The sync below still starts
                // in full mode.
                FLogger.remote.i(
                        FLogger.Component.APP,
                        FLogger.Session.OTHER,
                        requestValues.serial,
                        TAG,
                        "[Sync] Exception when prepare settings $e"
                )
            }
        }
        // Runs for every request that passed the checks, whether or not full-sync preparation
        // succeeded.
        startDeviceSync(currentSyncMode, requestValues.isNewDevice, user, requestValues.serial)
        // A plain Any() is neither SyncSuccess nor SyncFailure. The real outcome comes later from
        // syncListener through onSuccess or onError.
        return Any()
    }

    override fun getTag(): String {
        // Matches the simple class name that TAG holds, so both log tags read the same.
        return "HybridSyncUseCase"
    }

    companion object {
        private val TAG = HybridSyncUseCase::class.java.simpleName
    }
}
