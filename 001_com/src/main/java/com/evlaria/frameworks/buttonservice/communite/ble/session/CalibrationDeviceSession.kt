/*
 * Drives a hand-calibration flow over BLE as a chain of states on top of a maintained connection.
 * Once the connection is maintained, the session requests hand control. After that, the handle*
 * calls move it into reset, move, apply or release states, each built by createConcreteState from
 * the class names registered in initStateMap. Each state except MoveHandState starts an adapter
 * task on entry and arms a timeout; a move is started later by handleMoveHandRequest. A task's
 * callback stops the timeout, then reports 0 with an empty bundle, records a failure code, moves
 * on to another state or stops the session. Reset always leads into MoveHandState, apply success
 * leads into release, and release success ends the session with 0.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session

import android.os.Bundle
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.CodedLoggable
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.SessionType
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession
import com.evlaria.frameworks.buttonservice.communite.ble.BleState
import com.evlaria.frameworks.buttonservice.communite.ble.ICalibrationSession
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.calibration.HandCalibrationObj

class CalibrationDeviceSession(bleAdapter: BleAdapterImpl, callback: BleSession.BleSessionCallback?) :
    EnableMaintainingSession(SessionType.UI, CommunicateMode.ENTER_CALIBRATION, bleAdapter, callback),
    ICalibrationSession {

    /**
     * Runs once the base class has the connection maintained, so hand control is the first
     * calibration step.
     */
    override fun getStateAfterEnableMaintainingConnection(): BleState? =
        createConcreteState(BleSessionAbs.SessionState.REQUEST_HAND_CONTROL_STATE)

    /**
     * Nothing is added to the returned extra info; the states report progress only through
     * onBleStateResult with an empty bundle.
     */
    override fun buildExtraInfoReturned() {}

    override fun handleReleaseHandControl(): Boolean {
        // Unlike apply and reset, this passes on the result of enterStateAsync instead of always
        // returning true.
        return enterStateAsync(createConcreteState(BleSessionAbs.SessionState.RELEASE_HAND_CONTROL_STATE))
    }

    override fun handleApplyHandsPosition(): Boolean {
        enterStateAsync(createConcreteState(BleSessionAbs.SessionState.APPLY_HAND_STATE))
        return true
    }

    /**
     * Acts on the current state and returns true in every case. With no state, onStart begins the
     * session and this move is not sent. In MoveHandState the move is sent, and any other state
     * only logs an error.
     */
    override fun handleMoveHandRequest(handCalibrationObj: HandCalibrationObj): Boolean {
        FLogger.local.d(TAG, ".handleMoveHandRequest() - currentState=$currentState")
        if (BleState.isNull(currentState)) {
            onStart()
        } else if (currentState is MoveHandState) {
            val moveHandState = currentState as MoveHandState?
            // only one move request is sent at a time
            if (!moveHandState!!.isSending) {
                moveHandState.moveHand(handCalibrationObj)
            }
        } else {
            FLogger.local.e(TAG, ".handleMoveHandRequest() - currentState is not move hand state")
        }
        return true
    }

    override fun handleResetHandsPosition(): Boolean {
        enterStateAsync(createConcreteState(BleSessionAbs.SessionState.RESET_HANDS_STATE))
        return true
    }

    /**
     * The base entries are registered first, then each calibration SessionState is mapped to the
     * class name that createConcreteState instantiates.
     */
    override fun initStateMap() {
        super.initStateMap()
        sessionStateMap[BleSessionAbs.SessionState.REQUEST_HAND_CONTROL_STATE] = RequestHandControlState::class.java.name
        sessionStateMap[BleSessionAbs.SessionState.RESET_HANDS_STATE] = ResetHandsState::class.java.name
        sessionStateMap[BleSessionAbs.SessionState.MOVE_HAND_STATE] = MoveHandState::class.java.name
        sessionStateMap[BleSessionAbs.SessionState.APPLY_HAND_STATE] = ApplyHandState::class.java.name
        sessionStateMap[BleSessionAbs.SessionState.RELEASE_HAND_CONTROL_STATE] = ReleaseHandControlState::class.java.name
    }

    /**
     * On success it reports 0 but stays in this state; the caller's next handle* call picks the
     * following step. On failure the session stops with 1351.
     */
    internal inner class RequestHandControlState : BleStateAbs(TAG) {
        private var task: CancellableTask<Unit>? = null
        override fun onEnter(): Boolean {
            communicateMode = CommunicateMode.ENTER_CALIBRATION
            task = bleAdapter.calibrationRequestHandControl(logSession, this)
            // A null task means the adapter did not start the request, so the session stops with
            // 10000 and no timeout is armed.
            if (task == null) {
                stop(10000)
            } else {
                startTimeout()
            }
            return true
        }

        /**
         * The base timeout handling runs first, then the adapter task, if one was started, is
         * cancelled.
         */
        override fun onTimeout() {
            super.onTimeout()
            task?.cancel()
        }

        override fun onRequestHandControlSuccess() {
            stopTimeout()
            if (bleSessionCallback != null) {
                bleSessionCallback!!.onBleStateResult(0, Bundle.EMPTY)
            }
        }

        override fun onRequestHandControlFailed(error: CodedLoggable) {
            stopTimeout()
            stop(1351)
        }
    }

    /**
     * Ends the calibration: release success stops the session with 0, and failure stops it with
     * 1354.
     */
    internal inner class ReleaseHandControlState : BleStateAbs(TAG) {
        private var task: CancellableTask<Unit>? = null
        override fun onEnter(): Boolean {
            // Switches the mode to EXIT_CALIBRATION, so the session no longer reports
            // ENTER_CALIBRATION during this step.
            communicateMode = CommunicateMode.EXIT_CALIBRATION
            task = bleAdapter.calibrationReleaseHandControl(logSession, this)
            if (task == null) {
                stop(10000)
            } else {
                startTimeout()
            }
            return true
        }

        override fun onTimeout() {
            super.onTimeout()
            task?.cancel()
        }

        override fun onReleaseHandControlFailed(error: CodedLoggable) {
            stopTimeout()
            stop(1354)
        }

        override fun onReleaseHandControlSuccess() {
            stopTimeout()
            stop(0)
        }
    }

    /**
     * Every outcome continues into MoveHandState. Failure only records 1355 through addFailureCode
     * instead of stopping the session.
     */
    internal inner class ResetHandsState : BleStateAbs(TAG) {
        private var task: CancellableTask<Unit>? = null
        override fun onResetHandsSuccess() {
            stopTimeout()
            if (bleSessionCallback != null) {
                bleSessionCallback!!.onBleStateResult(0, Bundle.EMPTY)
            }
            enterStateAsync(createConcreteState(BleSessionAbs.SessionState.MOVE_HAND_STATE))
        }

        override fun onResetHandsFailed(error: CodedLoggable) {
            stopTimeout()
            addFailureCode(1355)
            enterStateAsync(createConcreteState(BleSessionAbs.SessionState.MOVE_HAND_STATE))
        }

        override fun onEnter(): Boolean {
            communicateMode = CommunicateMode.RESET_HAND
            task = bleAdapter.calibrationResetHandToZeroDegree(logSession, this)
            if (task == null) {
                // If the reset cannot start, the flow goes straight to moving hands and records no
                // failure code.
                enterStateAsync(createConcreteState(BleSessionAbs.SessionState.MOVE_HAND_STATE))
            } else {
                startTimeout()
            }
            return true
        }

        override fun onTimeout() {
            super.onTimeout()
            task?.cancel()
        }
    }

    /**
     * Entering only sets the mode. Each move is started from handleMoveHandRequest through
     * moveHand, and the state stays current across many moves.
     */
    internal inner class MoveHandState : BleStateAbs(TAG) {
        private var task: CancellableTask<Unit>? = null
        /**
         * Set when a move task starts and cleared by its success or failure callback; it gates
         * handleMoveHandRequest.
         */
        var isSending = false
        /**
         * Returns true in both cases; a null task stops the session with 10000.
         */
        fun moveHand(handCalibrationObj: HandCalibrationObj): Boolean {
            task = bleAdapter.calibrationMoveHand(logSession, handCalibrationObj, this)
            if (task == null) {
                stop(10000)
            } else {
                isSending = true
                startTimeout()
            }
            return true
        }

        override fun onEnter(): Boolean {
            communicateMode = CommunicateMode.MOVE_HAND
            return true
        }

        override fun onTimeout() {
            super.onTimeout()
            task?.cancel()
        }

        override fun onMoveHandSuccess() {
            stopTimeout()
            isSending = false
            if (bleSessionCallback != null) {
                bleSessionCallback!!.onBleStateResult(0, Bundle.EMPTY)
            }
        }

        override fun onMoveHandFailed(error: CodedLoggable) {
            stopTimeout()
            isSending = false
            // The failure is recorded but the session stays in this state, so the caller can send
            // another move.
            addFailureCode(1352)
        }
    }

    /**
     * Success reports 0 and then chains into releasing hand control; failure stops the session
     * with 1353.
     */
    internal inner class ApplyHandState : BleStateAbs(TAG) {
        private var task: CancellableTask<Unit>? = null
        override fun onEnter(): Boolean {
            communicateMode = CommunicateMode.APPLY_HAND_POSITION
            task = bleAdapter.calibrationApplyHandPosition(logSession, this)
            if (task == null) {
                stop(10000)
            } else {
                startTimeout()
            }
            return true
        }

        override fun onApplyHandPositionSuccess() {
            stopTimeout()
            if (bleSessionCallback != null) {
                bleSessionCallback!!.onBleStateResult(0, Bundle.EMPTY)
            }
            enterStateAsync(createConcreteState(BleSessionAbs.SessionState.RELEASE_HAND_CONTROL_STATE))
        }

        override fun onApplyHandPositionFailed(error: CodedLoggable) {
            stopTimeout()
            stop(1353)
        }

        override fun onTimeout() {
            super.onTimeout()
            task?.cancel()
        }
    }

    /**
     * Builds a fresh session with the same adapter, callback and device; the current state and
     * failure codes of this one are not carried over.
     */
    override fun copyObject(): BleSession {
        val session = CalibrationDeviceSession(bleAdapter, bleSessionCallback)
        session.setDevice(getDevice())
        return session
    }
}
