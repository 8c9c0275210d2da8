/*
 * Sends a second time zone's raw UTC offset to the watch as a device-config write, in two kinds of
 * session. SetSecondTimezoneSession is the UI session and always sends;
 * SetAutoSecondTimezoneSession runs in the background and, in initSettings, goes to its done state
 * when the offset matches the one saved for the watch. Both states call the shared
 * sendSecondTimezone, which checks the range, builds the config and makes the calling state the
 * SDK callback. On success each saves the offset with setAutoSecondTimezone, and that saved value
 * is what the background session compares against next time.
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
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.SetAutoSettingsSession
import com.evlaria.frameworks.buttonservice.utils.ConversionUtils
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils
import com.evlaria.frameworks.buttonservice.utils.SettingsUtils
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.CodedLoggable
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder

/**
 * Sends the second time zone (its standard offset from UTC in minutes) to the watch, and keeps
 * it as the one the watch has.
 */
class SetSecondTimezoneSession(secondTimezoneId: String, bleAdapter: BleAdapterImpl, callback: BleSession.BleSessionCallback?) :
    QuickResponseSession(SessionType.UI, CommunicateMode.SET_SECOND_TIMEZONE, bleAdapter, callback) {

    /**
     * Held as an ID; each use converts it again with getTimezoneRawOffsetById.
     */
    private val timezoneId = secondTimezoneId

    override fun getFirstState(): BleState = createConcreteState(BleSessionAbs.SessionState.SET_SECOND_TIMEZONE_STATE)

    override fun initStateMap() {
        super.initStateMap()
        sessionStateMap[BleSessionAbs.SessionState.SET_SECOND_TIMEZONE_STATE] = SetSecondTimezoneState::class.java.name
    }

    /**
     * True only when the other session's mode is neither this session's mode nor
     * SET_AUTO_SECOND_TIMEZONE, so it returns false for a second-timezone session of either kind.
     */
    override fun accept(bleSession: BleSession): Boolean =
        bleSession.communicateMode != communicateMode && bleSession.communicateMode != CommunicateMode.SET_AUTO_SECOND_TIMEZONE

    override fun copyObject(): BleSession {
        val session = SetSecondTimezoneSession(timezoneId, bleAdapter, bleSessionCallback)
        session.setDevice(getDevice())
        return session
    }

    override fun buildExtraInfoReturned() {}

    internal inner class SetSecondTimezoneState : BleStateAbs(TAG) {
        private var task: CancellableTask<*>? = null

        override fun onEnter(): Boolean {
            super.onEnter()
            // The helper logs and returns null for an out-of-range offset, so that case also ends
            // in stop(10000) below, the same as a call the adapter did not start.
            task = sendSecondTimezone(this@SetSecondTimezoneSession, timezoneId, this)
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

        override fun onSetDeviceConfigSuccess() {
            stopTimeout()
            // Saves the offset computed from the ID again; this is the value the background
            // session reads in its initSettings check.
            DevicePreferenceUtils.setAutoSecondTimezone(context, ConversionUtils.getTimezoneRawOffsetById(timezoneId))
            stop(0)
        }

        override fun onSetDeviceConfigFailed(error: CodedLoggable) {
            stopTimeout()
            // retry re-runs onEnter and so the whole send; once the retries are spent the session
            // stops with FAILURE_SET_SECOND_TIMEZONE.
            if (!retry(context, serial)) {
                log("Reach the limit retry. Stop.")
                stop(FAILURE_SET_SECOND_TIMEZONE)
            }
        }
    }

    companion object {
        const val FAILURE_SET_SECOND_TIMEZONE = 1932

        /** Null when the offset is out of range or the watch cannot take it. */
        internal fun sendSecondTimezone(session: BleSessionAbs, timezoneId: String, state: BleStateAbs): CancellableTask<*>? {
            // The offset is narrowed with toShort both for the range check and for the config
            // item, so both see the same value.
            val offset = ConversionUtils.getTimezoneRawOffsetById(timezoneId)
            if (!SettingsUtils.isSecondTimezoneInRange(offset.toShort())) {
                session.log("Second timezone $timezoneId offset $offset is out of range")
                return null
            }
            session.log("Set second timezone: $timezoneId, offset=$offset")
            // The state passed in is the callback, so its onSetDeviceConfigSuccess or
            // onSetDeviceConfigFailed receives the result.
            return session.bleAdapter.setDeviceConfig(
                session.logSession, DeviceConfigBuilder().addSecondTimezoneOffset(offset.toShort()).toArray(), state
            )
        }
    }
}

/** The same, sent by the app on its own: skipped when the watch already has that offset. */
class SetAutoSecondTimezoneSession(secondTimezoneId: String, bleAdapter: BleAdapterImpl, callback: BleSession.BleSessionCallback?) :
    SetAutoSettingsSession(CommunicateMode.SET_AUTO_SECOND_TIMEZONE, bleAdapter, callback) {

    private val timezoneId = secondTimezoneId
    private var startState: BleState? = null

    override fun initSettings() {
        super.initSettings()
        val offset = ConversionUtils.getTimezoneRawOffsetById(timezoneId)
        // Worked case: if the saved offset is 60 and the ID also yields 60, the session goes
        // straight to the done state and sends nothing; any other value goes to
        // SET_SECOND_TIMEZONE_STATE. Nothing is saved here; saving waits for a successful send.
        startState = if (offset == DevicePreferenceUtils.getAutoSecondTimezone(context)) {
            log("The watch already has second timezone offset $offset.")
            createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE)
        } else {
            createConcreteState(BleSessionAbs.SessionState.SET_SECOND_TIMEZONE_STATE)
        }
    }

    /**
     * initSettings must run first; until then the session starts from the null state.
     */
    override fun getStartState(): BleState = startState ?: createNullState()

    override fun initStateMap() {
        super.initStateMap()
        // This name resolves to this class's own inner SetSecondTimezoneState, not the UI
        // session's class of the same name.
        sessionStateMap[BleSessionAbs.SessionState.SET_SECOND_TIMEZONE_STATE] = SetSecondTimezoneState::class.java.name
        sessionStateMap[BleSessionAbs.SessionState.SET_SETTING_DONE_STATE] = DoneState::class.java.name
    }

    override fun copyObject(): BleSession {
        val session = SetAutoSecondTimezoneSession(timezoneId, bleAdapter, bleSessionCallback)
        session.setDevice(getDevice())
        return session
    }

    override fun buildExtraInfoReturned() {}

    internal inner class SetSecondTimezoneState : BleStateAbs(TAG) {
        private var task: CancellableTask<*>? = null

        override fun onEnter(): Boolean {
            super.onEnter()
            task = SetSecondTimezoneSession.sendSecondTimezone(this@SetAutoSecondTimezoneSession, timezoneId, this)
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

        override fun onSetDeviceConfigSuccess() {
            stopTimeout()
            DevicePreferenceUtils.setAutoSecondTimezone(context, ConversionUtils.getTimezoneRawOffsetById(timezoneId))
            // Unlike the UI session, which stops at once, this one goes through DoneState, which
            // stops with 0.
            enterStateAsync(createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE))
        }

        override fun onSetDeviceConfigFailed(error: CodedLoggable) {
            stopTimeout()
            if (!retry(context, serial)) {
                log("Reach the limit retry. Stop.")
                stop(SetSecondTimezoneSession.FAILURE_SET_SECOND_TIMEZONE)
            }
        }
    }

    internal inner class DoneState : BleStateAbs(TAG) {
        override fun onEnter(): Boolean {
            // Also the start state when the offset already matches, so a skipped send still ends
            // with 0.
            stop(0)
            return true
        }
    }
}
