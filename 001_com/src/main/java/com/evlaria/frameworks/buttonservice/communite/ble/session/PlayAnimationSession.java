/*
 * Runs one device-animation command as an urgent session. The inherited
 * enable-maintaining-connection steps run first, then hand off to the single state this class
 * adds. That state asks the adapter to play the animation and ends the session with a result code:
 * 0 on success, 201 on reported failure, and 10000 when the adapter returns no task. The inner
 * state is registered by class name so createConcreteState can build it. It keeps the adapter's
 * cancellable task so a timeout can cancel the command still in flight.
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
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession;

public final class PlayAnimationSession extends EnableMaintainingSession {

    public PlayAnimationSession(BleAdapterImpl bleAdapter, BleSession.BleSessionCallback callback) {
        super(SessionType.URGENT, CommunicateMode.PLAY_ANIMATION, bleAdapter, callback);
    }

    @Override
    public BleSession copyObject() {
        // The copy carries only the adapter, callback and device, so it starts again from the
        // first state.
        PlayAnimationSession playAnimationSession = new PlayAnimationSession(getBleAdapter(), getBleSessionCallback());
        playAnimationSession.setDevice(getDevice());
        return playAnimationSession;
    }

    /**
     * Play animation session has no additional field to set to Bundle
     */
    @Override
    public void buildExtraInfoReturned() {
    }

    @Override
    public void initStateMap() {
        // Registers the parent's states first so the connection steps still resolve, then adds
        // this session's own state.
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.PLAY_DEVICE_ANIMATION_STATE,
                PlayDeviceAnimationState.class.getName());
    }

    @Override
    public BleState getStateAfterEnableMaintainingConnection() {
        // Hand-off point: once the connection is being maintained, control moves to the animation
        // state.
        return createConcreteState(BleSessionAbs.SessionState.PLAY_DEVICE_ANIMATION_STATE);
    }

    final class PlayDeviceAnimationState extends BleStateAbs {
        private CancellableTask<Unit> task;

        public PlayDeviceAnimationState() {
            super(PlayAnimationSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Passing this state as the listener routes the adapter's result back to
            // onPlayDeviceAnimation.
            task = PlayAnimationSession.this.getBleAdapter().playDeviceAnimation(PlayAnimationSession.this.getLogSession(), this);
            // A null task means the command never started, so the session stops at once with 10000
            // and no timeout is armed.
            if (task == null) {
                PlayAnimationSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onPlayDeviceAnimation(boolean isSuccess, CodedLoggable error) {
            // Disarms the timer before stopping, so a late timeout cannot act on a session that
            // already has a result.
            stopTimeout();
            if (isSuccess) {
                PlayAnimationSession.this.stop(0);
            } else {
                PlayAnimationSession.this.stop(201);
            }
        }

        @Override
        public void onTimeout() {
            // The base timeout handling runs first, then the pending adapter command is cancelled.
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }
}
