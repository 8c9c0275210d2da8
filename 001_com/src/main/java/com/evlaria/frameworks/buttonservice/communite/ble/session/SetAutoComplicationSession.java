/*
 * Pushes a new complication-app mapping to a connected device, but only when the device supports
 * it and the mapping is newer than the one stored for that serial. initSettings compares the new
 * mapping with the stored one and picks the first state: SetComplicationsState sends it, and
 * DoneState ends the session at once. SetComplicationsState runs the send under a timeout. On
 * success, or once retries run out, it writes the mapping to preferences and then moves to
 * DoneState or stops. storeMappings is the only place in this class that writes preferences.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.ComplicationSender;
import kotlin.Unit;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.SetAutoSettingsSession;
import com.evlaria.frameworks.buttonservice.enums.DeviceSettings;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

public final class SetAutoComplicationSession extends SetAutoSettingsSession {
    /**
     * Set at construction. Together with the adapter, callback and device, it is the only data
     * copyObject carries into a copy.
     */
    private final ComplicationAppMappingSettings mNewComplicationAppMappingSettings;
    /**
     * Holds the done state from the constructor until initSettings replaces it, so a session whose
     * initSettings never ran starts and ends in DoneState.
     */
    private BleState startState;
    /**
     * Read from device preferences for this serial in initSettings and used there only to compare
     * against the new mapping.
     */
    private ComplicationAppMappingSettings mOldComplicationAppMappingSettings;

    public SetAutoComplicationSession(ComplicationAppMappingSettings newComplicationAppMappingSettings,
            BleAdapterImpl bleAdapter, BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_AUTO_COMPLICATION_APPS, bleAdapter, bleSessionCallback);
        mNewComplicationAppMappingSettings = newComplicationAppMappingSettings;
        startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        setLogSession(FLogger.Session.SET_COMPLICATION);
    }

    @Override
    public void initSettings() {
        super.initSettings();
        mOldComplicationAppMappingSettings =
                DevicePreferenceUtils.getAutoComplicationAppSettings(getContext(), getSerial());
        BleState bleState;
        // A non-null result counts as support; a null result skips straight to DoneState without
        // touching preferences.
        if (getBleAdapter().isSupportedFeature(ComplicationSender.class) != null) {
            // Equal settings end the session without sending or storing, whatever their
            // timestamps.
            if (ComplicationAppMappingSettings.Companion.isSettingsSame(mOldComplicationAppMappingSettings, mNewComplicationAppMappingSettings)) {
                log("New complication settings and complication settings are the same, no need to store again.");
                bleState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
            } else {
                // Only a strictly positive comparison sends. For example, equal timestamps with
                // different content give 0, so the session goes to DoneState and the stored
                // mapping is kept.
                if (ComplicationAppMappingSettings.Companion.compareTimeStamp(mNewComplicationAppMappingSettings, mOldComplicationAppMappingSettings) > 0) {
                    // The new complication apps are more recent, store them before setting them to the device
                    storeMappings(mNewComplicationAppMappingSettings, true);
                    bleState = createConcreteState(BleSessionAbs.SessionState.SET_COMPLICATIONS_STATE);
                } else {
                    log("Old complication settings timestamp is greater then the new one, no need to store again.");
                    bleState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
                }
            }
        } else {
            log("This device does not support set complication apps.");
            bleState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        }
        // Overwrites the constructor's default, so getStartState reflects this decision only after
        // initSettings has run.
        setStartState(bleState);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Adds this session's two state keys to the parent's entries, naming the inner classes
        // that the states below are built from.
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_COMPLICATIONS_STATE, SetComplicationsState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE, DoneState.class.getName());
    }

    @Override
    public BleState getStartState() {
        return this.startState;
    }

    public void setStartState(BleState startState) {
        this.startState = startState;
    }

    @Override
    public BleSession copyObject() {
        // The copy starts with the constructor's default start state and no old settings; it has
        // to run initSettings again to redo the comparison.
        SetAutoComplicationSession session = new SetAutoComplicationSession(mNewComplicationAppMappingSettings,
                this.getBleAdapter(), this.getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    private void storeMappings(ComplicationAppMappingSettings mappings, boolean isUpdateDeviceFlag) {
        // Serializes the whole mapping with Gson, and the stored JSON replaces the previous value
        // for this serial.
        String json = new Gson().toJson((mappings));
        DevicePreferenceUtils.setAutoComplicationAppSettings(getBleAdapter().getContext(), getBleAdapter().getSerial(), json);
        // The success path passes false, so it rewrites the JSON but leaves the COMPLICATION_APPS
        // flag as it is; both the initSettings store and the retry-exhausted path set it.
        if (isUpdateDeviceFlag) {
            DevicePreferenceUtils.setSettingFlag(getBleAdapter().getContext(), DeviceSettings.COMPLICATION_APPS);
        }
    }

    final class SetComplicationsState extends BleStateAbs {
        /**
         * Kept so onTimeout can cancel the send in progress; this state is also the callback the
         * adapter reports to.
         */
        private CancellableTask<Unit> task;

        public SetComplicationsState() {
            super(SetAutoComplicationSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            task = SetAutoComplicationSession.this.getBleAdapter().setComplications(
                    SetAutoComplicationSession.this.getLogSession(), mNewComplicationAppMappingSettings, this);
            // A null task means the adapter did not start the send, so the session stops right
            // away with a code distinct from the one used when retries run out, and no timeout is
            // armed.
            if (task == null) {
                SetAutoComplicationSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onSetComplicationFailed(CodedLoggable error) {
            // The timeout is stopped first so that it cannot fire and cancel the task while the
            // retry decision is being made.
            stopTimeout();
            // A false result means the retry limit for this device is reached; the mapping is
            // stored with the flag set and the session stops with a failure code.
            if (!retry(SetAutoComplicationSession.this.getContext(), SetAutoComplicationSession.this.getSerial())) {
                SetAutoComplicationSession.this.log("Reach the limit retry. Stop.");
                storeMappings(mNewComplicationAppMappingSettings, true);
                SetAutoComplicationSession.this.stop(1920);
            }
        }

        @Override
        public void onSetComplicationSuccess() {
            // The mapping is stored before DoneState is entered asynchronously, and DoneState then
            // stops the session with code 0.
            stopTimeout();
            storeMappings(mNewComplicationAppMappingSettings, false);
            SetAutoComplicationSession.this.enterStateAsync(SetAutoComplicationSession.this.createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }

        @Override
        public void onTimeout() {
            // The parent timeout handling runs before the task is cancelled; the null check covers
            // a timeout for which no task was recorded.
            super.onTimeout();
            CancellableTask<Unit> task = this.task;
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * The terminal state: it only logs and stops the session with code 0, which both the success
     * path and an unchanged or unsupported setup reach.
     */
    final class DoneState extends BleStateAbs {
        public DoneState() {
            super(SetAutoComplicationSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            FLogger.INSTANCE.getLocal().d(getTAG(), "All done of " + getTAG());
            SetAutoComplicationSession.this.stop(0);
            return true;
        }
    }
}
