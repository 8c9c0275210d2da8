/*
 * Runs a device connection as a chain of states that begins after the inherited
 * connection-maintaining steps: it fetches device information, reads the device configuration,
 * then pushes saved settings to the device through a transfer sub-flow. initSettings reads the
 * settings from stored preferences into session fields, and the sub-flow constructor reads those
 * fields, so they must be loaded before that state is built. If the device information fetch fails
 * or cannot start, the session ends. If the configuration read fails, the session records a
 * failure code and still goes on to the transfer. The sub-flow's result code becomes the session's
 * stop code.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import androidx.annotation.NonNull;

import com.solrerio.blesdk.device.DeviceInformation;
import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseTransferSettingsSubFlow;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo;
import com.evlaria.frameworks.buttonservice.model.LocalizationData;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting;
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig;
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.HashMap;
import java.util.List;

/**
 * This session is used to connect device. It will
 * <ul>
 * <li>Get device info and config: time, battery, biometric, ...</li>
 * <li>Transfer the saved settings to the device</li>
 * </ul>
 */
public final class ConnectDeviceSession extends EnableMaintainingSession {

    // state
    final class FetchDeviceInfoState extends BleStateAbs {

        /**
         * Holds the pending fetch so a timeout can cancel it; it is null when the adapter could
         * not start one.
         */
        private CancellableTask<DeviceInformation> task;

        public FetchDeviceInfoState() {
            super(ConnectDeviceSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Passes this state as the listener, so the adapter's result arrives in
            // onFetchDeviceInfoFailed or onFetchDeviceInfoSuccess below.
            task = getBleAdapter().fetchDeviceInfo(getLogSession(), this);
            // A null task means the request never started, so the session ends at once with code
            // 10000 instead of waiting on a timer with nothing to answer it.
            if (task == null) {
                stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onFetchDeviceInfoFailed(@NonNull CodedLoggable error) {
            // Cancels the timer started in onEnter before ending the session with code 1201;
            // device information is required, so no later state runs.
            stopTimeout();
            stop(1201);
        }

        @Override
        public void onFetchDeviceInfoSuccess(@NonNull DeviceInformation deviceInformation) {
            stopTimeout();
            log("onFetchDeviceInfoSuccess fwVersion " + deviceInformation.getFirmwareVersion());
            // Publishes the serial, model and firmware version to the shared FLogger as the active
            // device before moving on to read the configuration.
            FLogger.INSTANCE.updateActiveDeviceInfo(new ActiveDeviceInfo(deviceInformation.getSerialNumber(), deviceInformation.getModelNumber(), deviceInformation.getFirmwareVersion()));
            enterStateAsync(createConcreteState(SessionState.GET_DEVICE_CONFIG_STATE));
        }

        @Override
        public void onTimeout() {
            // After the base timeout handling, cancels the outstanding request if one was started.
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }

    final class GetDeviceConfigState extends BleStateAbs {

        /**
         * Holds the pending configuration read so a timeout can cancel it.
         */
        private CancellableTask<HashMap<DeviceConfigKey, DeviceConfigItem>> task;

        public GetDeviceConfigState() {
            super(ConnectDeviceSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            // Unlike the fetch step, a null task is not fatal here: the session skips straight to
            // transferring settings.
            task = getBleAdapter().getDeviceConfig(getLogSession(), this);
            if (task == null) {
                enterStateAsync(createConcreteState(SessionState.TRANSFER_SETTINGS_SUB_FLOW));
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onGetDeviceConfigSuccess(@NonNull HashMap<DeviceConfigKey, DeviceConfigItem> deviceConfiguration) {
            stopTimeout();
            logConfiguration(deviceConfiguration);
            enterStateAsync(createConcreteState(SessionState.TRANSFER_SETTINGS_SUB_FLOW));

        }

        @Override
        public void onGetDeviceConfigFailed(@NonNull CodedLoggable error) {
            stopTimeout();
            // A configuration read failure is recorded with code 1302 but does not stop the
            // session, so settings are still transferred.
            addFailureCode(1302);
            enterStateAsync(createConcreteState(SessionState.TRANSFER_SETTINGS_SUB_FLOW));
        }

        /**
         * This method is for logging purpose
         */
        private void logConfiguration(@NonNull HashMap<DeviceConfigKey, DeviceConfigItem> config) {
            // Each %s is filled from the map by key, in the same order as the labels; a key
            // missing from the map prints as "null" because HashMap.get returns null for it.
            String message = String.format("Get configuration  " + getSerial() + "\n" +
                    "\t[timeConfiguration: \n" +
                    "\ttime = %s,\n" +
                    "\tbattery = %s,\n" +
                    "\tbiometric = %s,\n" +
                    "\tdaily steps = %s,\n" +
                    "\tdaily step goal = %s, \n" +
                    "\tdaily calorie: %s, \n" +
                    "\tdaily calorie goal: %s, \n" +
                    "\tdaily total active minute: %s, \n" +
                    "\tdaily active minute goal: %s, \n" +
                    "\tdaily distance: %s, \n" +
                    "\tinactive nudge: %s, \n" +
                    "\tvibration strength: %s, \n" +
                    "\tdo not disturb schedule: %s, \n" +
                    "\t]",
                    config.get(DeviceConfigKey.TIME),
                    config.get(DeviceConfigKey.BATTERY),
                    config.get(DeviceConfigKey.BIOMETRIC_PROFILE),
                    config.get(DeviceConfigKey.DAILY_STEP),
                    config.get(DeviceConfigKey.DAILY_STEP_GOAL),
                    config.get(DeviceConfigKey.DAILY_CALORIE),
                    config.get(DeviceConfigKey.DAILY_CALORIE_GOAL),
                    config.get(DeviceConfigKey.DAILY_TOTAL_ACTIVE_MINUTE),
                    config.get(DeviceConfigKey.DAILY_ACTIVE_MINUTE_GOAL),
                    config.get(DeviceConfigKey.DAILY_DISTANCE),
                    config.get(DeviceConfigKey.INACTIVE_NUDGE),
                    config.get(DeviceConfigKey.VIBE_STRENGTH),
                    config.get(DeviceConfigKey.DO_NOT_DISTURB_SCHEDULE)
            );
            log(message);
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * Writes stored settings to the device. It receives the session's adapter, serial and every
     * setting field loaded in initSettings, using whatever those fields hold when this state
     * object is constructed.
     */
    final class TransferSettingsSubFlow extends BaseTransferSettingsSubFlow {
        public TransferSettingsSubFlow() {
            super(ConnectDeviceSession.this.getTAG(), ConnectDeviceSession.this, ConnectDeviceSession.this.getMfLog(), ConnectDeviceSession.this.getLogSession(),
                    false,
                    ConnectDeviceSession.this.getSerial(),
                    ConnectDeviceSession.this.getBleAdapter(),
                    null,
                    ConnectDeviceSession.this.multiAlarmSettings,
                    ConnectDeviceSession.this.complicationAppMappingSettings,
                    ConnectDeviceSession.this.watchAppMappingSettings,
                    ConnectDeviceSession.this.backgroundConfig,
                    ConnectDeviceSession.this.notificationFilterSettings,
                    ConnectDeviceSession.this.localizationData,
                    ConnectDeviceSession.this.microAppMappings,
                    ConnectDeviceSession.this.secondTimezoneOffset
            );
        }

        @Override
        public void onStop(int subFlowFailureCode) {
            // Forwards the sub-flow's result code to the session, so the session ends with
            // whatever code the transfer reports.
            ConnectDeviceSession.this.stop(subFlowFailureCode);
        }
    }

    /**
     * Chooses the session type and connect mode in the constructor, and is kept so copyObject can
     * rebuild an equivalent session.
     */
    private final boolean isUIAction;
    /**
     * This field and the ones after it hold settings loaded by initSettings and handed to
     * TransferSettingsSubFlow.
     */
    private List<AlarmSetting> multiAlarmSettings;
    private ComplicationAppMappingSettings complicationAppMappingSettings;
    private WatchAppMappingSettings watchAppMappingSettings;
    private BackgroundConfig backgroundConfig;
    private List<? extends MicroAppMapping> microAppMappings;
    private AppNotificationFilterSettings notificationFilterSettings;
    private LocalizationData localizationData;
    private int secondTimezoneOffset;

    public ConnectDeviceSession(boolean isUIAction, BleAdapterImpl bleAdapter, BleSession.BleSessionCallback callback) {
        // A UI action runs as a UI session with FORCE_CONNECT; any other call runs as a CONNECT
        // session with RECONNECT.
        super(isUIAction ? SessionType.UI : SessionType.CONNECT, isUIAction ? CommunicateMode.FORCE_CONNECT : CommunicateMode.RECONNECT, bleAdapter, callback);
        this.isUIAction = isUIAction;
    }

    @Override
    public void initSettings() {
        super.initSettings();
        // Alarms and the second timezone offset are read without the serial, while the other
        // settings are looked up by device serial.
        multiAlarmSettings = DevicePreferenceUtils.getAutoListAlarm(getContext());
        complicationAppMappingSettings = DevicePreferenceUtils.getAutoComplicationAppSettings(getContext(), getSerial());
        watchAppMappingSettings = DevicePreferenceUtils.getAutoWatchAppSettings(getContext(), getSerial());
        backgroundConfig = DevicePreferenceUtils.getAutoBackgroundImageConfig(getContext(), getSerial());
        notificationFilterSettings = DevicePreferenceUtils.getAutoNotificationFiltersConfig(getContext(), getSerial());
        localizationData = DevicePreferenceUtils.getAutoLocalizationDataSettings(getContext(), getSerial());
        // Stored micro-app mappings are converted into MicroAppMapping objects before being kept.
        microAppMappings = MicroAppMapping.convertToMicroAppMapping(DevicePreferenceUtils.getAutoMapping(getContext(), getSerial()));
        secondTimezoneOffset = DevicePreferenceUtils.getAutoSecondTimezone(getContext());
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Adds this session's three state keys, each mapped to its class name, on top of whatever
        // the base class registers.
        getSessionStateMap().put(SessionState.FETCH_DEVICE_INFO_STATE, FetchDeviceInfoState.class.getName());
        getSessionStateMap().put(SessionState.GET_DEVICE_CONFIG_STATE, GetDeviceConfigState.class.getName());
        getSessionStateMap().put(SessionState.TRANSFER_SETTINGS_SUB_FLOW, TransferSettingsSubFlow.class.getName());
    }

    @NonNull
    @Override
    public BleState getStateAfterEnableMaintainingConnection() {
        // The first state of this session's own chain, entered once the inherited
        // connection-maintaining steps finish.
        return createConcreteState(SessionState.FETCH_DEVICE_INFO_STATE);
    }

    @Override
    public void buildExtraInfoReturned() {
        // Builds a device profile snapshot from the adapter and returns it under the "device" key
        // of the extra info bundle.
        EvlariaDeviceProfile deviceProfile = EvlariaDeviceProfile.Companion.cloneFrom(getBleAdapter());
        getExtraInfoReturned().putParcelable("device", deviceProfile);
    }

    @Override
    public BleSession copyObject() {
        // The copy carries the same UI flag, adapter, callback and device; the setting fields are
        // not copied.
        ConnectDeviceSession session = new ConnectDeviceSession(isUIAction, getBleAdapter(), getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }
}
