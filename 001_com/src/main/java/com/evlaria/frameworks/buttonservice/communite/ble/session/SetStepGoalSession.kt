/*
 * Writes the daily step goal to the watch as a device-config item and ends the session.
 * SetStepGoalState starts the write with itself as the SDK callback and a timeout, stops with 0 on
 * success, and on failure retries until the budget is spent, then stops with
 * FAILURE_SET_STEP_GOAL.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.SessionType
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession
import com.evlaria.frameworks.buttonservice.communite.ble.BleState
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.QuickResponseSession
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.CodedLoggable
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder

/** Sends the daily step goal to the watch. */
class SetStepGoalSession(private val stepGoal: Int, bleAdapter: BleAdapterImpl, callback: BleSession.BleSessionCallback?) :
    QuickResponseSession(SessionType.UI, CommunicateMode.SET_STEP_GOAL, bleAdapter, callback) {

    override fun getFirstState(): BleState = createConcreteState(BleSessionAbs.SessionState.SET_STEP_GOAL_STATE)

    override fun initStateMap() {
        super.initStateMap()
        sessionStateMap[BleSessionAbs.SessionState.SET_STEP_GOAL_STATE] = SetStepGoalState::class.java.name
    }

    override fun copyObject(): BleSession {
        val session = SetStepGoalSession(stepGoal, bleAdapter, bleSessionCallback)
        session.setDevice(getDevice())
        return session
    }

    override fun buildExtraInfoReturned() {}

    internal inner class SetStepGoalState : BleStateAbs(TAG) {
        private var task: CancellableTask<*>? = null

        override fun onEnter(): Boolean {
            super.onEnter()
            log("Set step goal: $stepGoal")
            // The goal is widened to Long for the config item. A null task means the write did not
            // start, and the session stops with 10000 at once.
            task = bleAdapter.setDeviceConfig(logSession, DeviceConfigBuilder().addDailyStepGoal(stepGoal.toLong()).toArray(), this)
            if (task == null) {
                stop(10000)
            } else {
                startTimeout()
            }
            return true
        }

        override fun onTimeout() {
            super.onTimeout()
            // A timeout only cancels the pending write; the session is not stopped here.
            task?.cancel()
        }

        override fun onSetDeviceConfigSuccess() {
            stopTimeout()
            stop(0)
        }

        override fun onSetDeviceConfigFailed(error: CodedLoggable) {
            stopTimeout()
            // Each retry re-runs onEnter, which logs and sends the goal again and restarts the
            // timeout.
            if (!retry(context, serial)) {
                log("Reach the limit retry. Stop.")
                stop(FAILURE_SET_STEP_GOAL)
            }
        }
    }

    companion object {
        const val FAILURE_SET_STEP_GOAL = 1931
    }
}
