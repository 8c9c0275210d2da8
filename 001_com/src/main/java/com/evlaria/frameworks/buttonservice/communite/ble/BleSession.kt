package com.evlaria.frameworks.buttonservice.communite.ble

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.communite.SessionType
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.NullBleState
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.log.MFLog
import com.solrerio.blesdk.device.Device

/**
 * One piece of work with one watch (a sync, a pairing, setting alarms ...): a state machine that
 * the communicator queues and starts, and that reports its end, with its failure code (0 when it
 * succeeded) and the extras it built, to its BleSessionCallback.
 */
abstract class BleSession(
    var communicateMode: CommunicateMode,
    var context: Context,
    var serial: String,
    val firmwareVersion: String?,
    val bleSessionCallback: BleSessionCallback?
) {
    val TAG: String = javaClass.simpleName

    var sessionType: SessionType = SessionType.UI
    var logSession: FLogger.Session = FLogger.Session.OTHER
    var mfLog: MFLog? = null
    private var device: Device? = null
    val extraInfoReturned = Bundle()
    var failureCode: Int = 0
        private set
    val failureCodes = ArrayList<Int>()
    val requiredPermissionCodes = ArrayList<Int>()
    var startTime: Long = 0
        private set
    var isStopped: Boolean = false
        private set

    open var currentState: BleState = NullBleState(TAG)

    private val handler = Handler(Looper.getMainLooper())

    fun getDevice(): Device? = device

    fun setDevice(device: Device?) {
        this.device = device
    }

    /** Called when the session ends, by stop, with code 0 on success. */
    interface BleSessionCallback {
        fun onBleStateResult(failureCode: Int, extraInfo: Bundle)
        fun onAskForLinkServer(communicateMode: CommunicateMode, extraInfo: Bundle)
        fun onAskForRandomKey(serial: String)
        fun onAskForSecretKey(extraInfo: Bundle)
        fun onAskForCurrentSecretKey(serial: String)
        fun broadcastExchangeSecretKeySuccess(serial: String, secretKey: String)
        fun onAskForStopWorkout(serial: String)
        fun onRequestLatestFirmware(extraInfo: Bundle)
        fun onFirmwareLatest()
        fun onUpdateFirmwareSuccess()
        fun onUpdateFirmwareFailed()
        /** A sync session read the watch's activity data; its transfer state still holds it. */
        fun onSyncDataRead()
    }

    /** Marks the placeholder session that a communicator holds while it is idle. */
    interface INullSession

    /** The extras that go back with the result; filled just before the session ends. */
    abstract fun buildExtraInfoReturned()

    /** A fresh copy of this session, to queue it again. */
    abstract fun copyObject(): BleSession?

    /**
     * Whether this session can wait in the queue beside the given one; a session that does not
     * accept a queued one takes its place (it carries newer data for the same setting).
     */
    open fun accept(bleSession: BleSession): Boolean = true

    open fun preStart() {}

    open fun onStart(vararg params: Any): Boolean {
        log("Start $TAG, communicateMode=$communicateMode")
        return true
    }

    open fun onStop(failureCode: Int) {}

    fun start(vararg params: Any): Boolean {
        startTime = System.currentTimeMillis()
        preStart()
        return onStart(*params)
    }

    /**
     * Ends the session: leaves its state, builds the extras and reports failureCode (0 when it
     * succeeded) to the callback. A second stop does nothing.
     */
    fun stop(failureCode: Int) {
        if (isStopped) {
            return
        }
        isStopped = true
        handler.removeCallbacksAndMessages(null)
        if (!BleState.isNull(currentState)) {
            currentState.onExit()
        }
        currentState = NullBleState(TAG)
        if (failureCode != 0) {
            addFailureCode(failureCode)
        }
        buildExtraInfoReturned()
        log("Stop $TAG, failureCode=$failureCode")
        onStop(failureCode)
        bleSessionCallback?.onBleStateResult(failureCode, extraInfoReturned)
    }

    fun addFailureCode(failureCode: Int) {
        this.failureCode = failureCode
        failureCodes.add(failureCode)
    }

    fun addRequiredPermissionCode(permissionCode: Int) {
        if (!requiredPermissionCodes.contains(permissionCode)) {
            requiredPermissionCodes.add(permissionCode)
        }
    }

    /** Leaves the current state and enters the new one; false when there is none to enter. */
    fun enterState(newState: BleState?): Boolean {
        if (isStopped) {
            return false
        }
        if (!BleState.isNull(currentState)) {
            currentState.onExit()
        }
        currentState = newState ?: NullBleState(TAG)
        if (newState == null || BleState.isNull(newState)) {
            FLogger.local.e(TAG, "[$serial] no state to enter, stop")
            return false
        }
        log("Enter state $newState")
        val isSuccess = newState.onEnter()
        if (!isSuccess) {
            FLogger.local.e(TAG, "[$serial] failed to enter state $newState")
        }
        return isSuccess
    }

    /** Enters the state on the main thread, after the current call; false when the session has stopped. */
    fun enterStateAsync(newState: BleState?): Boolean {
        if (isStopped) {
            return false
        }
        handler.post { enterState(newState) }
        return true
    }

    fun enterStateWithDelayTime(newState: BleState?, delayMillis: Long) {
        handler.postDelayed({ enterState(newState) }, delayMillis)
    }

    fun enterTaskWithDelayTime(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    /**
     * Builds the state whose class name the session's state map holds: an inner class of the
     * session, made with the session as its outer instance. Null when it cannot be made.
     */
    open fun createConcreteState(className: String): BleState? {
        return try {
            val clazz = Class.forName(className)
            val outer = clazz.declaringClass
            val constructor = if (outer != null) clazz.getDeclaredConstructor(outer) else clazz.getDeclaredConstructor()
            constructor.isAccessible = true
            (if (outer != null) constructor.newInstance(this) else constructor.newInstance()) as BleState
        } catch (e: Exception) {
            FLogger.local.e(TAG, "[$serial] cannot create state $className, e=$e")
            null
        }
    }

    open fun log(message: String) {
        FLogger.local.d(TAG, "[$serial] $message")
        mfLog?.log("[$serial] $message")
        FLogger.remote.i(FLogger.Component.BLE, logSession, serial, TAG, message)
    }

    override fun toString(): String = "$TAG(serial=$serial, communicateMode=$communicateMode, state=$currentState)"

    companion object {
        @JvmStatic
        fun isNull(session: BleSession?): Boolean = session == null || session is INullSession
    }
}
