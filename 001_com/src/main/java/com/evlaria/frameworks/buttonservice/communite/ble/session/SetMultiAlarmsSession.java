/*
 * Sends a whole list of alarm settings to the connected device in a quick-response UI session that
 * has a single state. initStateMap registers SetListAlarmsState, and getFirstState returns it. Its
 * onEnter asks the adapter for the write task and starts a timeout. The adapter then reports
 * through onSetAlarmSuccess or onSetAlarmFailed on that same state. Success stores the sent list
 * as the saved auto alarm list and stops the session; failure either retries or stops.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.Unit;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.QuickResponseSession;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.List;

public final class SetMultiAlarmsSession extends QuickResponseSession {

    private final List<AlarmSetting> mAlarmSettingList;
    /**
     * Alarm list read from preferences by initSettings; it stays null until that runs and is not
     * carried into copies made by copyObject.
     */
    private List<AlarmSetting> mOldMultiAlarmSettings;

    @Override
    public void buildExtraInfoReturned() {

    }

    public SetMultiAlarmsSession(BleAdapterImpl bleAdapter, List<AlarmSetting> mAlarmSettingList,
                          BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_LIST_ALARM, bleAdapter, bleSessionCallback);
        this.mAlarmSettingList = mAlarmSettingList;
        setLogSession(FLogger.Session.SET_ALARM);
    }

    /**
     * Returns true only when the other session's mode differs from this one and is not
     * SET_AUTO_MULTI_ALARM; for example, a second SET_LIST_ALARM session or a SET_AUTO_MULTI_ALARM
     * session both give false.
     */
    @Override
    public boolean accept(BleSession bleSession) {
        boolean result = false;
        if (getCommunicateMode() != bleSession.getCommunicateMode() &&
                bleSession.getCommunicateMode() != CommunicateMode.SET_AUTO_MULTI_ALARM) {
            result = true;
        }
        return result;
    }

    /**
     * The copy is built over the same alarm list reference, adapter and callback, and takes over
     * the current device.
     */
    @Override
    public BleSession copyObject() {
        SetMultiAlarmsSession bleSession = new  SetMultiAlarmsSession(getBleAdapter(), mAlarmSettingList, getBleSessionCallback());
        bleSession.setDevice(getDevice());
        return bleSession;
    }

    @Override
    public BleState getFirstState() {
        return this.createConcreteState(BleSessionAbs.SessionState.SET_LIST_ALARMS_STATE);
    }

    @Override
    public void initSettings() {
        super.initSettings();
        mOldMultiAlarmSettings = DevicePreferenceUtils.getAutoListAlarm(getBleAdapter().getContext());
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_LIST_ALARMS_STATE, SetListAlarmsState.class.getName());
    }

    final class SetListAlarmsState extends BleStateAbs {
        /**
         * Handle of the running alarm write, kept so onTimeout can cancel it; it is null when the
         * adapter returned no task.
         */
        private CancellableTask<Unit> task;

        public SetListAlarmsState() {
            super(SetMultiAlarmsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            task = getBleAdapter()
                    .setAlarms(getLogSession(), mAlarmSettingList, this);
            // A null task means no write was started, so the session stops at once with code 10000
            // and no timeout is begun.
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
            // The list is saved only after the device reports success, and the session then stops
            // with code 0.
            DevicePreferenceUtils.setAutoListAlarm(getBleAdapter().getContext(), mAlarmSettingList);
            stop(0);
        }

        @Override
        public void onSetAlarmFailed(CodedLoggable error) {
            stopTimeout();
            // When retry returns true nothing more happens here; once it returns false the session
            // stops with code 1311.
            if (!retry(getContext(), getSerial())) {
                log("Reach the limit retry. Stop.");
                stop(1311);
            }
        }


        @Override
        public void onTimeout() {
            // Base timeout handling runs first, then the pending write is cancelled if a task was
            // ever obtained.
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }
}
