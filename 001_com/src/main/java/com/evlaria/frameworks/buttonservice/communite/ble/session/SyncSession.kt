/*
 * Runs one sync with a connected device as a chain of states that starts once connection
 * maintaining is enabled. It reads the device's current workout session and may stop that workout.
 * It then looks up, verifies or exchanges a secret key, transfers data from the device and finally
 * transfers settings to it. Settings that initSettings loads from preferences, and the sync log
 * that onStart opens, are read into each sub-flow's constructor only when that state is created.
 * Callbacks arriving from outside are passed to the current state only when it is the matching
 * inner state, and are otherwise only logged or ignored.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session

import com.solrerio.blesdk.device.FeatureErrorCode
import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.CodedLoggable
import com.solrerio.blesdk.obfuscated.DataProvider
import com.solrerio.fitness.FitnessData
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.SessionType
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession
import com.evlaria.frameworks.buttonservice.communite.ble.BleState
import com.evlaria.frameworks.buttonservice.communite.ble.IExchangeKeySession
import com.evlaria.frameworks.buttonservice.communite.ble.IReadWorkoutStateSession
import com.evlaria.frameworks.buttonservice.communite.ble.ISyncSession
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs.SessionState
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseExchangeSecretKeySubFlow
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseTransferDataSubFlow
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseTransferSettingsSubFlow
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.log.MFLogManager
import com.evlaria.frameworks.buttonservice.log.MFSyncLog
import com.evlaria.frameworks.buttonservice.model.LocalizationData
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile
import com.evlaria.frameworks.buttonservice.model.UserProfile
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings
import com.evlaria.frameworks.buttonservice.utils.BluetoothUtils
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils
import com.evlaria.frameworks.buttonservice.utils.LocationUtils

import java.util.ArrayList

/**
 * Syncs data from the device and then transfers settings to it.
 * This session will perform flow:
 * ReadCurrentWorkoutSession, then StopCurrentWorkoutState if a workout is still running
 * GetSecretKeyThroughSDKState / VerifySecretKeySessionState / ExchangeSecretKeySubFlow
 * TransferDataSubFlow
 * TransferSettingsSubFlow
 */
class SyncSession(
    bleAdapter: BleAdapterImpl,
    callback: BleSession.BleSessionCallback?,
    userProfile: UserProfile
) : EnableMaintainingSession(SessionType.SYNC, CommunicateMode.SYNC, bleAdapter, callback),
    ISyncSession, IExchangeKeySession, IReadWorkoutStateSession {

    /**
     * Supplies syncMode, originalSyncMode and syncId for this session, and is handed to the data
     * and settings sub-flows; copyObject reuses the same instance.
     */
    private var userProfile: UserProfile
    /**
     * Null until onStart opens it; the transfer sub-flows receive whatever value it holds at the
     * moment they are constructed.
     */
    private var syncLog: MFSyncLog? = null
    /**
     * This field and the settings fields below it stay null until initSettings fills them; they
     * are only read when TransferSettingsSubFlow is constructed.
     */
    private var multiAlarmSettings: List<AlarmSetting>? = null
    private var complicationAppMappingSettings: ComplicationAppMappingSettings? = null
    private var watchAppMappingSettings: WatchAppMappingSettings? = null
    private var backgroundConfig: BackgroundConfig? = null
    private var notificationFilterSettings: AppNotificationFilterSettings? = null
    private var localizationData: LocalizationData? = null
    private var microAppMappings: List<MicroAppMapping>? = null
    /**
     * Stays 0 until initSettings reads it from preferences.
     */
    private var secondTimezoneOffset: Int = 0

    init {
        this.userProfile = userProfile
        // Every adapter call made by the inner states passes this log session.
        logSession = FLogger.Session.SYNC
    }

    /**
     * The copy shares the adapter, callback, profile and device, but its settings, sync log and
     * state start out at their defaults.
     */
    override fun copyObject(): BleSession {
        val baseSession = SyncSession(bleAdapter, bleSessionCallback, userProfile)
        baseSession.setDevice(getDevice())
        return baseSession
    }

    /**
     * A session whose mode is not SYNC is accepted only when its mode differs from this session's
     * mode. A SYNC session is accepted only when its sync mode is 13; for example, another sync
     * with mode 10 is rejected.
     */
    override fun accept(bleSession: BleSession): Boolean {
        if (bleSession.communicateMode != CommunicateMode.SYNC) {
            return communicateMode != bleSession.communicateMode
        }
        return (bleSession as SyncSession).getSyncMode() == 13
    }

    /**
     * Passed to TransferSettingsSubFlow when that sub-flow is constructed.
     */
    fun isFullSync(): Boolean {
        return getSyncMode() == 13
    }

    override fun getSyncMode(): Int {
        return userProfile.syncMode
    }

    /**
     * The flow always starts by reading the workout session, so a workout that is still running is
     * dealt with before any key or data work.
     */
    public override fun getStateAfterEnableMaintainingConnection(): BleState {
        return createConcreteState(SessionState.READ_CURRENT_WORKOUT_STATE)
    }

    /**
     * Ending the log through the manager supplies its start time as LOG_ID; when no log is
     * returned, 0 is stored instead.
     */
    override fun buildExtraInfoReturned() {
        val log = MFLogManager.getInstance(bleAdapter.context).end(CommunicateMode.SYNC, serial)
        extraInfoReturned.putInt(ButtonService.LOG_ID, log?.startTimeEpoch ?: 0)
        extraInfoReturned.putLong("syncId", userProfile.syncId)
        extraInfoReturned.putInt(ButtonService.SYNC_MODE, userProfile.syncMode)
        extraInfoReturned.putInt(ButtonService.ORIGINAL_SYNC_MODE, userProfile.originalSyncMode)
        extraInfoReturned.putParcelable(
            "device",
            EvlariaDeviceProfile.cloneFrom(bleAdapter as BleAdapter)
        )
    }

    /**
     * createConcreteState resolves each state by these class names, and the entries the base class
     * adds in super are kept.
     */
    override fun initStateMap() {
        super.initStateMap()
        sessionStateMap[SessionState.READ_CURRENT_WORKOUT_STATE] =
            ReadCurrentWorkoutSession::class.java.name
        sessionStateMap[SessionState.STOP_CURRENT_WORKOUT_STATE] =
            StopCurrentWorkoutState::class.java.name
        sessionStateMap[SessionState.GET_SECRET_KEY_THROUGH_SDK] =
            GetSecretKeyThroughSDKState::class.java.name
        sessionStateMap[SessionState.VERIFY_SECRET_KEY] = VerifySecretKeySessionState::class.java.name
        sessionStateMap[SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW] =
            ExchangeSecretKeySubFlow::class.java.name
        sessionStateMap[SessionState.TRANSFER_DATA_SUB_FLOW] = TransferDataSubFlow::class.java.name
        sessionStateMap[SessionState.TRANSFER_SETTINGS_SUB_FLOW] =
            TransferSettingsSubFlow::class.java.name
    }

    /**
     * Most settings are read per device using serial, but alarms and the second timezone offset
     * are read without it.
     */
    override fun initSettings() {
        super.initSettings()
        multiAlarmSettings = DevicePreferenceUtils.getAutoListAlarm(context)
        complicationAppMappingSettings =
            DevicePreferenceUtils.getAutoComplicationAppSettings(context, serial)
        watchAppMappingSettings = DevicePreferenceUtils.getAutoWatchAppSettings(context, serial)
        backgroundConfig = DevicePreferenceUtils.getAutoBackgroundImageConfig(context, serial)
        notificationFilterSettings = DevicePreferenceUtils.getAutoNotificationFiltersConfig(
            context,
            serial
        )
        localizationData =
            DevicePreferenceUtils.getAutoLocalizationDataSettings(context, serial)
        microAppMappings = MicroAppMapping.convertToMicroAppMapping(
            DevicePreferenceUtils.getAutoMapping(
                context,
                serial
            )
        )
        secondTimezoneOffset = DevicePreferenceUtils.getAutoSecondTimezone(context)
    }

    /**
     * The sync log is opened and assigned to mfLog before super.onStart, so states created
     * afterwards, including ExchangeSecretKeySubFlow, receive it rather than null.
     */
    override fun onStart(vararg params: Any): Boolean {
        syncLog = MFLogManager.getInstance(bleAdapter.context)
            .startSyncLog(serial)
        mfLog = syncLog
        syncLog?.run {
            serial = this@SyncSession.serial
            sdkVersion = ButtonService.SDKVersion
            firmwareVersion = this@SyncSession.bleAdapter.firmwareVersion
            syncMode = this@SyncSession.getSyncMode()
        }
        val syncModeDescription = "Start new sync session: newDevice=${userProfile.isNewDevice}, " +
            "syncMode=${userProfile.syncMode}" +
            ", bluetoothOn=${BluetoothUtils.isBluetoothEnable()}" +
            ", locationServiceEnabled=${LocationUtils.isLocationEnable(context)}" +
            ", locationPermissionAllowed=${LocationUtils.isLocationPermissionGranted(context)}"
        log(syncModeDescription)
        return super.onStart(*params)
    }

    /**
     * Called with the answer to onAskForStopWorkout. It has an effect only while
     * ReadCurrentWorkoutSession is still the current state, so a late answer after a timeout or a
     * stop is ignored.
     */
    override fun confirmStopWorkout(serial: String, success: Boolean) {
        if (currentState is ReadCurrentWorkoutSession) {
            if (success) {
                enterStateAsync(createConcreteState(SessionState.STOP_CURRENT_WORKOUT_STATE))
            } else {
                stop(1603)
            }
        }
    }

    /**
     * Returns the data only while the data transfer is running; after the session moves on to
     * settings, this returns an empty list.
     */
    fun getSyncData(): List<FitnessData> {
        log("getSyncData currentState $currentState")
        return if (currentState is TransferDataSubFlow) {
            (currentState as TransferDataSubFlow).getSyncData()
        } else {
            ArrayList()
        }
    }

    /**
     * Reads the workout on the device. A completed workout leads to the key steps; a running one
     * either asks the app whether to stop it or ends the session.
     */
    inner class ReadCurrentWorkoutSession : BleStateAbs(TAG) {
        private var task: CancellableTask<WorkoutSession>? = null

        override fun onEnter(): Boolean {
            super.onEnter()
            // A null task means the read was not started, so the timeout is skipped and the next
            // state is chosen by feature support instead.
            task = bleAdapter.readCurrentWorkoutSession(logSession, this)
            when {
                task != null -> startTimeout()
                // Without DataProvider support, all of the key states are skipped and the flow
                // goes straight to data transfer.
                bleAdapter.isSupportedFeature(DataProvider::class.java) != null -> enterStateAsync(
                    createConcreteState(SessionState.GET_SECRET_KEY_THROUGH_SDK)
                )
                else -> enterStateAsync(createConcreteState(SessionState.TRANSFER_DATA_SUB_FLOW))
            }
            return true
        }

        override fun onReadCurrentWorkoutSessionSuccess(workoutSession: WorkoutSession) {
            if (workoutSession.sessionState == com.solrerio.blesdk.device.data.workoutsession.SessionState.COMPLETED) {
                stopTimeout()
                enterStateAsync(createConcreteState(SessionState.GET_SECRET_KEY_THROUGH_SDK))
            } else {
                // Workout still running: only sync modes 15 and 12 ask whether to stop it
                if (userProfile.originalSyncMode == 15 || userProfile.originalSyncMode == 12) {
                    bleSessionCallback?.onAskForStopWorkout(serial)
                } else {
                    stopTimeout()
                    maxRetries = 0
                    stop(1508)
                }
            }
        }

        override fun onReadCurrentWorkoutSessionFailed(error: CodedLoggable) {
            stopTimeout()
            stop(1507)
        }

        /**
         * Cancels the pending read so that its result is not handled after the timeout.
         */
        override fun onTimeout() {
            super.onTimeout()
            task?.cancel()
        }
    }

    /**
     * Asks the device to end the running workout, then continues with the key steps; a failure
     * stops the session with 1509.
     */
    inner class StopCurrentWorkoutState : BleStateAbs(TAG) {
        private var task: CancellableTask<Unit>? = null

        override fun onEnter(): Boolean {
            super.onEnter()
            task = bleAdapter.stopCurrentWorkoutSession(logSession, this)
            if (task != null) {
                startTimeout()
            } else {
                // When no task is returned, no timeout is started and the session ends with 10000.
                stop(10000)
            }
            return true
        }

        override fun onStopCurrentWorkoutSessionSuccess() {
            stopTimeout()
            enterStateAsync(createConcreteState(SessionState.GET_SECRET_KEY_THROUGH_SDK))
        }

        override fun onStopCurrentWorkoutSessionFailed(error: CodedLoggable) {
            stopTimeout()
            stop(1509)
        }

        override fun onTimeout() {
            super.onTimeout()
            task?.cancel()
        }
    }

    /**
     * Built with mfLog, which onStart set, and with LINK mode. In onStop, success (0) and
     * REQUEST_UNSUPPORTED both continue to data transfer; any other code ends the session.
     */
    inner class ExchangeSecretKeySubFlow :
        BaseExchangeSecretKeySubFlow(
            CommunicateMode.LINK,
            TAG, this@SyncSession,
            mfLog,
            logSession,
            serial,
            bleAdapter,
            bleSessionCallback
        ) {
        override fun onStop(errorCode: Int) {
            if (errorCode == FeatureErrorCode.REQUEST_UNSUPPORTED.code || errorCode == 0) {
                enterStateAsync(createConcreteState(BleSessionAbs.SessionState.TRANSFER_DATA_SUB_FLOW))
            } else {
                stop(errorCode)
            }
        }
    }

    /**
     * The final true argument is passed through unchanged. Only error code 0 leads on to the
     * settings transfer; any other code ends the session with that code.
     */
    inner class TransferDataSubFlow :
        BaseTransferDataSubFlow(
            TAG,
            this@SyncSession,
            syncLog, logSession,
            serial,
            bleAdapter,
            userProfile,
            bleSessionCallback,
            true
        ) {
        override fun onStop(errorCode: Int) {
            if (errorCode == 0) {
                enterStateAsync(createConcreteState(BleSessionAbs.SessionState.TRANSFER_SETTINGS_SUB_FLOW))
            } else {
                stop(errorCode)
            }
        }
    }

    /**
     * Its constructor arguments are read when createConcreteState builds this state, so it gets
     * the values initSettings loaded and the isFullSync result at that moment. Whatever code it
     * ends with, including 0, finishes the session.
     */
    inner class TransferSettingsSubFlow :
        BaseTransferSettingsSubFlow(
            TAG,
            this@SyncSession,
            syncLog,
            logSession,
            isFullSync(),
            serial,
            bleAdapter,
            userProfile,
            multiAlarmSettings,
            complicationAppMappingSettings,
            watchAppMappingSettings,
            backgroundConfig,
            notificationFilterSettings,
            localizationData,
            microAppMappings,
            secondTimezoneOffset
        ) {
        override fun onStop(errorCode: Int) {
            stop(errorCode)
        }
    }

    /**
     * A missing key, or a verify call that returns no task, falls back to key exchange. A valid
     * key goes straight to data transfer. An invalid key or a failed verify also falls back to
     * exchange, except REQUEST_UNSUPPORTED, which ends the session here even though the exchange
     * sub-flow would continue past that code.
     */
    inner class VerifySecretKeySessionState : BleStateAbs(TAG) {
        private var task: CancellableTask<Boolean>? = null

        override fun onEnter(): Boolean {
            super.onEnter()
            var currentSecretKey = bleAdapter.getTSecretKey()
            FLogger.local.d(TAG, "enter VerifySecretKeySessionState currentSecretKey $currentSecretKey")
            if (currentSecretKey == null) {
                enterStateAsync(createConcreteState(SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW))
            } else {
                task = bleAdapter.verifySecretKey(logSession, currentSecretKey, this)
                if (task != null) {
                    startTimeout()
                } else {
                    enterStateAsync(createConcreteState(SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW))
                }
            }
            return true
        }

        override fun onVerifySecretKeySuccess(isValid: Boolean) {
            stopTimeout()
            FLogger.local.d(TAG, "onVerifySecretKeySuccess isValid $isValid")
            if (isValid) {
                enterStateAsync(createConcreteState(SessionState.TRANSFER_DATA_SUB_FLOW))
            } else {
                enterStateAsync(createConcreteState(SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW))
            }
        }

        override fun onVerifySecretKeyFail(error: CodedLoggable) {
            stopTimeout()
            FLogger.local.d(TAG, "Error code ${error.code}")
            if (error.code == FeatureErrorCode.REQUEST_UNSUPPORTED.code) {
                stop(FeatureErrorCode.REQUEST_UNSUPPORTED.code)
            } else {
                enterStateAsync(createConcreteState(SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW))
            }
        }

        override fun onTimeout() {
            super.onTimeout()
            task?.cancel()
        }

    }

    /**
     * Runs synchronously without a timeout. The returned key is only tested for null;
     * VerifySecretKeySessionState reads its own key through getTSecretKey.
     */
    inner class GetSecretKeyThroughSDKState : BleStateAbs(TAG) {
        override fun onEnter(): Boolean {
            super.onEnter()
            FLogger.local.d(TAG, "enter GetSecretKeyThroughSDKSessionState")
            val currentSecretKey = bleAdapter.getSecretKeyThroughSDK(logSession)
            if (currentSecretKey != null) {
                enterStateAsync(createConcreteState(SessionState.VERIFY_SECRET_KEY))
            } else {
                enterStateAsync(createConcreteState(SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW))
            }
            return true
        }
    }

    /**
     * Key material is passed on only while the exchange sub-flow is the current state; in any
     * other state it is logged and dropped.
     */
    override fun onReceiveRandomKey(random: ByteArray?, sequence: Int) {
        var state = currentState
        FLogger.local.d(TAG, "onReceiveRandomKey randomKey $random state $state")
        if (state is ExchangeSecretKeySubFlow) {
            state.onReceiveRandomKey(random, sequence)
        }
    }

    /**
     * Passed on in the same way as onReceiveRandomKey, and dropped outside the exchange sub-flow.
     */
    override fun onReceiveServerSecretKey(serverSecret: ByteArray?, sequence: Int) {
        var state = currentState
        FLogger.local.d(TAG, "onReceiveServerSecretKey secretKey $serverSecret state $state")
        if (state is ExchangeSecretKeySubFlow) {
            state.onReceiveServerSecretKey(serverSecret, sequence)
        }
    }

    /**
     * The profile passed in here goes to the data sub-flow only and does not replace the session's
     * own userProfile field.
     */
    override fun updateCurrentStepAndStepGoalFromApp(
        isStepChanged: Boolean,
        userProfile: UserProfile
    ) {
        FLogger.local.d(
            TAG,
            "Inside ${TAG}.updateCurrentStepAndStepGoalFromApp - currentState=${currentState}"
        )
        // This takes effect only during data transfer; in every other state the update is logged
        // and not sent to the device.
        if (currentState is TransferDataSubFlow) {
            (currentState as TransferDataSubFlow).updateCurrentStepAndStepGoalFromApp(isStepChanged, userProfile)
        } else {
            FLogger.local.d(
                TAG,
                "Inside ${TAG}.updateCurrentStepAndStepGoalFromApp - cannot update current steps and step goal to device caused by current state null or not an instance of TransferDataSubFlow."
            )
        }
    }
}
