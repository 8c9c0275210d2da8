/*
 * Sends one front-light on/off command to the connected device over BLE and ends the session with
 * a result code. The session registers a single state, SetFrontLightEnableState, under
 * SET_FRONT_LIGHT_ENABLE_STATE and returns it as the first state. On entry that state asks the
 * adapter to start the write and passes itself as the listener. The adapter then calls
 * onSetFrontLightSuccess or onSetFrontLightFailed, and each of these clears the timeout and stops
 * the session with 0 or 1301. If neither callback arrives in time, onTimeout cancels the pending
 * task.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.QuickResponseSession;


public final class SetFrontLightEnableSession extends QuickResponseSession {
    /**
     * Value sent to the device: true turns the front light on, false turns it off. It is fixed at
     * construction and carried into every copy.
     */
    private final boolean isFrontLightEnable;

    public SetFrontLightEnableSession(boolean isFrontLightEnable, BleAdapterImpl bleAdapterImpl, BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_FRONT_LIGHT_ENABLE, bleAdapterImpl, bleSessionCallback);
        Intrinsics.checkParameterIsNotNull(bleAdapterImpl, "bleAdapter");
        this.isFrontLightEnable = isFrontLightEnable;
    }

    public void buildExtraInfoReturned() {
    }

    /**
     * Builds a fresh session with the same flag, adapter, callback and device, so the command can
     * be run again from its first state.
     */
    public BleSession copyObject() {
        SetFrontLightEnableSession setFrontLightEnableSession = new SetFrontLightEnableSession(this.isFrontLightEnable, getBleAdapter(), getBleSessionCallback());
        setFrontLightEnableSession.setDevice(getDevice());
        return setFrontLightEnableSession;
    }

    public BleState getFirstState() {
        return createConcreteState(BleSessionAbs.SessionState.SET_FRONT_LIGHT_ENABLE_STATE);
    }

    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_FRONT_LIGHT_ENABLE_STATE, SetFrontLightEnableState.class.getName());
    }

    final class SetFrontLightEnableState extends BleStateAbs {
        /**
         * Handle returned by the adapter, kept so onTimeout can cancel a write that is still in
         * flight. It stays null if the adapter refused to start.
         */
        private CancellableTask<Unit> task;

        public SetFrontLightEnableState() {
            super(SetFrontLightEnableSession.this.getTAG());
        }

        public boolean onEnter() {
            StringBuilder sb = new StringBuilder();
            sb.append("Set Front Light Enable: ");
            sb.append(SetFrontLightEnableSession.this.isFrontLightEnable);
            SetFrontLightEnableSession.this.log(sb.toString());
            this.task = SetFrontLightEnableSession.this.getBleAdapter().setFrontLightEnable(SetFrontLightEnableSession.this.getLogSession(), SetFrontLightEnableSession.this.isFrontLightEnable, this);
            // A null task means the write never started, so the session stops at once with 10000
            // and no timeout is armed. Otherwise the timeout waits for one of the callbacks below.
            if (this.task == null) {
                SetFrontLightEnableSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        public void onSetFrontLightFailed(CodedLoggable codedLoggable) {
            Intrinsics.checkParameterIsNotNull(codedLoggable, "error");
            stopTimeout();
            SetFrontLightEnableSession.this.stop(1301);
        }

        public void onSetFrontLightSuccess() {
            stopTimeout();
            SetFrontLightEnableSession.this.stop(0);
        }

        /**
         * Runs the base timeout handling first, then cancels the outstanding write if one was
         * started.
         */
        public void onTimeout() {
            super.onTimeout();
            CancellableTask<Unit> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }
    }
}
