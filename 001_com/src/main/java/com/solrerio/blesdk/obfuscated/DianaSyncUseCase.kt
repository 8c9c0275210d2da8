/*
 * Runs one watch sync from request to reported result. run checks the request and user profile,
 * and on a full sync it pushes notification filters, alarms and the active preset's complications,
 * watch apps and background into PortfolioApp before calling verifySecretKey.
 * VerifySecretKeyCallback saves the key and launches startDeviceSync in the use case scope.
 * startDeviceSync registers syncEventListener, may open an analytics session and calls
 * PortfolioApp.startSync. Results arrive as intents through CommandResultManager, and the listener
 * turns them into onSuccess or onError. run only returns whether the sync was started, and
 * mSharedPrefs holds the per-device synced flag and the session-active flag.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.extensions.toBleAlarmSettings
import android.content.Intent
import android.text.TextUtils
import com.solrerio.blesdk.device.FeatureErrorCode
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.UserProfile
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.WatchFaceRepository
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import com.portfolio.platform.enums.SyncResponseCode
import com.portfolio.platform.helper.DeviceHelper
import kotlinx.coroutines.launch

class DianaSyncUseCase(
    private val mDianaPresetRepository: DianaPresetRepository,
    private val mSharedPrefs: SharedPreferencesManager,
    private val mGetApps: GetApp,
    private val mApp: PortfolioApp,
    private val mDeviceRepository: DeviceRepository,
    private val mNotificationSettingsDatabase: NotificationSettingsDatabase,
    private val mGetAllContactGroup: GetAllContactGroupsUseCase,
    private val mVerifySecretKeyUseCase: VerifySecretKeyUseCase,
    private val mUpdateFirmwareUseCase: UpdateFirmwareUseCase,
    private val mAnalyticsHelper: AnalyticsHelper,
    private val watchFaceRepository: WatchFaceRepository,
    private val mAlarmsRepository: AlarmsRepository
) : UseCase<SyncRequest, SyncSuccess, SyncFailure>() {

    /**
     * Returns a SyncFailure at once for invalid input or a sync already in progress. Otherwise it
     * returns a bare Any() once key verification has been started, and the real outcome comes
     * later through onSuccess or onError.
     */
    override suspend fun run(requestValues: SyncRequest?): Any? {
        if (requestValues == null) {
            return SyncFailure(SyncResponseCode.FAIL_DUE_TO_INVALID_REQUEST, null)
        }
        val syncMode = requestValues.syncMode
        FLogger.INSTANCE.getLocal().d(getTag(), "start on thread=${Thread.currentThread().name}")
        var userProfile = PortfolioApp.instance.getUserProfile()
        // A missing profile is also broadcast with result 2, so observers of
        // BROADCAST_SYNC_COMPLETE see a failure as well as the caller.
        if (userProfile == null) {
            FLogger.INSTANCE.getLocal().e(getTag(), "Error inside ${getTag()}.startDeviceSync - user is null")
            broadcastSyncStatus(syncMode, requestValues.serial, 2)
            return SyncFailure(SyncResponseCode.FAIL_DUE_TO_INVALID_REQUEST, null)
        }
        // TextUtils.isEmpty is true for both null and "", so either rejects the request.
        if (TextUtils.isEmpty(requestValues.serial)) {
            FLogger.INSTANCE.getLocal().e(getTag(), "Error inside ${getTag()}.startDeviceSync - serial is null")
            broadcastSyncStatus(syncMode, requestValues.serial, 2)
            return SyncFailure(SyncResponseCode.FAIL_DUE_TO_INVALID_REQUEST, null)
        }
        FLogger.INSTANCE.getLocal().d(
            getTag(),
            "Inside ${getTag()}.startDeviceSync - serial=${requestValues.serial}," +
                    " weightInKg=${userProfile?.getUserBiometricData()?.getWeightInKilogram()}, heightInMeter=${userProfile?.getUserBiometricData()?.getHeightInMeter()}, goal=${userProfile?.getGoalSteps()}, isNewDevice=${requestValues.isNewDevice}, SyncMode=$syncMode"
        )
        // The requested mode is stored before any upgrade to 13, so every later broadcast reports
        // the mode the caller asked for and not the mode actually run.
        userProfile!!.setOriginalSyncMode(syncMode)
        // Sync mode 13 is a full sync; a device not yet synced always gets one
        var targetSyncMode = if (mSharedPrefs.isDeviceSynced(requestValues.serial)) {
            if (syncMode == 13) 13 else syncMode
        } else {
            13
        }
        // Full syncs skip the in-progress check, so only non-full requests are refused while
        // PortfolioApp reports that serial as syncing.
        if (targetSyncMode != 13 && PortfolioApp.instance
                .isSyncing(requestValues.serial)
        ) {
            FLogger.INSTANCE.getLocal().e(getTag(), "Device is syncing, returning...")
            return SyncFailure(SyncResponseCode.SYNC_IS_IN_PROGRESS, null)
        } else {
            FLogger.INSTANCE.getLocal().e(TAG, "start set localization")
            // Localization is pushed on every accepted request, full or not.
            PortfolioApp.instance.setLocalization()
            if (targetSyncMode == 13) {
                // Any exception while preparing settings is only logged remotely. Key verification
                // still follows, keeping whatever settings were pushed before the failure.
                try {
                    // The last sync time is recorded when full-sync preparation starts, before the
                    // device has actually synced.
                    mSharedPrefs.setLastSyncTime(requestValues.serial, System.currentTimeMillis(), false)
                    setRuleNotificationFilterToDevice()

                    FLogger.INSTANCE.getLocal()
                        .d(getTag(), "Inside ${getTag()}.startDeviceSync - Start full-sync")
                    // A null result becomes an empty list, so setActiveAlarms is still called and
                    // pushes an empty alarm set.
                    val activeAlarms = mAlarmsRepository.getActiveAlarms() ?: ArrayList()
                    PortfolioApp.instance.setActiveAlarms(activeAlarms.toBleAlarmSettings())

                    val activePreset = mDianaPresetRepository.getActivePresetBySerial(requestValues.serial)
                    FLogger.INSTANCE.getLocal().d(getTag(), "startDeviceSync activePreset=$activePreset")
                    // Without an active preset for this serial, complication, watch app and
                    // background settings are left unchanged.
                    if (activePreset != null) {
                        val gson = Gson()
                        val complications = activePreset.complications.toComplicationAppMappingSettings(gson)
                        PortfolioApp.instance
                            .setAutoComplicationAppSettings(complications, requestValues.serial)
                        val watchapps = activePreset.watchapps.toWatchAppMappingSettings()
                        PortfolioApp.instance
                            .setAutoWatchAppSettings(watchapps, requestValues.serial)
                        // The background is pushed only when the watch face id resolves in the
                        // repository and toBackgroundConfig returns non-null. The preset's
                        // complications are passed into that conversion.
                        val watchFaceFromDB = watchFaceRepository.getWatchFaceWithId(activePreset.watchFaceId)
                        val backgroundConfig = watchFaceFromDB?.let { WatchFaceExtension.toBackgroundConfig(it, activePreset.complications) }
                        if (backgroundConfig != null) {
                            PortfolioApp.instance
                                .setAutoBackgroundImageConfig(backgroundConfig, requestValues.serial)
                        }
                    }
                } catch (e: Exception) {
                    FLogger.INSTANCE.getRemote().i(
                        FLogger.Component.APP, FLogger.Session.OTHER,
                        requestValues.serial, TAG,
                        "[Sync] Exception when prepare settings $e"
                    )
                }
            }
            // The original profile object is passed on, together with the possibly upgraded
            // targetSyncMode, which later becomes the profile's sync mode.
            verifySecretKey(targetSyncMode, requestValues.isNewDevice, userProfile, requestValues.serial)
            return Any()
        }
    }

    override fun getTag(): String = TAG

    /**
     * Packs the result code, original sync mode and serial into the same extra keys that
     * syncEventListener reads, and posts the intent as a SYNC result through CommandResultManager.
     */
    fun broadcastSyncStatus(syncMode: Int, serial: String, syncResult: Int) {
        FLogger.INSTANCE.getLocal()
            .d(getTag(), "broadcastSyncStatus serial=$serial $syncResult")
        val syncCompleteIntent = Intent("BROADCAST_SYNC_COMPLETE")
        syncCompleteIntent.putExtra("sync_result", syncResult)
        syncCompleteIntent.putExtra(ButtonService.ORIGINAL_SYNC_MODE, syncMode)
        syncCompleteIntent.putExtra("SERIAL", serial)
        CommandResultManager.postResult(
            CommunicateMode.SYNC,
            CommandResultManager.BleResult(CommunicateMode.SYNC, serial, syncCompleteIntent)
        )
    }

    /**
     * The listener is registered only when a callback is set, because its only job is to forward
     * results to onSuccess or onError.
     */
    fun startDeviceSync(syncMode: Int, isNewDevice: Boolean, userProfile: UserProfile, serial: String) {
        if (getCallbackOrNull() != null) {
            CommandResultManager.registerObservers(
                syncEventListener,
                CommunicateMode.SYNC
            )
        }

        userProfile.setNewDevice(isNewDevice)
        userProfile.setSyncMode(syncMode)
        FLogger.INSTANCE.getLocal().d(getTag(), ".startDeviceSync - syncMode=$syncMode")

        // The session flag in shared preferences keeps a second analytics trace from starting
        // while a session is still marked active. The flag is set before the trace starts.
        if (!mSharedPrefs.isSyncSessionActive()) {
            val skuModel = mDeviceRepository.getSkuModelBySerialPrefix(DeviceHelper.getSerialPrefix(serial))
            mSharedPrefs.setSyncSessionActive(true)
            mAnalyticsHelper.logSyncStart(syncMode, skuModel)
            val session = AnalyticsHelper.createTrace("sync_session")
            AnalyticsHelper.putTrace("sync_session", session)
            session.start()
        }
        val ret: Boolean =
            PortfolioApp.instance.startSync(serial, userProfile)
        // If PortfolioApp refuses to start the sync, failure code 2 is broadcast under the
        // original mode so observers are not left waiting.
        if (!ret) {
            broadcastSyncStatus(userProfile.getOriginalSyncMode(), serial, 2)
        }
    }

    /**
     * Turns SYNC intents into use case results. It reacts only when the intent's serial is
     * non-empty and equals the active device serial, compared without case.
     */
    private val syncEventListener = object : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            val serial = intent.getStringExtra("SERIAL")
            if (!TextUtils.isEmpty(serial)) {
                if (!serial.equals(mApp.getActiveDeviceSerial(), true)) return
                // Sync results: 1 success, 2 and 4 failure, 5 pending
                when (intent.getIntExtra("sync_result", 3)) {
                    2, 4 -> {
                        // The listener unregisters before reporting, so a later failure or success
                        // intent cannot report this sync a second time.
                        CommandResultManager.unregisterObservers(this, CommunicateMode.SYNC)
                        val errorCode =
                            intent.getIntExtra("LAST_ERROR_CODE", -1)
                        // A missing list becomes empty. Only the permission failure below carries
                        // this list to the caller.
                        val listErrorCodes =
                            intent.getIntegerArrayListExtra("LIST_ERROR_CODE")
                                ?: ArrayList()
                        FLogger.INSTANCE.getLocal()
                            .d(getTag(), "sync fail due to $errorCode")
                        when (errorCode) {
                            // These three error codes all map to the lack-permission response, and
                            // 1603 maps to the user denying a workout stop. Every other code,
                            // including the -1 default, becomes a generic sync failure.
                            1101, 1112, 1113 -> {
                                this@DianaSyncUseCase.onError(
                                    SyncFailure(
                                        SyncResponseCode.FAIL_DUE_TO_LACK_PERMISSION,
                                        listErrorCodes
                                    )
                                )
                            }
                            1603 -> {
                                this@DianaSyncUseCase.onError(
                                    SyncFailure(
                                        SyncResponseCode.FAIL_DUE_TO_USER_DENY_STOP_WORKOUT,
                                        null
                                    )
                                )
                            }
                            else -> {
                                this@DianaSyncUseCase.onError(
                                    SyncFailure(
                                        SyncResponseCode.FAIL_DUE_TO_SYNC_FAIL,
                                        null
                                    )
                                )
                            }
                        }

                    }
                    // Unlike the failure and success branches, this one does not unregister, so
                    // later results for the same serial still reach the listener.
                    5 -> {
                        FLogger.INSTANCE.getLocal().d(getTag(), "sync pending due to workout")
                        this@DianaSyncUseCase.onError(
                            SyncFailure(
                                SyncResponseCode.FAIL_DUE_TO_PENDING_WORKOUT,
                                null
                            )
                        )
                    }
                    1 -> {
                        FLogger.INSTANCE.getLocal().d(getTag(), "sync success, remove device now")
                        // Unregistering comes before onSuccess, the same order as the failure
                        // branch.
                        CommandResultManager.unregisterObservers(this, CommunicateMode.SYNC)
                        this@DianaSyncUseCase.onSuccess(SyncSuccess())
                    }
                }
            }
        }
    }

    /**
     * Result 0 is broadcast under the original mode before verification starts. Verification runs
     * asynchronously, and its outcome is handled by VerifySecretKeyCallback.
     */
    private fun verifySecretKey(syncMode: Int, isNewDevice: Boolean, profile: UserProfile, serial: String) {
        FLogger.INSTANCE.getLocal().d(TAG, "verifySecretKey $serial")
        broadcastSyncStatus(profile.getOriginalSyncMode(), serial, 0)
        mVerifySecretKeyUseCase.executeUseCase(
            VerifySecretKeyUseCase.VerifySecretKeyRequest(serial),
            VerifySecretKeyCallback(serial, syncMode, isNewDevice, profile)
        )
    }

    /**
     * Carries the sync arguments across the asynchronous verification, so startDeviceSync receives
     * the upgraded targetSyncMode while the profile still holds the original mode.
     */
    inner class VerifySecretKeyCallback(
        private val serial: String,
        private val syncMode: Int,
        private val isNewDevice: Boolean,
        private val profile: UserProfile
    ) : UseCase.UseCaseCallback<VerifySecretKeyUseCase.VerifySecretKeySuccess, VerifySecretKeyUseCase.VerifySecretKeyError> {
        override fun onSuccess(responseValue: VerifySecretKeyUseCase.VerifySecretKeySuccess) {
            FLogger.INSTANCE.getLocal().d(TAG, "secret key verified, start sync")
            FLogger.INSTANCE.getRemote().i(
                FLogger.Component.APP, FLogger.Session.OTHER, serial, TAG,
                "[Sync] Verify secret key success, start sync"
            )
            // The verified key is stored for this serial before the sync is launched.
            PortfolioApp.instance.saveSecretKey(responseValue.secretKey, serial)
            // Runs startDeviceSync in the use case scope instead of on the callback's thread.
            getScope().launch {
                startDeviceSync(syncMode, isNewDevice, profile, serial)
            }
        }


        override fun onError(errorValue: VerifySecretKeyUseCase.VerifySecretKeyError) {
            FLogger.INSTANCE.getLocal()
                .d(TAG, "verify secret key fail, stop sync ${errorValue.errorCode}")
            FLogger.INSTANCE.getRemote().i(
                FLogger.Component.APP, FLogger.Session.OTHER, serial, TAG,
                "[Sync] Verify secret key failed by ${errorValue.errorCode}"
            )
            // A firmware update starts only when verification returns REQUEST_UNSUPPORTED and the
            // original mode was 12. The failure broadcast and onError below run in either case.
            if (errorValue.errorCode == FeatureErrorCode.REQUEST_UNSUPPORTED.code && profile.getOriginalSyncMode() == 12) {
                mUpdateFirmwareUseCase.executeUseCase(
                    UpdateFirmwareUseCase.RequestValues(serial, true),
                    UpdateFirmwareCallback()
                )
            }
            broadcastSyncStatus(profile.getOriginalSyncMode(), serial, 2)
            this@DianaSyncUseCase.onError(
                SyncFailure(
                    SyncResponseCode.FAIL_DUE_TO_SYNC_FAIL,
                    null
                )
            )
        }

        /**
         * Ignores both outcomes of the firmware update, so it has no effect on the sync result
         * already reported by the enclosing onError.
         */
        inner class UpdateFirmwareCallback :
            UseCase.UseCaseCallback<UpdateFirmwareUseCase.ResponseValue, UpdateFirmwareUseCase.ErrorValue> {
            override fun onSuccess(responseValue: UpdateFirmwareUseCase.ResponseValue) {
            }

            override fun onError(errorValue: UpdateFirmwareUseCase.ErrorValue) {
            }
        }
    }

    /**
     * Builds app and contact-group notification filters from the repositories and preferences, and
     * stamps them with the current time. They are sent to PortfolioApp's active device serial, not
     * to a serial passed in by the caller.
     */
    suspend fun setRuleNotificationFilterToDevice() {
        val appNotificationFilters =
            NotificationFilterHelper.buildNotificationAppFilters(
                mGetApps,
                mGetAllContactGroup,
                mNotificationSettingsDatabase,
                mSharedPrefs
            )
        val notificationSettingsModel = AppNotificationFilterSettings(
            appNotificationFilters,
            System.currentTimeMillis()
        )
        PortfolioApp.instance.setAutoNotificationFilterSettings(
            notificationSettingsModel,
            PortfolioApp.instance.getActiveDeviceSerial()
        )
    }

    companion object {
        /**
         * The simple class name serves as both getTag() and the tag for remote log entries.
         */
        internal val TAG = DianaSyncUseCase::class.java.simpleName
    }
}
