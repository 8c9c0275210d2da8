/*
 * Holds the shared part of a per-watch communicator and leaves the running of sessions to a
 * subclass, which supplies the current session, startSessionInQueueProcess and every start method.
 * A session goes through queueSessionAndStart into one of the two queues, and
 * startSessionInQueueProcess is asked to run one. When the session stops, it calls
 * onBleStateResult on the shared SessionCallback, which clears the current session, forwards the
 * result to the service and then asks for the next session. Requests that a running session makes
 * of the app become onAskForApp calls, named by the string constants below and tagged with the
 * current session's mode. Only the scan-and-add in queueSessionAndStart runs under this object's
 * lock; the queues themselves are concurrent.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import android.os.Bundle;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.enums.HeartRateMode;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.FirmwareData;
import com.evlaria.frameworks.buttonservice.model.InactiveNudgeData;
import com.evlaria.frameworks.buttonservice.model.LocalizationData;
import com.evlaria.frameworks.buttonservice.model.UserBiometricData;
import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting;
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig;
import com.evlaria.frameworks.buttonservice.model.complicationapp.DeviceAppResponse;
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings;
import com.evlaria.frameworks.buttonservice.model.customrequest.CustomRequest;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.BLEMapping;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings;
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj;
import com.evlaria.frameworks.buttonservice.model.vibration.VibrationStrengthObj;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings;
import com.evlaria.frameworks.buttonservice.model.watchapp.response.MusicResponse;
import com.solrerio.fitness.FitnessData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs the sessions of one watch, one at a time: sessions wait in two queues (background ones
 * after the others), the next starts when the current one reports its end, and each end goes to
 * the CommunicationResultCallback (the service) with the session's mode, code and extras.
 */
public abstract class BleCommunicator {
    /**
     * The watch's serial: it prefixes every log line, and it goes out with every call to the
     * service, even where a session passed its own serial.
     */
    private final String serial;
    /**
     * Every session's report ends up in this callback.
     */
    private final CommunicationResultCallback communicationResultCallback;
    /**
     * Holds sessions of any type but BACK_GROUND; being a ConcurrentLinkedQueue, it can be read
     * and cleared without this object's lock.
     */
    private final Queue<BleSession> highSessionQueue = new ConcurrentLinkedQueue<>();
    /**
     * Holds BACK_GROUND sessions only, such as ReadRssiSession.
     */
    private final Queue<BleSession> lowSessionQueue = new ConcurrentLinkedQueue<>();
    /**
     * One instance serves every session. It looks up the current session when each report arrives
     * instead of keeping a session of its own, so a report is always booked to whichever session
     * is current at that moment.
     */
    private final BleSession.BleSessionCallback bleSessionCallback = new SessionCallback();

    /** What the communicator hands on to the service that hosts it. */
    public interface CommunicationResultCallback {
        /** A session ended: failureCode 0 when it succeeded. */
        void onCommunicatorResult(CommunicateMode communicateMode, String serial, int failureCode,
                                  ArrayList<Integer> requiredPermissionCodes, Bundle extraInfo);

        void onGattConnectionStateChanged(String serial, int state);

        /**
         * OtaSession hands this callback straight to its OTA sub-flow, so progress reaches the
         * service without passing through the session callback.
         */
        void onOtaProgressUpdated(String serial, float progress);

        void onDeviceAppsRequest(int deviceEventId, Bundle extraInfo, String serial);

        /** A session waits for the app (server keys, linking, firmware, workout); action names it. */
        void onAskForApp(String serial, String action, CommunicateMode communicateMode, Bundle extraInfo);

        /** The activity data that a sync session read from the watch (ButtonService keeps it for the app). */
        default void onSyncDataRead(String serial, List<FitnessData> data) {
        }
    }

    /**
     * The action names handed to onAskForApp: the service tells requests apart by these strings,
     * so changing a value changes what the service receives.
     */
    public static final String ASK_LINK_SERVER = "ASK_LINK_SERVER";
    public static final String ASK_RANDOM_KEY = "ASK_RANDOM_KEY";
    public static final String ASK_SECRET_KEY = "ASK_SECRET_KEY";
    public static final String ASK_CURRENT_SECRET_KEY = "ASK_CURRENT_SECRET_KEY";
    public static final String EXCHANGE_SECRET_KEY_SUCCESS = "EXCHANGE_SECRET_KEY_SUCCESS";
    /**
     * Not an action: the Bundle key under which broadcastExchangeSecretKeySuccess puts the key it
     * was given.
     */
    public static final String SECRET_KEY = "SECRET_KEY";
    public static final String ASK_STOP_WORKOUT = "ASK_STOP_WORKOUT";
    /**
     * The firmware reports from here on travel the same onAskForApp route as the key requests.
     */
    public static final String ASK_LATEST_FIRMWARE = "ASK_LATEST_FIRMWARE";
    public static final String FIRMWARE_LATEST = "FIRMWARE_LATEST";
    public static final String UPDATE_FIRMWARE_SUCCESS = "UPDATE_FIRMWARE_SUCCESS";
    public static final String UPDATE_FIRMWARE_FAILED = "UPDATE_FIRMWARE_FAILED";

    /**
     * Both queues start empty, and nothing runs until a session is queued.
     */
    public BleCommunicator(String serial, CommunicationResultCallback communicationResultCallback) {
        this.serial = serial;
        this.communicationResultCallback = communicationResultCallback;
    }

    public final String getSerial() {
        return serial;
    }

    public final CommunicationResultCallback getCommunicationResultCallback() {
        return communicationResultCallback;
    }

    public final BleSession.BleSessionCallback getBleSessionCallback() {
        return bleSessionCallback;
    }

    /**
     * Returns the live queue, not a copy: adding to it directly skips the supersession check in
     * queueSessionAndStart.
     */
    public final Queue<BleSession> getHighSessionQueue() {
        return highSessionQueue;
    }

    public final Queue<BleSession> getLowSessionQueue() {
        return lowSessionQueue;
    }

    /**
     * Queues the session (background sessions in the low queue) and starts the next one if none
     * runs. Queued sessions that the new one does not accept are dropped: it supersedes them.
     * Returns true: the session is queued.
     */
    public final boolean queueSessionAndStart(BleSession session) {
        // The queue is chosen by session type alone. For example, ReadRssiSession (BACK_GROUND)
        // goes to the low queue and OtaSession (UI) to the high one.
        Queue<BleSession> queue = session.getSessionType() == SessionType.BACK_GROUND ? lowSessionQueue : highSessionQueue;
        // The lock makes dropping and adding one step, so no other queueSessionAndStart call can
        // add a session between the scan and the add.
        synchronized (this) {
            for (Iterator<BleSession> it = queue.iterator(); it.hasNext(); ) {
                BleSession queued = it.next();
                // Only the new session's accept decides, and only within the chosen queue, so a UI
                // session never drops a background one. BleSession's default accept returns true,
                // so a session that does not override it drops nothing. OtaSession's accept
                // returns false for another OTA session, which is therefore dropped.
                if (!session.accept(queued)) {
                    log("Drop queued " + queued + ", superseded by " + session);
                    // Only sessions still waiting are dropped; the current session is not touched
                    // here. A dropped session never runs and never reports.
                    it.remove();
                }
            }
            // The session goes to the tail, behind those already waiting.
            queue.add(session);
        }
        // Called after the lock is released, on every queueing, even while a session runs; whether
        // to start one is left to startSessionInQueueProcess.
        startSessionInQueueProcess();
        // Never false, whether or not something was dropped.
        return true;
    }

    /**
     * Waiting sessions are discarded without stop being called, so the service gets no result for
     * them.
     */
    public void cleanUp() {
        highSessionQueue.clear();
        lowSessionQueue.clear();
        setNullCurrentSession();
    }

    protected final void log(String message) {
        // The tag is the runtime subclass's simple name, not BleCommunicator.
        FLogger.INSTANCE.getLocal().d(getClass().getSimpleName(), "[" + serial + "] " + message);
    }

    /** Hands a session's requests on to the service, and its end to the next session. */
    private final class SessionCallback implements BleSession.BleSessionCallback {
        @Override
        public void onBleStateResult(int failureCode, Bundle extraInfo) {
            // The result is booked to whatever session is current now; with none, mode IDLE and an
            // empty permission list go out.
            BleSession session = getCurrentSession();
            CommunicateMode mode = session != null ? session.getCommunicateMode() : CommunicateMode.IDLE;
            ArrayList<Integer> permissionCodes = session != null ? session.getRequiredPermissionCodes() : new ArrayList<Integer>();
            // A session also reports steps while it goes on (calibration): only its stop ends it.
            boolean ended = session == null || session.isStopped();
            // BleSession.stop sets isStopped before it calls this method, so a normal stop counts
            // as the end. The current session is cleared before the service hears the result, and
            // the next one is started only afterwards, so the service's handler runs in between.
            if (ended) {
                setNullCurrentSession();
            }
            communicationResultCallback.onCommunicatorResult(mode, serial, failureCode, permissionCodes, extraInfo);
            // A progress report (isStopped still false) leaves the session current and the queue
            // untouched. For example, a calibration step is forwarded with the calibration mode,
            // and nothing new starts.
            if (ended) {
                startSessionInQueueProcess();
            }
        }

        @Override
        public void onAskForLinkServer(CommunicateMode communicateMode, Bundle extraInfo) {
            // Unlike ask, this uses the mode that the session passed in, not the current session's
            // mode.
            communicationResultCallback.onAskForApp(serial, ASK_LINK_SERVER, communicateMode, extraInfo);
        }

        @Override
        public void onAskForRandomKey(String serial) {
            // The serial parameter is not used; the communicator's own serial goes out.
            ask(ASK_RANDOM_KEY, new Bundle());
        }

        @Override
        public void onAskForSecretKey(Bundle extraInfo) {
            // The session's Bundle is passed on unchanged.
            ask(ASK_SECRET_KEY, extraInfo);
        }

        @Override
        public void onAskForCurrentSecretKey(String serial) {
            ask(ASK_CURRENT_SECRET_KEY, new Bundle());
        }

        @Override
        public void broadcastExchangeSecretKeySuccess(String serial, String secretKey) {
            Bundle extraInfo = new Bundle();
            // The service reads the key back under SECRET_KEY.
            extraInfo.putString(SECRET_KEY, secretKey);
            ask(EXCHANGE_SECRET_KEY_SUCCESS, extraInfo);
        }

        @Override
        public void onAskForStopWorkout(String serial) {
            ask(ASK_STOP_WORKOUT, new Bundle());
        }

        @Override
        public void onRequestLatestFirmware(Bundle extraInfo) {
            // Only this firmware report carries the session's extras; the other three send an
            // empty Bundle.
            ask(ASK_LATEST_FIRMWARE, extraInfo);
        }

        @Override
        public void onFirmwareLatest() {
            ask(FIRMWARE_LATEST, new Bundle());
        }

        @Override
        public void onUpdateFirmwareSuccess() {
            ask(UPDATE_FIRMWARE_SUCCESS, new Bundle());
        }

        @Override
        public void onUpdateFirmwareFailed() {
            ask(UPDATE_FIRMWARE_FAILED, new Bundle());
        }

        @Override
        public void onSyncDataRead() {
            // The data is not passed in: getSyncData fetches it at this moment, so the subclass
            // must still hold it when the session reports.
            communicationResultCallback.onSyncDataRead(serial, getSyncData());
        }

        /**
         * Tags the action with the current session's mode, or IDLE when none is current.
         */
        private void ask(String action, Bundle extraInfo) {
            BleSession session = getCurrentSession();
            CommunicateMode mode = session != null ? session.getCommunicateMode() : CommunicateMode.IDLE;
            communicationResultCallback.onAskForApp(serial, action, mode, extraInfo);
        }
    }

    /**
     * Called after every queueing and every session end; the subclass decides whether a session
     * starts and from which queue.
     */
    public abstract void startSessionInQueueProcess();

    public abstract void startSendDeviceAppResponse(DeviceAppResponse deviceAppResponse, boolean forceUpdate);

    public abstract void startSendMusicAppResponse(MusicResponse musicResponse);

    public abstract void clearQuickCommandQueue();
    public abstract void confirmStopWorkout(String serial, boolean isStop);
    public abstract boolean disableHeartRateNotification();
    public abstract boolean enableHeartRateNotification();
    public abstract BleAdapterImpl getBleAdapter();
    /**
     * SessionCallback reads the session through this at each report; a null return counts as no
     * session.
     */
    public abstract BleSession getCurrentSession();
    public abstract List<FitnessData> getSyncData();
    public abstract boolean isDeviceReady();
    public abstract boolean onPing();
    public abstract boolean onReceiveCurrentSecretKey(byte[] secretKey);
    public abstract boolean onReceiveServerRandomKey(byte[] randomKey, int sequence);
    public abstract boolean onReceiveServerSecretKey(byte[] serverSecretKey, int sequence);
    public abstract void sendCustomCommand(CustomRequest command);
    /**
     * SessionCallback calls this once a session has stopped, before the result goes out.
     */
    public abstract void setNullCurrentSession();
    public abstract void setSecretKey(byte[] secretKey);
    public abstract boolean startCalibrationSession();
    public abstract boolean startCleanLinkMappingSession(List<? extends BLEMapping> mappings);
    public abstract boolean startConnectionDeviceSession(boolean isUpdateFirmware);
    public abstract boolean startGetBatteryLevelSession();
    public abstract boolean startGetRssiSession();
    public abstract boolean startGetVibrationStrengthSession();
    public abstract boolean startOtaSession(FirmwareData firmwareData, UserProfile userProfile);
    public abstract boolean startPairingSession(UserProfile userProfile);
    public abstract boolean startPlayAnimationSession();
    public abstract boolean startReadCurrentWorkoutSession();
    public abstract boolean startReadRealTimeStepSession();
    public abstract boolean startSendNotification(NotificationBaseObj newNotification);
    public abstract boolean startSetAutoBackgroundImageConfig(BackgroundConfig backgroundConfig);
    public abstract boolean startSetAutoBiometricData(UserBiometricData userBiometricData);
    public abstract boolean startSetAutoComplicationApps(ComplicationAppMappingSettings complicationAppMappingSettings);
    public abstract boolean startSetAutoMapping(List<? extends BLEMapping> mappings);
    public abstract boolean startSetAutoMultiAlarms(List<AlarmSetting> multipleAlarmList);
    public abstract boolean startSetAutoNotificationFilterSettings(AppNotificationFilterSettings notificationFilterSettings);
    public abstract boolean startSetAutoSecondTimezone(String secondTimezoneId);
    public abstract boolean startSetAutoWatchApps(WatchAppMappingSettings watchAppMappingSettings);
    public abstract boolean startSetBackgroundImageConfig(BackgroundConfig backgroundConfig);
    public abstract boolean startSetComplicationApps(ComplicationAppMappingSettings complicationAppMappingSettings);
    public abstract boolean startSetFrontLightEnable(boolean enable);
    public abstract boolean startSetHeartRateMode(HeartRateMode heartRateMode);
    public abstract boolean startSetImplicitDeviceConfig(UserProfile userProfile);
    public abstract boolean startSetImplicitDisplayUnitSettings(UserDisplayUnit userDisplayUnit);
    public abstract boolean startSetInactiveNudgeConfigSession(InactiveNudgeData inactiveNudgeData);
    public abstract boolean startSetLinkMappingSession(List<? extends BLEMapping> mappings);
    public abstract boolean startSetLocalizationData(LocalizationData localizationData);
    public abstract boolean startSetMultipleAlarmsSession(List<AlarmSetting> multipleAlarmList);
    public abstract boolean startSetNotificationFilterSettings(AppNotificationFilterSettings notificationFilterSettings);
    public abstract boolean startSetPresetApps(WatchAppMappingSettings watchAppSettings, ComplicationAppMappingSettings complicationSettings, BackgroundConfig config);
    public abstract boolean startSetSecondTimezoneSession(String secondTimezoneId);
    public abstract boolean startSetStepGoal(int stepGoal);
    public abstract boolean startSetVibrationStrengthSession(VibrationStrengthObj vibrationStrengthLevelObj);
    public abstract boolean startSetWatchApps(WatchAppMappingSettings watchAppMappingSettings);
    public abstract boolean startStopCurrentWorkoutSession();
    public abstract boolean startSwitchDeviceSession(UserProfile userProfile);
    public abstract boolean startSyncingSession(UserProfile userProfile);
    public abstract boolean startUnlinkSession();
    public abstract boolean startUpdateCurrentTime();
}
