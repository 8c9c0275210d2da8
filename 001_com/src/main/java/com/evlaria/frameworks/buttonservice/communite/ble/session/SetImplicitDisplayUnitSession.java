/*
 * Pushes the phone's current clock and the user's display units to a device as one config write,
 * then finishes. The session starts in SetDisplayUnitState. Its onEnter builds the config items
 * and hands them to the adapter, passing itself as the target for the adapter's replies. The
 * adapter then calls onSetDeviceConfigSuccess or onSetDeviceConfigFailed on that same state
 * object. Success queues DoneState, which stops the session. A timeout is started after the
 * request, and if it fires it cancels the pending task.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.device.data.enumerate.CaloriesUnit;
import com.solrerio.blesdk.device.data.enumerate.DateFormat;
import com.solrerio.blesdk.device.data.enumerate.TimeFormat;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.SetAutoSettingsSession;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit;

import java.util.TimeZone;

public final class SetImplicitDisplayUnitSession extends SetAutoSettingsSession {

    /**
     * Only the temperature and distance units are read from this object; prepareConfigData sends
     * fixed values for the other display fields.
     */
    private final UserDisplayUnit mUserDisplayUnit;
    /**
     * Set in the constructor, so a copy made by copyObject starts in SetDisplayUnitState even if
     * setStartState replaced the state on this instance.
     */
    private BleState startState;

    public SetImplicitDisplayUnitSession(UserDisplayUnit userDisplayUnit,
            BleAdapterImpl bleAdapter, BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_IMPLICIT_DISPLAY_UNIT, bleAdapter, bleSessionCallback);

        this.mUserDisplayUnit = userDisplayUnit;
        startState = createConcreteState(BleSessionAbs.SessionState.SET_DISPLAY_UNIT_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Maps each session state used here to the class name of the inner state that handles it.
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_DISPLAY_UNIT_STATE,
                SetDisplayUnitState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE,
                DoneState.class.getName());
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    @Override
    public BleSession copyObject() {
        // Carries over the unit data, adapter, callback and device, but not a start state set
        // through setStartState.
        SetImplicitDisplayUnitSession session = new SetImplicitDisplayUnitSession(mUserDisplayUnit, getBleAdapter(), getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public BleState getStartState() {
        return startState;
    }

    public void setStartState(BleState bleState) {
        startState = bleState;
    }

    final class DoneState extends BleStateAbs {

        public DoneState() {
            super(SetImplicitDisplayUnitSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            FLogger.INSTANCE.getLocal().d(getTAG(), "All done of " + getTAG());
            // The session ends with code 0 as soon as this state is entered.
            stop(0);
            return true;
        }
    }

    final class SetDisplayUnitState extends BleStateAbs {

        private CancellableTask<DeviceConfigKey[]> task;

        public SetDisplayUnitState() {
            super(SetImplicitDisplayUnitSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            task = getBleAdapter().setDeviceConfig(getLogSession(), prepareConfigData(), this);
            // With no task there is nothing to wait on or cancel, so the session stops with code
            // 10000 at once; otherwise the timeout guards the pending write.
            if (task == null) {
                stop(10000);
                return true;
            } else {
                startTimeout();
                return true;
            }
        }

        @Override
        public void onSetDeviceConfigSuccess() {
            stopTimeout();
            // The move to the done state is queued with enterStateAsync rather than entered inside
            // this callback.
            enterStateAsync(createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }

        @Override
        public void onSetDeviceConfigFailed(CodedLoggable error) {
            // A failure is not retried: the timeout is cleared and the session stops with code
            // 1301.
            stopTimeout();
            stop(1301);
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Set Display Unit timeout. Cancel.");
            // startTimeout runs only after a non-null task is stored, so this check only guards
            // the cancel that follows the base timeout handling.
            if (task != null) {
                task.cancel();
            }
        }

        private DeviceConfigItem[] prepareConfigData() {
            long timestampSeconds;
            int timeOffset;
            // One clock reading feeds both the time fields and the zone offset, so they describe
            // the same instant. For example, 1700000000123 ms gives 1700000000 seconds and a 123
            // ms remainder.
            long timestamp = System.currentTimeMillis();
            timestampSeconds = timestamp / 1000;
            long timestampMs = timestamp - (timestampSeconds * 1000);
            // time zone offset in minutes
            timeOffset = (int) (TimeZone.getDefault().getOffset(timestamp) / 1000 / 60);
            DeviceConfigBuilder configBuilder = new DeviceConfigBuilder().addTime(timestampSeconds, (short) timestampMs, (short) timeOffset);
            // The calorie unit, 12-hour time and month-day-year dates are sent as fixed values
            // whatever the user data holds.
            configBuilder.addDisplayUnit(mUserDisplayUnit.getTemperatureUnit().toSDKTemperatureUnit(), CaloriesUnit.KCAL, mUserDisplayUnit.getDistanceUnit().toSDKDistanceUnit(), TimeFormat.TWELVE, DateFormat.MONTH_DAY_YEAR);
            return configBuilder.toArray();
        }
    }
}
