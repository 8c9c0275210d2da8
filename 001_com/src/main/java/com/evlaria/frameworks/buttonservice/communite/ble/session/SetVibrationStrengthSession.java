/*
 * Writes one vibration-strength setting to the connected device over BLE and ends the session as
 * soon as the device answers. initStateMap registers SetVibrationStrengthState under its state
 * key, and getFirstState creates the state from that key, so the map entry has to be in place
 * before the first state is requested. On entry the state turns the stored level into an SDK
 * config item, sends it through the adapter with itself as the callback, and starts a timeout. A
 * success or failure callback stops the timer and ends the session with a result code, while a
 * timeout cancels the pending write.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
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
import com.evlaria.frameworks.buttonservice.model.vibration.VibrationStrengthObj;

import java.util.Map;

public final class SetVibrationStrengthSession extends QuickResponseSession {

    /**
     * The requested level is kept so copyObject can rebuild an equivalent session; only the state
     * reads it, when it builds the config item.
     */
    private final VibrationStrengthObj mVibrationStrengthLevelObj;

    public SetVibrationStrengthSession(
            VibrationStrengthObj mVibrationStrengthLevelObj,
            BleAdapterImpl bleAdapter,
            BleSession.BleSessionCallback callback) {
        super(SessionType.UI, CommunicateMode.SET_VIBRATION_STRENGTH, bleAdapter, callback);
        this.mVibrationStrengthLevelObj = mVibrationStrengthLevelObj;
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    @Override
    public BleSession copyObject() {
        // The copy reuses the same level, adapter and callback, and the device is set separately
        // because the constructor does not take it.
        SetVibrationStrengthSession session = new SetVibrationStrengthSession(this.mVibrationStrengthLevelObj, this.getBleAdapter(), this.getBleSessionCallback());
        session.setDevice(this.getDevice());
        return session;
    }

    @Override
    public BleState getFirstState() {
        return this.createConcreteState(BleSessionAbs.SessionState.SET_VIBRATION_STRENGTH_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // The raw cast lets this subclass add its entry to the map the parent has just filled; the
        // value stored is the state class's name, not an instance.
        Map sessionStateMap = (Map) this.getSessionStateMap();
        sessionStateMap.put(BleSessionAbs.SessionState.SET_VIBRATION_STRENGTH_STATE, SetVibrationStrengthState.class.getName());
    }

    final class SetVibrationStrengthState extends BleStateAbs {

        /**
         * Handle for the pending config write, kept so onTimeout can cancel it.
         */
        private CancellableTask<DeviceConfigKey[]> task;

        public SetVibrationStrengthState() {
            super(SetVibrationStrengthSession.this.getTAG());
        }

        private DeviceConfigItem[] prepareData() {
            DeviceConfigBuilder builder = new DeviceConfigBuilder();
            // The vibration strength is the only item added to a fresh builder, so it is the only
            // setting requested in this write.
            builder.addVibeStrength(mVibrationStrengthLevelObj.toSDKVibrationStrengthLevel());
            DeviceConfigItem[] items = builder.toArray();
            return items;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            SetVibrationStrengthSession.this.log("Set Vibration Strength, value=" + mVibrationStrengthLevelObj);
            task = SetVibrationStrengthSession.this.getBleAdapter().setDeviceConfig(SetVibrationStrengthSession.this.getLogSession(), prepareData(), this);
            // A null task means the write was not started, so the session stops at once with code
            // 10000 and no timeout is armed.
            if (task == null) {
                SetVibrationStrengthSession.this.stop(10000);
            } else {
                this.startTimeout();
            }
            return true;
        }

        @Override
        public void onSetDeviceConfigFailed(CodedLoggable error) {
            // The timer is stopped before the session stops, so a late timeout does not run after
            // the result has been reported.
            stopTimeout();
            SetVibrationStrengthSession.this.stop(1306);
        }

        @Override
        public void onSetDeviceConfigSuccess() {
            stopTimeout();
            SetVibrationStrengthSession.this.stop(0);
        }

        @Override
        public void onTimeout() {
            // The parent's timeout handling runs first, and then the write still in flight is
            // cancelled; the null check covers a timeout with no task recorded.
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }
}
