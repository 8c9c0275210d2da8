/*
 * Writes an inactivity nudge window, repeat interval and on/off state to a device as a single
 * config write. The session's first state is SetInactiveNudgeConfigState. Its onEnter builds the
 * config from the stored nudge data and passes itself to the adapter as the callback target. On
 * success the session stops directly with code 0. A failure goes through retry, and a timeout
 * cancels the pending task.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.device.data.config.InactiveNudgeConfig;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.QuickResponseSession;
import com.evlaria.frameworks.buttonservice.model.InactiveNudgeData;

public final class SetInactiveNudgeConfigSession extends QuickResponseSession {

    /**
     * Read when the state is entered; copies made by copyObject get the same object.
     */
    private final InactiveNudgeData mInactiveNudgeData;

    public SetInactiveNudgeConfigSession(
            InactiveNudgeData inactiveNudgeData,
            BleAdapterImpl bleAdapterV2,
            BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_INACTIVE_NUDGE_CONFIG, bleAdapterV2, bleSessionCallback);
        mInactiveNudgeData = inactiveNudgeData;
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Only one state is registered, because there is no separate done state; success stops the
        // session from the callback.
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_INACTIVE_NUDGE_STATE, SetInactiveNudgeConfigState.class.getName());
    }

    @Override
    public BleState getFirstState() {
        // A new state instance is created each time this is called.
        return createConcreteState(BleSessionAbs.SessionState.SET_INACTIVE_NUDGE_STATE);
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    @Override
    public BleSession copyObject() {
        // The copy keeps the same nudge data object and the same device.
        SetInactiveNudgeConfigSession instance = new SetInactiveNudgeConfigSession(mInactiveNudgeData,
                getBleAdapter(), getBleSessionCallback());
        instance.setDevice(getDevice());
        return instance;
    }

    final class SetInactiveNudgeConfigState extends BleStateAbs {

        private CancellableTask<DeviceConfigKey[]> task;

        public SetInactiveNudgeConfigState() {
            super(SetInactiveNudgeConfigSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            DeviceConfigBuilder configBuilder = new DeviceConfigBuilder();
            byte startHour = mInactiveNudgeData.getStartHour();
            byte startMinute = mInactiveNudgeData.getStartMinute();
            byte stopHour = mInactiveNudgeData.getStopHour();
            byte stopMinute = mInactiveNudgeData.getStopMinute();
            short repeatInterval = mInactiveNudgeData.getRepeatInterval();
            // Maps the boolean isEnable flag onto the SDK's two-value State enum.
            InactiveNudgeConfig.State state;
            if (mInactiveNudgeData.isEnable()) {
                state = InactiveNudgeConfig.State.ENABLE;
            } else {
                state = InactiveNudgeConfig.State.DISABLE;
            }
            configBuilder.addInactiveNudge(startHour, startMinute, stopHour, stopMinute, repeatInterval, state);
            task = getBleAdapter().setDeviceConfig(getLogSession(), configBuilder.toArray(), this);
            // With no task there is nothing to time out or cancel, so the session stops with code
            // 10000 at once.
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
            stop(0);
        }

        @Override
        public void onSetDeviceConfigFailed(CodedLoggable error) {
            stopTimeout();
            // When retry returns true this handler does nothing more. Only a false result, which
            // the log treats as the retry limit, stops the session with code 1925.
            if (!retry(getContext(), getSerial())) {
                log("Reach the limit retry. Stop.");
                stop(1925);
                return;
            }
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Set Inactive nudge timeout. Cancel.");
            // The task is set before startTimeout is ever called, so this check only guards the
            // cancel.
            if (task != null) {
                task.cancel();
            }
        }
    }

}
