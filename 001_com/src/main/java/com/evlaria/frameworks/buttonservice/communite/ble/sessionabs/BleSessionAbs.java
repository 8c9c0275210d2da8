/*
 * Base for BLE sessions that run as a chain of BleStateAbs states, chosen through a per-session
 * map from SessionState keys to state class names. Construction stores the adapter, sets the
 * current state to a NullBleState, creates the map and calls the subclass's initStateMap to fill
 * it. createConcreteState later turns a key into a state, falling back to the null state. preStart
 * opens a remote log session and onStop closes it with the stop code. The errorLog overloads send
 * one formatted error to the local logger, the optional MFLog and the remote logger.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.session.NullSession;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.evlaria.frameworks.buttonservice.log.IRemoteFLogger;
import com.evlaria.frameworks.buttonservice.log.MFLog;

import java.util.HashMap;

public abstract class BleSessionAbs extends BleSession {
    public static final Companion Companion = new Companion(null);
    /**
     * Can be replaced through setBleAdapter, but the context, serial and firmware version were
     * passed to BleSession from the first adapter at construction; the setter does not pass the
     * new adapter's values on.
     */
    private BleAdapterImpl bleAdapter;
    /**
     * Holds only BleStateAbs values: it starts as a NullBleState and setCurrentState replaces
     * anything else with a NullBleState, which lets getCurrentStateV2 return it without a cast.
     */
    private BleStateAbs mState;
    /**
     * Filled per instance by initStateMap. The values are class names that
     * createConcreteState(String) resolves, not state instances.
     */
    protected HashMap<SessionState, String> sessionStateMap;

    /**
     * Static forwarding so Java callers can write BleSessionAbs.createNullSession(context) without
     * going through Companion.
     */
    public static BleSessionAbs createNullSession(Context context) {
        return Companion.createNullSession(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BleSessionAbs createNullSession(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new NullSession(context);
        }
    }

    /**
     * Keys for sessionStateMap. A session can only build the states its initStateMap registered;
     * any other key resolves to the null state.
     */
    public enum SessionState {
        SCANNING_STATE,
        ENABLE_MAINTAINING_CONNECTION_STATE,
        FETCH_DEVICE_INFO_STATE,
        GET_DEVICE_CONFIG_STATE,
        PLAY_DEVICE_ANIMATION_STATE,
        ERASE_DATA_FILE_STATE,
        DONE_STATE,
        OTA_STATE,
        SET_DEVICE_CONFIG_STATE,
        READ_OR_ERASE_STATE,
        READ_DATA_FILE_STATE,
        PROCESS_AND_STORE_DATA_STATE,
        SET_COMPLICATIONS_STATE,
        SET_WATCH_APPS_STATE,
        SET_BACKGROUND_IMAGE_CONFIG_STATE,
        SET_NOTIFICATION_FILTERS_STATE,
        SET_INACTIVE_NUDGE_STATE,
        SET_DISPLAY_UNIT_STATE,
        SET_LOCALIZATION_STATE,
        CLOSE_CONNECTION_STATE,
        REQUEST_HAND_CONTROL_STATE,
        RESET_HANDS_STATE,
        MOVE_HAND_STATE,
        APPLY_HAND_STATE,
        RELEASE_HAND_CONTROL_STATE,
        SET_STEP_GOAL_STATE,
        READ_RSSI_STATE,
        READ_REAL_TIME_STEPS_STATE,
        UPDATE_CURRENT_TIME_STATE,
        GET_BATTERY_LEVEL_STATE,
        SET_VIBRATION_STRENGTH_STATE,
        GET_VIBRATION_STRENGTH_STATE,
        SET_LIST_ALARMS_STATE,
        SET_BIOMETRIC_DATA_STATE,
        SET_SETTING_DONE_STATE,
        SET_HEART_RATE_MODE_STATE,
        SET_FRONT_LIGHT_ENABLE_STATE,
        READ_CURRENT_WORKOUT_STATE,
        STOP_CURRENT_WORKOUT_STATE,
        TRANSFER_DATA_SUB_FLOW,
        TRANSFER_SETTINGS_SUB_FLOW,
        PAIRING_CHECK_FIRMWARE,
        LINK_SERVER,
        EXCHANGE_SECRET_KEY_SUB_FLOW,
        AUTHENTICATE_DEVICE,
        EXCHANGE_SECRET_KEY,
        VERIFY_SECRET_KEY,
        GET_SECRET_KEY,
        GET_SECRET_KEY_THROUGH_SDK,
        PLAY_ANIMATION_STATE,
        ERASE_FILE_STATE,
        SET_ALARM_AFTER_PAIRING_STATE,
        SET_MULTIPLE_ALAMRS_AFTER_PAIRING_STATE,
        CLEAR_ALL_MAPPINGS_STATE,
        DISABLE_GOAL_TRACKING_STATE,
        SET_MAPPING_STATE,
        SET_MICRO_APP_MAPPING_STATE,
        DONE_PAIRING_NEW_DEVICE_SESSION_STATE,
        PROCESS_OLD_MAPPING,
        PROCESS_MAPPING,
        PROCESS_HID,
        PROCESS_STREAMING,
        STOP_STREAMING_STATE,
        PLAY_SYNC_ANIMATION_STATE,
        READ_HARDWARE_LOG_STATE,
        GET_DEVICE_CONFIGURATION_STATE,
        SET_DEVICE_CONFIGURATION_STATE,
        GET_DEVICE_CONFIGURATION_AFTER_SYNC_STATE,
        SET_ALARM_IF_FULL_SYNC_STATE,
        SET_MULTIPLE_ALARMS_IF_FULL_SYNC_STATE,
        SET_MICRO_APP_MAPPING_AFTER_SYNCING_STATE,
        SET_MAPPING_AFTER_SYNCING_STATE,
        SET_GOAL_TRACKING_STATE,
        START_STREAMING_AFTER_SYNCING_STATE,
        HID_CONNECT_AFTER_SYNCING_STATE,
        DONE_SYNC_STATE,
        GET_DEVICE_CONFIGURATION_AFTER_OTA_STATE,
        READ_FIRMWARE_VERSION_AFTER_OTA_STATE,
        DONE_OTA_STATE,
        SET_SECOND_TIMEZONE_STATE,
        PLAY_VIBRATION_STATE,
        DONE_CONNECT_DEVICE
    }

    public BleSessionAbs(CommunicateMode communicateMode, BleAdapterImpl bleAdapterImpl, BleSessionCallback bleSessionCallback) {
        super(communicateMode, bleAdapterImpl.getContext(), bleAdapterImpl.getSerial(), bleAdapterImpl.getFirmwareVersion(), bleSessionCallback);
        Intrinsics.checkNotNullParameter(communicateMode, "communicateMode");
        Intrinsics.checkNotNullParameter(bleAdapterImpl, "bleAdapter");
        this.bleAdapter = bleAdapterImpl;
        String tag = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        // The null state is in place before initMap runs, so the current state is already non-null
        // while initStateMap executes.
        this.mState = new NullBleState(tag);
        // initMap calls the abstract initStateMap from inside the constructor. Subclass overrides
        // therefore run before the subclass's own fields are assigned and must only put map
        // entries.
        initMap();
    }

    public BleSessionAbs(SessionType sessionType, CommunicateMode communicateMode, BleAdapterImpl bleAdapterImpl, BleSessionCallback bleSessionCallback) {
        this(communicateMode, bleAdapterImpl, bleSessionCallback);
        Intrinsics.checkNotNullParameter(sessionType, "sessionType");
        Intrinsics.checkNotNullParameter(communicateMode, "communicateMode");
        Intrinsics.checkNotNullParameter(bleAdapterImpl, "bleAdapter");
        // The session type is set only after the three-argument constructor, including
        // initStateMap, has finished, so initStateMap cannot rely on it.
        setSessionType(sessionType);
    }

    private final void initMap() {
        this.sessionStateMap = new HashMap<>();
        initStateMap();
    }

    /**
     * Both arguments are ignored; at this level no failure is retried unless an override says
     * otherwise.
     */
    public boolean canRetry(int i, int i2) {
        return false;
    }

    /**
     * Looks the key up in the map. A missing key, or a class name that createConcreteState(String)
     * cannot turn into a state, both fall back to createNullState. For example, asking a session
     * whose map holds only FETCH_DEVICE_INFO_STATE for VERIFY_SECRET_KEY gives a NullBleState
     * tagged with this session's TAG.
     */
    public final BleState createConcreteState(SessionState sessionState) {
        BleState bleState = null;
        Intrinsics.checkNotNullParameter(sessionState, "state");
        HashMap<SessionState, String> hashMap = this.sessionStateMap;
        // A lateinit-style guard that throws if the map was never created; the constructor's
        // initMap call creates it before any subclass code can run.
        if (hashMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionStateMap");
        }
        String str = hashMap.get(sessionState);
        if (str != null) {
            bleState = createConcreteState(str);
            if (bleState == null) {
                bleState = createNullState();
            }
        } else {
            bleState = createNullState();
        }
        return bleState;
    }

    public BleState createNullState() {
        String tag = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        return new NullBleState(tag);
    }

    /**
     * Sends the stop code as the remote session summary, tagged with the BLE component, the log
     * session, the serial and the TAG. It closes what startLogSession opened.
     */
    protected final void endLogSession(int i) {
        IRemoteFLogger remote = FLogger.INSTANCE.getRemote();
        FLogger.Component component = FLogger.Component.BLE;
        FLogger.Session logSession = getLogSession();
        String serial = getSerial();
        String tag = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        remote.summary(i, component, logSession, serial, tag);
    }

    /**
     * Builds one error code from the step, the SDK component and the SDK error, then reports it
     * three ways: the local error log as "message, error=code", the session's MFLog if one is set
     * as "[serial] message , error=code", and the remote logger with the step and the raw message.
     */
    protected final void errorLog(String str, ErrorCodeBuilder.Step step, com.solrerio.blesdk.error.Error error) {
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(error, "sdkError");
        String build = ErrorCodeBuilder.INSTANCE.build(step, ErrorCodeBuilder.Component.SDK, error);
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        local.e(tag, str + ", error=" + build);
        // MFLog is optional; when it is absent, only the local and remote loggers receive the
        // error.
        if (getMfLog() != null) {
            MFLog mfLog = getMfLog();
            if (mfLog == null) {
                Intrinsics.throwNpe();
            }
            mfLog.log('[' + getSerial() + "] " + str + " , error=" + build);
        }
        IRemoteFLogger remote = FLogger.INSTANCE.getRemote();
        FLogger.Component component = FLogger.Component.BLE;
        FLogger.Session logSession = getLogSession();
        String serial = getSerial();
        String tag2 = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag2, "TAG");
        remote.e(component, logSession, serial, tag2, build, step, str);
    }

    /**
     * Same three-way reporting as the SDK overload, but the code is built with the APP component
     * from an app-side error.
     */
    protected final void errorLog(String str, ErrorCodeBuilder.Step step, ErrorCodeBuilder.AppError appError) {
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(appError, "error");
        String build = ErrorCodeBuilder.INSTANCE.build(step, ErrorCodeBuilder.Component.APP, appError);
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        local.e(tag, str + ", error=" + build);
        if (getMfLog() != null) {
            MFLog mfLog = getMfLog();
            if (mfLog == null) {
                Intrinsics.throwNpe();
            }
            mfLog.log('[' + getSerial() + "] " + str + " , error=" + build);
        }
        IRemoteFLogger remote = FLogger.INSTANCE.getRemote();
        FLogger.Component component = FLogger.Component.BLE;
        FLogger.Session logSession = getLogSession();
        String serial = getSerial();
        String tag2 = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag2, "TAG");
        remote.e(component, logSession, serial, tag2, build, step, str);
    }

    public final BleAdapterImpl getBleAdapter() {
        return this.bleAdapter;
    }

    /**
     * Returns the same field as getCurrentStateV2, typed as the BleState interface instead of
     * BleStateAbs.
     */
    public BleState getCurrentState() {
        return this.mState;
    }

    public final BleStateAbs getCurrentStateV2() {
        return this.mState;
    }

    protected final HashMap<SessionState, String> getSessionStateMap() {
        HashMap<SessionState, String> hashMap = this.sessionStateMap;
        if (hashMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionStateMap");
        }
        return hashMap;
    }

    /**
     * Any unexpected disconnection ends the session with stop code 1801. Returning true reports
     * that it was handled, and no retry is attempted here.
     */
    public final boolean handleUnexpectedDisconnection() {
        log("Handle device disconnected.");
        stop(1801);
        return true;
    }

    protected abstract void initStateMap();

    /**
     * Runs the base stop first, then closes the remote log session with the same code, so the
     * summary is written after the base handling.
     */
    public void onStop(int i) {
        super.onStop(i);
        endLogSession(i);
    }

    /**
     * Opens the remote log session that endLogSession closes in onStop.
     */
    public void preStart() {
        super.preStart();
        startLogSession();
    }

    public final void setBleAdapter(BleAdapterImpl bleAdapterImpl) {
        Intrinsics.checkNotNullParameter(bleAdapterImpl, "<set-?>");
        this.bleAdapter = bleAdapterImpl;
    }

    /**
     * Only BleStateAbs instances are kept. Any other BleState is logged as an error and swapped
     * for a fresh NullBleState rather than stored.
     */
    public void setCurrentState(BleState bleState) {
        Intrinsics.checkNotNullParameter(bleState, "value");
        if (bleState instanceof BleStateAbs) {
            this.mState = (BleStateAbs) bleState;
            return;
        }
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        local.e(tag, ".setCurrentState(), this state is not BleStateV2. Move to null state");
        String tag2 = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag2, "TAG");
        this.mState = new NullBleState(tag2);
    }

    /**
     * Replaces the whole map, so entries added by initStateMap are lost unless the new map
     * contains them.
     */
    protected final void setSessionStateMap(HashMap<SessionState, String> hashMap) {
        Intrinsics.checkNotNullParameter(hashMap, "<set-?>");
        this.sessionStateMap = hashMap;
    }

    /**
     * Keyed by log session, serial and TAG, which endLogSession reads again. getLogSession should
     * therefore already hold its final value here, as the subclass constructors set it.
     */
    protected final void startLogSession() {
        IRemoteFLogger remote = FLogger.INSTANCE.getRemote();
        FLogger.Session logSession = getLogSession();
        String serial = getSerial();
        String tag = getTAG();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        remote.startSession(logSession, serial, tag);
    }
}
