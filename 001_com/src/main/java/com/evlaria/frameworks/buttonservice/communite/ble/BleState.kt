package com.evlaria.frameworks.buttonservice.communite.ble

import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.NullBleState

/**
 * One step of a session with the watch. The session enters it (onEnter, false when it could not
 * start) and leaves it (onExit) when it moves on; TAG is the session's log tag.
 */
abstract class BleState(val TAG: String) {

    open fun onEnter(): Boolean = true

    open fun onExit() {}

    override fun toString(): String = javaClass.simpleName

    companion object {
        /** A missing state and the NullBleState placeholder both count as no state. */
        @JvmStatic
        fun isNull(state: BleState?): Boolean = state == null || state is NullBleState
    }
}
