/*
 * Sends the app's alarm list to the watch in the background unless it matches the list already
 * saved. initSettings compares the two by their Gson JSON; on a difference it saves the new list,
 * sets the MULTI_ALARM flag and picks SET_LIST_ALARMS_STATE, otherwise it picks the done state.
 * SetListAlarmsState calls setAlarms with itself as the callback and clears the flag only on
 * success, then moves to DoneState, which stops the session with 0. initSettings has to run before
 * getStartState, or the session starts from the null state.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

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
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;

import java.util.List;

/**
 * The alarms, sent by the app on its own. They are stored first and flagged, so that a sync or a
 * pairing sends them again if this session cannot; a list equal to the stored one is not sent.
 */
public final class SetAutoMultiAlarmsSession extends SetAutoSettingsSession {
    /**
     * Kept as given; copyObject passes this same list to the copy.
     */
    private final List<AlarmSetting> mAlarmSettingList;
    /**
     * Set by initSettings and null until then.
     */
    private BleState startState;

    public SetAutoMultiAlarmsSession(List<AlarmSetting> alarmSettingList, BleAdapterImpl bleAdapter,
                                     BleSession.BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_AUTO_MULTI_ALARM, bleAdapter, bleSessionCallback);
        this.mAlarmSettingList = alarmSettingList;
        setLogSession(FLogger.Session.SET_ALARM);
    }

    @Override
    public void initSettings() {
        super.initSettings();
        List<AlarmSetting> oldAlarms = DevicePreferenceUtils.getAutoListAlarm(getContext());
        // Comparing JSON makes the check order-sensitive: saved [A, B] against new [B, A] gives
        // different strings, so the list is saved and sent again. Two null lists both serialise to
        // "null" and count as equal.
        if (new Gson().toJson(oldAlarms).equals(new Gson().toJson(mAlarmSettingList))) {
            log("New alarms and stored alarms are the same, no need to set again.");
            startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        } else {
            // Saving and flagging come before any BLE call, so the flag stays set if the send
            // later fails, times out or runs out of retries; only onSetAlarmSuccess clears it.
            DevicePreferenceUtils.setAutoListAlarm(getContext(), mAlarmSettingList);
            DevicePreferenceUtils.setSettingFlag(getContext(), DeviceSettings.MULTI_ALARM);
            startState = createConcreteState(BleSessionAbs.SessionState.SET_LIST_ALARMS_STATE);
        }
    }

    @Override
    public BleState getStartState() {
        return startState != null ? startState : createNullState();
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_LIST_ALARMS_STATE, SetListAlarmsState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE, DoneState.class.getName());
    }

    @Override
    public BleSession copyObject() {
        // The copy gets the list and the device but not startState, which its own initSettings
        // sets.
        SetAutoMultiAlarmsSession session = new SetAutoMultiAlarmsSession(mAlarmSettingList, getBleAdapter(), getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    final class SetListAlarmsState extends BleStateAbs {
        private CancellableTask<?> task;

        public SetListAlarmsState() {
            super(SetAutoMultiAlarmsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // This state is the SDK callback, so the result arrives in onSetAlarmSuccess or
            // onSetAlarmFailed below. A null task means the call did not start, and the session
            // stops with 10000 at once instead of waiting for a timeout.
            task = getBleAdapter().setAlarms(getLogSession(), mAlarmSettingList, this);
            if (task == null) {
                stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onSetAlarmSuccess() {
            stopTimeout();
            DevicePreferenceUtils.removeSettingFlag(getContext(), DeviceSettings.MULTI_ALARM);
            enterStateAsync(createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }

        @Override
        public void onSetAlarmFailed(CodedLoggable error) {
            stopTimeout();
            // retry re-runs onEnter and so calls setAlarms again; with the default of 2 retries
            // the third failure returns false and the session stops with 1311.
            if (!retry(getContext(), getSerial())) {
                log("Reach the limit retry. Stop.");
                stop(1311);
            }
        }

        @Override
        public void onTimeout() {
            // A timeout only cancels the pending task here; this method does not stop the session.
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }

    final class DoneState extends BleStateAbs {
        public DoneState() {
            super(SetAutoMultiAlarmsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            stop(0);
            return true;
        }
    }
}
