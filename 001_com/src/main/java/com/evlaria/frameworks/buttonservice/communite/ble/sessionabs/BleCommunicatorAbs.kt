/*
 * Connects a BLE adapter's device state and events to the communicator's result callback, and runs
 * two work queues: quick commands and sessions. The constructor registers a listener with the
 * adapter. When the device reaches CONNECTED, the listener reports code 2 and drains quick
 * commands that were waiting. Quick commands are polled one at a time while the device is ready
 * and passed to the subclass. Sessions are built with the adapter and session callback, queued,
 * and started one at a time from the high then low priority queues. Every instance shares one
 * handler thread owned by the companion object.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.event.DeviceEvent
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.GetBatteryLevelSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.GetVibrationStrengthSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.PlayAnimationSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.ReadRealTimeStepsSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.ReadRssiSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetStepGoalSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.SetVibrationStrengthSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.UnlinkSession
import com.evlaria.frameworks.buttonservice.communite.ble.session.UpdateCurrentTimeSession
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.LocalizationData
import com.evlaria.frameworks.buttonservice.model.QuickCommandQueue
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting
import com.evlaria.frameworks.buttonservice.model.customrequest.CustomRequest
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj
import com.evlaria.frameworks.buttonservice.model.vibration.VibrationStrengthObj
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BleCommunicatorAbs(private val mBleAdapter: BleAdapterImpl,
    context: Context,
    serial: String,
    communicationResultCallback: BleCommunicator.CommunicationResultCallback) :
        BleCommunicator(serial, communicationResultCallback) {

    /**
     * Starts as a null session. startSessionInQueueProcess begins new work only while
     * BleSession.isNull reports this value, and setNullCurrentSession restores it.
     */
    private var mCurrentSessionV2: BleSessionAbs = BleSessionAbs.createNullSession(context)
    private var mQuickCommandQueue: QuickCommandQueue? = null

    /**
     * Assigned in init from the shared companion thread's looper, so every instance posts to the
     * same thread.
     */
    private val mHandler: Handler
    /**
     * Forwards to the open handle methods, so subclasses can override the reaction without
     * re-registering.
     */
    private val mStateCallback = object : Device.DeviceListener {
        override fun onDeviceStateChanged(device: Device, previousState: Device.State, newState: Device.State) {
            handleDeviceStateChanged(device, previousState, newState)
        }

        override fun onEventReceived(device: Device, event: DeviceEvent) {
            handleEventReceived(device, event)
        }
    }

    /**
     * Takes at most one item per call, under the lock on this. If the device isn't ready, nothing
     * is polled and items stay queued until a CONNECTED state calls this again. If readiness drops
     * between the poll and the inner check, the item has already been removed and is not handled.
     */
    private fun processQuickCommandQueue() {
        synchronized(this) {
            val item = if (bleAdapter.isDeviceReady) mQuickCommandQueue!!.poll() else null
            if (item != null) {
                if (bleAdapter.isDeviceReady) {
                    onQuickCommandAction(item)
                }
                // The next call runs on an IO coroutine and takes the lock again. For example,
                // with three items queued and the device ready, this call handles one and two
                // chained coroutines handle the rest. A fourth call finds the queue empty and the
                // chain stops.
                CoroutineScope(Dispatchers.IO).launch {
                    processQuickCommandQueue()
                }
            }
        }
    }

    /**
     * Runs while the caller holds the lock on this instance.
     */
    abstract fun onQuickCommandAction(item: Any)

    companion object {
        @JvmStatic
        protected val TAG = BleCommunicatorAbs::class.java.simpleName
        // Created and started once, when the companion object initializes, and shared by every
        // instance.
        private val handlerThread = HandlerThread(TAG)

        init {
            handlerThread.start()
        }

        protected fun getHandlerThread(): HandlerThread {
            return handlerThread
        }
    }

    /**
     * Runs after the property initializers, so the handler thread is already started and its
     * looper exists. Listener registration happens in the constructor, so callbacks can arrive
     * before a subclass's own initializers have run.
     */
    init {
        mQuickCommandQueue = QuickCommandQueue()
        mHandler = Handler(handlerThread.looper)
        mBleAdapter.registerBluetoothStateCallback(mStateCallback)
    }

    /**
     * processQuickCommandQueue locks the same monitor again. That is allowed because JVM monitors
     * are reentrant.
     */
    protected fun addToQuickCommandQueue(obj: Any) {
        synchronized(this) {
            mQuickCommandQueue!!.add(obj)
            processQuickCommandQueue()
        }
    }

    override fun cleanUp() {
        super.cleanUp()
        // Drops only pending quick commands. The session queues and the current session are left
        // as they are here.
        mQuickCommandQueue!!.clear()
    }

    override fun clearQuickCommandQueue() {
        mQuickCommandQueue!!.clear()
    }

    override fun getBleAdapter(): BleAdapterImpl {
        return mBleAdapter
    }

    override fun getCurrentSession(): BleSession? {
        return mCurrentSessionV2
    }

    protected fun getMBleAdapter(): BleAdapterImpl {
        return mBleAdapter
    }

    protected fun getMHandler(): Handler {
        return mHandler
    }

    /**
     * Maps every state to a GATT code. CONNECTED reports 2 and also drains quick commands queued
     * while disconnected. Any other state, including intermediate ones, reports 0.
     */
    protected open fun handleDeviceStateChanged(device: Device, previousState: Device.State, newState: Device.State) {
        FLogger.local.d(TAG,
            ".onDeviceStateChanged, device=${device.deviceInformation.serialNumber}, previousState=$previousState, newState=$newState")
        // gatt connection state: 2 = connected, 0 = disconnected
        when (newState) {
            Device.State.CONNECTED -> {
                communicationResultCallback.onGattConnectionStateChanged(bleAdapter.serial, 2)
                processQuickCommandQueue()
            }
            else -> {
                communicationResultCallback.onGattConnectionStateChanged(bleAdapter.serial, 0)
            }
        }
    }

    protected open fun handleEventReceived(device: Device, event: DeviceEvent) {
        FLogger.local.d(TAG, ".onEventReceived(), device=${device.deviceInformation.serialNumber}, event=$event")
    }

    override fun isDeviceReady(): Boolean {
        return mBleAdapter.isDeviceReady
    }

    override fun sendCustomCommand(command: CustomRequest) {
        mBleAdapter.sendCustomCommand(command)
    }

    /**
     * Builds the null session from the adapter's context, not from the constructor argument.
     */
    override fun setNullCurrentSession() {
        mCurrentSessionV2 = BleSessionAbs.createNullSession(bleAdapter.context)
    }

    /**
     * Returns false and queues nothing. The other methods that return false directly behave the
     * same way.
     */
    override fun startCalibrationSession(): Boolean {
        return false
    }

    override fun startGetBatteryLevelSession(): Boolean {
        // Returns true once the session is handed to queueSessionAndStart, not when it completes.
        // Results arrive through the session callback.
        queueSessionAndStart(
            GetBatteryLevelSession(
                mBleAdapter,
                getBleSessionCallback()
            )
        )
        return true
    }

    override fun startGetRssiSession(): Boolean {
        queueSessionAndStart(
            ReadRssiSession(
                mBleAdapter,
                getBleSessionCallback()
            )
        )
        return true
    }


    override fun startGetVibrationStrengthSession(): Boolean {
        queueSessionAndStart(
            GetVibrationStrengthSession(
                mBleAdapter,
                getBleSessionCallback()
            )
        )
        return true
    }

    override fun startPlayAnimationSession(): Boolean {
        queueSessionAndStart(
            PlayAnimationSession(
                mBleAdapter,
                getBleSessionCallback()
            )
        )
        return true
    }

    override fun startReadRealTimeStepSession(): Boolean {
        queueSessionAndStart(
            ReadRealTimeStepsSession(
                mBleAdapter,
                getBleSessionCallback()
            )
        )
        return true
    }

    override fun startSendNotification(newNotification: NotificationBaseObj): Boolean {
        return false
    }

    /**
     * Starts the next queued session (high priority queue first) when no session is running.
     */
    override fun startSessionInQueueProcess() {
        // Example: with A in the high queue and B in the low queue, a call starts A. B waits until
        // the current session is reset to the null session and this method runs again.
        if (BleSession.isNull(mCurrentSessionV2)) {
            var bleSession = getHighSessionQueue()!!.poll()
            if (bleSession == null) {
                bleSession = getLowSessionQueue()!!.poll()
            }
            // A polled session that isn't a BleSessionAbs has already left its queue and is not
            // started. This branch then logs that the queue is empty.
            if (bleSession != null && bleSession is BleSessionAbs) {
                mCurrentSessionV2 = bleSession
                mCurrentSessionV2!!.start()
            } else {
                FLogger.local.d(TAG, ".startSessionInQueueProcess() - queue is empty. Be idle now.")
            }
        } else {
            FLogger.local.d(TAG, ".startSessionInQueueProcess() - a session is exist, session will be start later.")
        }
    }

    override fun startSetAutoMultiAlarms(multipleAlarmList: List<AlarmSetting>): Boolean {
        return false
    }

    override fun startSetLocalizationData(localizationData: LocalizationData): Boolean {
        return false
    }

    override fun startSetMultipleAlarmsSession(multipleAlarmList: List<AlarmSetting>): Boolean {
        return false
    }

    override fun startSetStepGoal(stepGoal: Int): Boolean {
        // The step goal is passed to the session unchanged, with no range check here.
        queueSessionAndStart(
            SetStepGoalSession(
                stepGoal,
                mBleAdapter,
                getBleSessionCallback()
            )
        )
        return true
    }

    /**
     * The strength object is passed through as given. The session decides how it is written.
     */
    override fun startSetVibrationStrengthSession(vibrationStrengthLevelObj: VibrationStrengthObj): Boolean {
        queueSessionAndStart(
            SetVibrationStrengthSession(
                vibrationStrengthLevelObj,
                mBleAdapter,
                getBleSessionCallback()
            )
        )
        return true
    }

    override fun startUnlinkSession(): Boolean {
        // Queued like any other session, so it waits behind a session already in progress.
        queueSessionAndStart(
            UnlinkSession(
                mBleAdapter,
                getBleSessionCallback()
            )
        )
        return true
    }

    override fun startUpdateCurrentTime(): Boolean {
        // The session is built when this method runs, but it starts only when it reaches the front
        // of the queue.
        queueSessionAndStart(
            UpdateCurrentTimeSession(
                mBleAdapter,
                getBleSessionCallback()
            )
        )
        return true
    }
}
