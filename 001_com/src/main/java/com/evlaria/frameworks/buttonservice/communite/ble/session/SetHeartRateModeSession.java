/*
 * Writes the user's chosen heart-rate mode to the device as a one-item device config and ends the
 * session with a result code. The session registers a single state, SetHeartRateModeState, under
 * SET_HEART_RATE_MODE_STATE and returns it as the first state. On entry the state either refuses a
 * NONE mode at once or converts the mode to its SDK form, builds a config array holding only that
 * key, and hands it to the adapter with itself as the listener. The adapter reports back through
 * onSetDeviceConfigSuccess or onSetDeviceConfigFailed, which stop the session with 0 or 1301. A
 * timeout cancels the pending write.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.QuickResponseSession;
import com.evlaria.frameworks.buttonservice.enums.HeartRateMode;


public final class SetHeartRateModeSession extends QuickResponseSession {
    /**
     * Mode to write, fixed at construction. NONE is accepted here but is rejected when the state
     * is entered.
     */
    private final HeartRateMode heartRateMode;

    public SetHeartRateModeSession(HeartRateMode heartRateMode, BleAdapterImpl bleAdapterImpl, BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_HEART_RATE_MODE, bleAdapterImpl, bleSessionCallback);
        Intrinsics.checkParameterIsNotNull(heartRateMode, "heartRateMode");
        Intrinsics.checkParameterIsNotNull(bleAdapterImpl, "bleAdapterV2");
        this.heartRateMode = heartRateMode;
    }

    public void buildExtraInfoReturned() {
    }

    /**
     * Copies carry the same mode, adapter, callback and device, so a retried session sends the
     * identical config.
     */
    public BleSession copyObject() {
        SetHeartRateModeSession setHeartRateModeSession = new SetHeartRateModeSession(this.heartRateMode, getBleAdapter(), getBleSessionCallback());
        setHeartRateModeSession.setDevice(getDevice());
        return setHeartRateModeSession;
    }

    public BleState getFirstState() {
        return createConcreteState(BleSessionAbs.SessionState.SET_HEART_RATE_MODE_STATE);
    }

    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_HEART_RATE_MODE_STATE, SetHeartRateModeState.class.getName());
    }

    final class SetHeartRateModeState extends BleStateAbs {
        /**
         * Pending config write returned by the adapter. It is cancelled on timeout and stays null
         * when the adapter could not start the write.
         */
        private CancellableTask<DeviceConfigKey[]> task;

        public SetHeartRateModeState() {
            super(SetHeartRateModeSession.this.getTAG());
        }

        public boolean onEnter() {
            // NONE has no value to send, so that case skips the adapter call and goes straight to
            // the else branch.
            if (SetHeartRateModeSession.this.heartRateMode != HeartRateMode.NONE) {
                StringBuilder sb = new StringBuilder();
                sb.append("Set Heart Rate Mode: ");
                sb.append(SetHeartRateModeSession.this.heartRateMode);
                SetHeartRateModeSession.this.log(sb.toString());
                // DeviceConfigBuilder here holds only the heart-rate mode entry, so toArray yields
                // a one-element config and no other device setting is touched.
                this.task = SetHeartRateModeSession.this.getBleAdapter().setDeviceConfig(SetHeartRateModeSession.this.getLogSession(), new DeviceConfigBuilder().addHeartRateMode(SetHeartRateModeSession.this.heartRateMode.toSDKHeartRateMode()).toArray(), this);
                // The adapter gave no task, so the session stops with 10000 and no timeout is
                // armed.
                if (this.task == null) {
                    SetHeartRateModeSession.this.stop(10000);
                } else {
                    startTimeout();
                }
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("Not Set Heart Rate Mode: ");
                sb.append(SetHeartRateModeSession.this.heartRateMode);
                SetHeartRateModeSession.this.log(sb.toString());
                // A NONE mode ends the session with 1301, the same code as a failed write, without
                // contacting the device or starting a timeout.
                SetHeartRateModeSession.this.stop(1301);
            }
            return true;
        }

        /**
         * The device rejected the write. The timer is cleared first so onTimeout cannot also fire
         * for this attempt.
         */
        public void onSetDeviceConfigFailed(CodedLoggable codedLoggable) {
            Intrinsics.checkParameterIsNotNull(codedLoggable, "error");
            stopTimeout();
            SetHeartRateModeSession.this.stop(1301);
        }

        public void onSetDeviceConfigSuccess() {
            stopTimeout();
            SetHeartRateModeSession.this.stop(0);
        }

        /**
         * After the base handling, cancels the still-running config write if one was started.
         */
        public void onTimeout() {
            super.onTimeout();
            CancellableTask<DeviceConfigKey[]> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }
    }
}
