/*
 * Asks the connected device to end its current workout session, as a UI-type session built on
 * EnableMaintainingSession. The parent's hook getStateAfterEnableMaintainingConnection supplies
 * StopCurrentWorkoutState, which initStateMap registers under STOP_CURRENT_WORKOUT_STATE. That
 * state starts a cancellable adapter request with a timeout. The session ends with 0 on success or
 * 1509 on failure, and there is no retry.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession;


public final class StopCurrentWorkoutSessionSession extends EnableMaintainingSession {
    @Override
    public BleSession copyObject() {
        // Only the adapter, the callback and the device are carried into the copy.
        StopCurrentWorkoutSessionSession session = new StopCurrentWorkoutSessionSession(getBleAdapter(), getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    @Override
    public BleState getStateAfterEnableMaintainingConnection() {
        return createConcreteState(SessionState.STOP_CURRENT_WORKOUT_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Super runs first so the parent's states stay mapped next to this one.
        getSessionStateMap().put(SessionState.STOP_CURRENT_WORKOUT_STATE, StopCurrentWorkoutState.class.getName());
    }

    public StopCurrentWorkoutSessionSession(BleAdapterImpl bleAdapterV2, BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.STOP_CURRENT_WORKOUT_SESSION, bleAdapterV2, bleSessionCallback);
        // Only the adapter is checked, and only after super has already received it.
        Intrinsics.checkNotNullParameter(bleAdapterV2, "bleAdapterV2");
    }

    final class StopCurrentWorkoutState extends BleStateAbs {
        /**
         * Kept only so onTimeout can cancel the request still in progress.
         */
        private CancellableTask<Unit> task;

        public StopCurrentWorkoutState() {
            super(StopCurrentWorkoutSessionSession.this.getTAG());
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            CancellableTask<Unit> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            this.task = StopCurrentWorkoutSessionSession.this.getBleAdapter().stopCurrentWorkoutSession(StopCurrentWorkoutSessionSession.this.getLogSession(), this);
            // With no task there is no callback to wait for, so the session stops with 10000 and
            // skips the timeout.
            if (this.task == null) {
                StopCurrentWorkoutSessionSession.this.stop(10000);
                return true;
            }
            startTimeout();
            return true;
        }

        @Override
        public void onStopCurrentWorkoutSessionFailed(CodedLoggable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // Unlike SetWatchAppsState, a failure here is final: the timeout is stopped and the
            // session ends with 1509.
            stopTimeout();
            StopCurrentWorkoutSessionSession.this.stop(1509);
        }

        @Override
        public void onStopCurrentWorkoutSessionSuccess() {
            // The timeout is stopped before stop(0) so it cannot fire after success.
            stopTimeout();
            StopCurrentWorkoutSessionSession.this.stop(0);
        }
    }
}
