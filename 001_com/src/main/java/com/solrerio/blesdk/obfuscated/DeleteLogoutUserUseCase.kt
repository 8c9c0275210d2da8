/*
 * Signs a user out of the app or deletes their account, then wipes every piece of local user state
 * the app keeps. run picks the server call from Params.mode and turns the HTTP result into either
 * an ErrorResult or a call to clearUserData. clearUserData signs out of the login store and
 * unlinks the active device on the calling thread, then clears the repositories, settings
 * databases and caches in one coroutine from getScope(). Success is reported through onSuccess
 * only at the end of that coroutine, so callers must wait for the callback rather than for run's
 * return value.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingRepository
import com.portfolio.platform.data.source.ActivitiesRepository
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.ComplicationLastSettingRepository
import com.portfolio.platform.data.source.ComplicationRepository
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.HeartRateSampleRepository
import com.portfolio.platform.data.source.HeartRateSummaryRepository
import com.portfolio.platform.data.source.HybridPresetRepository
import com.portfolio.platform.data.source.MicroAppLastSettingRepository
import com.portfolio.platform.data.source.MicroAppRepository
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.WatchAppLastSettingRepository
import com.portfolio.platform.data.source.WatchAppRepository
import com.portfolio.platform.data.source.WorkoutSessionRepository
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase
import com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Every constructor dependency is a store that clearUserData empties or signs out of, so adding a
 * new user-data store means adding it both here and to that cleanup sequence.
 */
class DeleteLogoutUserUseCase(
    private val mUserRepository: UserRepository,
    private val mAlarmRepository: AlarmsRepository,
    private val mSharedPreferences: SharedPreferencesManager,
    private val mPresetRepository: HybridPresetRepository,
    private val mActivitiesRepository: ActivitiesRepository,
    private val mSummariesRepository: SummariesRepository,
    private val mMicroAppSettingRepository: MicroAppSettingRepository,
    private val mNotificationRepository: NotificationsRepository,
    private val mDeviceRepository: DeviceRepository,
    private val mSleepSessionsRepository: SleepSessionsRepository,
    private val mGoalTrackingRepository: GoalTrackingRepository,
    private val mLoginGoogleManager: DeviceDataStore,
    private val mGoogleFitHelper: GoogleFitHelper,
    private val mSleepSummariesRepository: SleepSummariesRepository,
    private val mDianaPresetRepository: DianaPresetRepository,
    private val mWatchAppRepository: WatchAppRepository,
    private val mComplicationRepository: ComplicationRepository,
    private val mNotificationSettingsDatabase: NotificationSettingsDatabase,
    private val mDNDSettingsDatabase: DNDSettingsDatabase,
    private val mMicroAppRepository: MicroAppRepository,
    private val mMicroAppLastSettingRepository: MicroAppLastSettingRepository,
    private val mComplicationLastSettingRepository: ComplicationLastSettingRepository,
    private val mWatchAppLastSettingRepository: WatchAppLastSettingRepository,
    private val mFitnessDataRepository: FitnessDataRepository,
    private val mHeartRateSampleRepository: HeartRateSampleRepository,
    private val mHeartRateSummaryRepository: HeartRateSummaryRepository,
    private val mWorkoutSessionRepository: WorkoutSessionRepository,
    private val mRemindersSettingsDatabase: RemindersSettingsDatabase,
    private val mThirdPartyDatabase: ThirdPartyDatabase,
    private val mApp: PortfolioApp
) : UseCase<DeleteLogoutUserUseCase.Params, DeleteLogoutUserUseCase.SuccessResult, DeleteLogoutUserUseCase.ErrorResult>() {
    override fun getTag(): String = TAG

    companion object {
        /**
         * Used as the log tag for every message this use case writes, local or remote.
         */
        internal val TAG: String = DeleteLogoutUserUseCase::class.java.simpleName
    }

    // Mode 0 deletes the account on the server, 1 logs out on the server and 2 clears local data
    // without a server call; the activity is passed on to mLoginGoogleManager.logout.
    class Params(val mode: Int, val activity: WeakReference<Activity>) : UseCase.RequestValues

    class SuccessResult : UseCase.ResponseValue

    // Holds either the HTTP status returned by the server call or 600, which mode 2 uses when no
    // current user exists.
    class ErrorResult(val errorCode: Int) : UseCase.ErrorValue

    // The outcome reaches the caller only through onSuccess or onError; the returned Any() carries
    // no information.
    override suspend fun run(requestValues: Params?): Any {
        FLogger.local.d(TAG, "running UseCase with mode=${requestValues?.mode}")
        when {
            requestValues != null && requestValues.mode == 0 -> {
                val currentUser = mUserRepository.currentUser
                if (currentUser != null) {
                    val responseCode = mUserRepository.deleteUser(currentUser)
                    // Only 200 counts as success here; the empty third argument logs a successful
                    // removal, while failures log the status code as text.
                    if (responseCode == 200) {
                        AnalyticsHelper.getOrCreateInstance()
                            .logEventWithParam("remove_user", "result", "")
                        clearUserData(requestValues)
                    } else {
                        FLogger.local.d(TAG, "Inside .run failed with http code=$responseCode")
                        AnalyticsHelper.getOrCreateInstance().logEventWithParam(
                            "remove_user",
                            "result",
                            responseCode.toString()
                        )
                        // A 404 or 401 is handled like success and the local data is still
                        // cleared, so for example a 401 returns no ErrorResult; any other code,
                        // such as 500, becomes ErrorResult(500).
                        if (responseCode == 404 || responseCode == 401) {
                            clearUserData(requestValues)
                        } else {
                            val errorResult = ErrorResult(responseCode)
                            onError(errorResult)
                        }
                    }
                }
            }
            requestValues != null && requestValues.mode == 1 -> {
                // Logout follows the same status handling as deletion (200, 404 and 401 clear
                // data, anything else is an error) but logs no analytics event.
                val responseCode = mUserRepository.logoutUser()
                if (responseCode == 200) {
                    clearUserData(requestValues)
                } else {
                    FLogger.local.d(TAG, "Inside .run failed with http code=$responseCode")
                    if (responseCode == 404 || responseCode == 401) {
                        clearUserData(requestValues)
                    } else {
                        val errorResult = ErrorResult(responseCode)
                        onError(errorResult)
                    }
                }
            }
            requestValues != null && requestValues.mode == 2 -> {
                // Mode 2 skips the server and requires only that a current user is stored locally.
                if (mUserRepository.currentUser != null) {
                    clearUserData(requestValues)
                } else {
                    val errorResult = ErrorResult(600)
                    onError(errorResult)
                }
            }
        }
        return Any()
    }

    private fun clearUserData(requestValues: Params) {
        // Runs synchronously before the coroutine starts, so the sign-out happens even if the
        // later cleanup stops partway.
        mLoginGoogleManager.logout(requestValues.activity)
        try {
            // The unlink is wrapped so that an exception here, for instance from reading the
            // active serial, cannot stop the data wipe that follows.
            PortfolioApp.getButtonConnectivity()?.deviceUnlink(PortfolioApp.instance.getActiveDeviceSerial())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        getScope().launch {
            // Remote logs are flushed before any stores are cleared, while the user's session
            // state still exists.
            FLogger.remote.flush()

            // remove alias key if available
            try {
                // A failure to delete the key is only logged, so the remaining cleanup steps still
                // run.
                KeyStoreHelper.deleteKey("deviceSecretKey")
            } catch (ex: java.lang.Exception) {
                FLogger.local.e(TAG, "exception when remove alias in keystore $ex")
            }

            mNotificationRepository.clearAllNotificationSetting()
            mSleepSessionsRepository.cleanUp()
            mSleepSummariesRepository.cleanUp()
            mFitnessDataRepository.cleanUp()
            mSharedPreferences.reset()
            // Users are cleared before PortfolioApp is told via onUserCleared, so that callback
            // runs with no stored user.
            mUserRepository.clearAllUser()
            PortfolioApp.instance.onUserCleared()
            // This suspends inside the coroutine, so the later cleanUp calls wait until the
            // connected-app checks and disconnects have returned.
            removeAllConnectedApps()
            mMicroAppLastSettingRepository.cleanUp()
            mComplicationLastSettingRepository.cleanUp()
            mWatchAppLastSettingRepository.cleanUp()
            mPresetRepository.cleanUp()
            mMicroAppRepository.cleanUp()
            mActivitiesRepository.cleanUp()
            mSummariesRepository.cleanUp()
            mGoalTrackingRepository.cleanUp()
            mDianaPresetRepository.cleanUp()
            mWatchAppRepository.cleanUp()
            mComplicationRepository.cleanUp()
            mMicroAppSettingRepository.clearData()
            mAlarmRepository.cleanUp()
            ProviderManager.getInstance().reset()
            ApiServiceManager.INSTANCE.clearCache()
            PortfolioApp.instance.clearCachedData()
            PortfolioApp.instance.resetLocalState()
            // These deletes empty the user's notification, do-not-disturb and reminder settings
            // tables directly through their DAOs rather than through a repository.
            mNotificationSettingsDatabase.getNotificationSettingsDao().delete()
            mDNDSettingsDatabase.getDNDScheduledTimeDao().delete()
            mRemindersSettingsDatabase.getInactivityNudgeTimeDao().delete()
            mRemindersSettingsDatabase.getRemindTimeDao().delete()
            mHeartRateSampleRepository.cleanUp()
            mHeartRateSummaryRepository.cleanUp()
            mWorkoutSessionRepository.cleanUp()
            // Clears the four third-party sample and session tables held in mThirdPartyDatabase.
            mThirdPartyDatabase.let {
                it.getGFitSampleDao().clearAll()
                it.getGFitActiveTimeDao().clearAll()
                it.getGFitWorkoutSessionDao().clearAll()
                it.getUASampleDao().clearAll()
            }
            // Success is reported before the device repository is cleaned, so a listener may run
            // while device data still exists.
            onSuccess(SuccessResult())
            mDeviceRepository.cleanUp()
        }
    }

    // Disconnects both external accounts; each branch runs only when that account is currently
    // logged in or connected, so calling it with neither linked does nothing.
    suspend fun removeAllConnectedApps() {
        if (mApp.getUaCloudManager().isLoggedIn) {
            // The callback only logs when the disconnect finishes; removeAllConnectedApps does not
            // wait for it.
            val uacloudLogoutSyncCallback = object : UaCloudManager.SyncCallback {
                override fun onDisconnected() {
                    FLogger.local.d(TAG, "Logout UA success")
                }
            }
            mApp.getUaCloudManager().startSync(uacloudLogoutSyncCallback)
        }
        // disconnect GoogleFit
        if (mGoogleFitHelper.isConnected()) {
            mGoogleFitHelper.disconnect()
        }
    }
}
