/*
 * Reads the workout session currently on the device in a UI session and returns it to the caller
 * in the extra-info bundle. The inherited connection steps hand off to one added state, which asks
 * the adapter for the workout session. On success the result is stored in mCurrentWorkoutSession
 * and the session stops with 0. A reported failure stops it with 1507, and a null task from the
 * adapter stops it with 10000. buildExtraInfoReturned then places the stored value under
 * "CURRENT_WORKOUT_SESSION". A timeout cancels the adapter task.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession;

public final class ReadCurrentWorkoutSessionSession extends EnableMaintainingSession {

    /**
     * Set only by the success callback; it stays null after a failure, timeout or missing task.
     */
    private WorkoutSession mCurrentWorkoutSession;

    public ReadCurrentWorkoutSessionSession(BleAdapterImpl bleAdapterV2, BleSession.BleSessionCallback callback) {
        super(SessionType.UI, CommunicateMode.READ_CURRENT_WORKOUT_SESSION, bleAdapterV2, callback);
    }

    @Override
    public BleSession copyObject() {
        // The stored workout session is not copied, so the copy starts with no result.
        ReadCurrentWorkoutSessionSession readCurrentWorkoutSessionSession = new ReadCurrentWorkoutSessionSession(getBleAdapter(), getBleSessionCallback());
        readCurrentWorkoutSessionSession.setDevice(getDevice());
        return readCurrentWorkoutSessionSession;
    }

    @Override
    public void buildExtraInfoReturned() {
        // Puts whatever the field holds at this point, including null when no read succeeded.
        getExtraInfoReturned().putParcelable("CURRENT_WORKOUT_SESSION", mCurrentWorkoutSession);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Registered by class name so createConcreteState can look up and build the inner state.
        getSessionStateMap().put(BleSessionAbs.SessionState.READ_CURRENT_WORKOUT_STATE,
                ReadCurrentWorkoutSession.class.getName());
    }

    @Override
    public BleState getStateAfterEnableMaintainingConnection() {
        return createConcreteState(BleSessionAbs.SessionState.READ_CURRENT_WORKOUT_STATE);
    }

    final class ReadCurrentWorkoutSession extends BleStateAbs {
        private CancellableTask<WorkoutSession> task;

        public ReadCurrentWorkoutSession() {
            super(ReadCurrentWorkoutSessionSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // This state is passed as the listener, so the adapter's outcome arrives at the
            // success or failure callbacks below.
            task = ReadCurrentWorkoutSessionSession.this.getBleAdapter().readCurrentWorkoutSession(ReadCurrentWorkoutSessionSession.this.getLogSession(), this);
            // A null task means the read was not started, so the session ends right away with
            // 10000 and no timer is started.
            if (task == null) {
                ReadCurrentWorkoutSessionSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onReadCurrentWorkoutSessionFailed(CodedLoggable error) {
            // Disarms the timer first so it cannot fire after the failure has ended the session.
            stopTimeout();
            ReadCurrentWorkoutSessionSession.this.stop(1507);
        }

        @Override
        public void onReadCurrentWorkoutSessionSuccess(WorkoutSession workoutSession) {
            stopTimeout();
            // Stored before stop(0) so the result is already in place when the session ends.
            ReadCurrentWorkoutSessionSession.this.mCurrentWorkoutSession = workoutSession;
            ReadCurrentWorkoutSessionSession.this.stop(0);
        }
    }
}
