/*
 * Runs as a BACK_GROUND session, so the communicator queues it in the low queue. Once the
 * connection is maintained, it enters ReadRssiState, which asks the adapter for the value, arms a
 * timeout, and stops with 0, 10000 or FAILURE_READ_RSSI.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.SessionType
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession
import com.evlaria.frameworks.buttonservice.communite.ble.BleState
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.CodedLoggable

/** Reads the signal strength of the connected watch; the result has it under "rssi". */
class ReadRssiSession(bleAdapter: BleAdapterImpl, callback: BleSession.BleSessionCallback?) :
    EnableMaintainingSession(SessionType.BACK_GROUND, CommunicateMode.READ_RSSI, bleAdapter, callback) {

    /**
     * Stays 0 until a read succeeds; a failed session still returns "rssi" as 0, because
     * buildExtraInfoReturned runs on every stop.
     */
    private var rssi = 0

    override fun getStateAfterEnableMaintainingConnection(): BleState? =
        createConcreteState(BleSessionAbs.SessionState.READ_RSSI_STATE)

    override fun initStateMap() {
        super.initStateMap()
        sessionStateMap[BleSessionAbs.SessionState.READ_RSSI_STATE] = ReadRssiState::class.java.name
    }

    override fun copyObject(): BleSession {
        val session = ReadRssiSession(bleAdapter, bleSessionCallback)
        session.setDevice(getDevice())
        return session
    }

    override fun buildExtraInfoReturned() {
        extraInfoReturned.putInt("rssi", rssi)
    }

    internal inner class ReadRssiState : BleStateAbs(TAG) {
        private var task: CancellableTask<Int>? = null

        override fun onEnter(): Boolean {
            super.onEnter()
            task = bleAdapter.readRssi(logSession, this)
            if (task == null) {
                // With no task, no read was started, so the session ends with 10000. onEnter still
                // returns true, since stop has already ended it.
                stop(10000)
            } else {
                startTimeout()
            }
            return true
        }

        override fun onTimeout() {
            super.onTimeout()
            // Cancels the read that is still pending when the timeout fires.
            task?.cancel()
        }

        override fun onReadRssiSuccess(rssi: Int) {
            stopTimeout()
            // Stored before stop, because stop calls buildExtraInfoReturned, which reads it.
            this@ReadRssiSession.rssi = rssi
            stop(0)
        }

        override fun onReadRssiFailed(error: CodedLoggable) {
            stopTimeout()
            // When retry returns false, the session stops with FAILURE_READ_RSSI.
            if (!retry(context, serial)) {
                log("Reach the limit retry. Stop.")
                stop(FAILURE_READ_RSSI)
            }
        }
    }

    companion object {
        /**
         * The code reported when retries run out.
         */
        const val FAILURE_READ_RSSI = 1930
    }
}
