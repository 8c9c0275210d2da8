/*
 * Runs a BLE session sub-flow as a state machine of inner state objects, one of them active at a
 * time in mCurrentState. A subclass fills sessionStateMap with a class name for each SessionState
 * it uses. createConcreteState turns a name into a state object by reflection, and enterSubState
 * swaps it in: it calls onExit on the old state, then onEnter on the new one. stopSubFlow tears
 * the active state down, reports through onStop and marks the flow as no longer existing. Every
 * SDK callback defaults to logUnexpectedCallback, so subclasses override only the ones they
 * expect. Log and error output goes to the local logger, the optional mfLog and the remote logger.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.subflow

import com.solrerio.blesdk.adapter.ScanError
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.solrerio.blesdk.obfuscated.CodedLoggable
import kotlinx.coroutines.launch
import com.solrerio.fitness.FitnessData
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession
import com.evlaria.frameworks.buttonservice.communite.ble.BleState
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.ErrorCodeBuilder
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.ISessionSdkCallback
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.NullBleState
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.log.MFLog

import java.util.HashMap

/**
 * Failure codes are passed to bleSession. serial prefixes every mfLog line and is sent with each
 * remote log entry.
 */
abstract class SubFlow(
    tagName: String,
    val bleSession: BleSession,
    val mfLog: MFLog?,
    val logSession: FLogger.Session,
    val serial: String,
    val bleAdapter: BleAdapterImpl
) : BleStateAbs(tagName), ISessionSdkCallback {
    /**
     * These are the keys of sessionStateMap. A state with no entry gives a null class name, so
     * createConcreteState falls back to NullBleState.
     */
    enum class SessionState {
        SCANNING_STATE,
        ENABLE_MAINTAINING_CONNECTION_STATE,
        FETCH_DEVICE_INFO_STATE,
        GET_DEVICE_CONFIG_STATE,
        PLAY_DEVICE_ANIMATION_STATE,
        ERASE_DATA_FILE_STATE,
        DONE_STATE,
        OTA_STATE,
        SET_DEVICE_CONFIG_STATE,
        READ_OR_ERASE_STATE,
        READ_DATA_FILE_STATE,
        PROCESS_AND_STORE_DATA_STATE,
        SET_COMPLICATIONS_STATE,
        SET_WATCH_APPS_STATE,
        SET_BACKGROUND_IMAGE_CONFIG_STATE,
        SET_LOCALIZATION_STATE,
        SET_MICRO_APP_MAPPING,
        CLOSE_CONNECTION_STATE,
        REQUEST_HAND_CONTROL_STATE,
        RESET_HANDS_STATE,
        MOVE_HAND_STATE,
        APPLY_HAND_STATE,
        RELEASE_HAND_CONTROL_STATE,
        SET_STEP_GOAL_STATE,
        READ_RSSI_STATE,
        READ_REAL_TIME_STEPS_STATE,
        UPDATE_CURRENT_TIME_STATE,
        GET_BATTERY_LEVEL_STATE,
        SET_VIBRATION_STRENGTH_STATE,
        GET_VIBRATION_STRENGTH_STATE,
        SET_LIST_ALARMS_STATE,
        SET_BIOMETRIC_DATA_STATE,
        SET_SETTING_DONE_STATE,
        SET_HEART_RATE_MODE_STATE,
        SET_FRONT_LIGHT_ENABLE_STATE,
        READ_CURRENT_WORKOUT_STATE,
        STOP_CURRENT_WORKOUT_STATE,
        SET_NOTIFICATION_FILTERS_STATE,
        VERIFY_SECRET_KEY,
        GENERATE_RANDOM_KEY,
        AUTHENTICATE_DEVICE,
        EXCHANGE_SECRET_KEY,
        PROCESS_MAPPING,
        SET_MICRO_APP_MAPPING_AFTER_OTA_STATE,
        PROCESS_HID
    }

    /**
     * NullBleState means no sub state is active. Both enterSubState and stopSubFlow test for it
     * with BleState.isNull.
     */
    protected var mCurrentState: BleStateAbs = NullBleState(TAG)

    protected lateinit var sessionStateMap: HashMap<SessionState, String>

    /**
     * This runs in the base constructor, so initStateMap is called before the subclass's own
     * property initializers. Implementations must not read subclass properties that are not yet
     * set.
     */
    init {
        initMap()
    }

    private fun initMap() {
        sessionStateMap = HashMap()
        initStateMap()
    }

    /**
     * Values must be names that Class.forName accepts, so nested classes need their binary form,
     * such as Outer$Inner.
     */
    protected abstract fun initStateMap()

    /**
     * Called from stopSubFlow on the Main dispatcher, after the current sub state has been cleared
     * but while isExist is still true.
     */
    abstract fun onStop(errorCode: Int)

    protected fun addFailureCode(failureCode: Int) {
        bleSession.addFailureCode(failureCode)
    }

    // Instantiates the inner state class registered for the given session state
    protected fun createConcreteState(state: SessionState): BleStateAbs {
        val classNameSpace = sessionStateMap[state]
        var newState: BleStateAbs? = null
        try {
            // Any failure here is caught below, including a null or unknown name, a class that is
            // not inner, or a class whose outer type is not this flow's type. All of them yield
            // NullBleState.
            val clazz = Class.forName(classNameSpace)
            // An inner class constructor takes the enclosing instance as its hidden first
            // parameter. Passing this binds the new state to this flow, so the registered class
            // must be an inner class of this flow's class.
            val constructor = clazz.getDeclaredConstructor(clazz.declaringClass)
            constructor.isAccessible = true
            newState = constructor.newInstance(this) as BleStateAbs
        } catch (ex: Exception) {
            FLogger.local.e(TAG, "Inside getState method, cannot instance state $classNameSpace, e = $ex")
        }

        // Never returns null. A failed instantiation shows up later as enterSubState returning
        // false.
        return newState ?: NullBleState(TAG)
    }

    /**
     * Returns false if the flow has stopped, if newState is NullBleState or if onEnter fails.
     * Returns true if a state of the same class is already active; in that case the new instance
     * is dropped and neither onExit nor onEnter runs.
     */
    private fun enterSubState(newState: BleStateAbs): Boolean {
        if (!isExist) {
            return false
        }
        // When either side is NullBleState, isSameState is forced false, so a switch to
        // NullBleState always exits the real state. That is how stopSubFlow and onExit clear the
        // current state.
        val isValidFail = BleState.isNull(mCurrentState) || BleState.isNull(newState)
        val isSameState =
            !isValidFail && mCurrentState.javaClass.name.equals(newState.javaClass.name, true)
        if (isSameState) {
            return true
        } else {
            // The old state is exited before it is replaced, so only one state is live at a time.
            if (!BleState.isNull(mCurrentState)) {
                mCurrentState.onExit()
            }
            mCurrentState = newState
            if (BleState.isNull(mCurrentState)) {
                return false
            }
        }

        // mCurrentState already points to newState while its onEnter runs.
        val isSuccess = newState.onEnter()
        if (!isSuccess) {
            FLogger.local.e(TAG, "Failed to enter state: $newState")
            // The failed state is dropped without an onExit call.
            mCurrentState = NullBleState(TAG)
        }
        return isSuccess
    }

    /**
     * Each call launches on the Main dispatcher in a new scope. The returned Job is the only
     * handle for cancelling or joining the switch, and enterSubState's Boolean result is
     * discarded.
     */
    protected fun enterSubStateAsync(newState: BleStateAbs): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            enterSubState(newState)
        }
    }

    /**
     * The steps run in order on Main: stop the active state's timeout, exit it, call onStop, then
     * clear isExist. After that, any later enterSubState call returns false.
     */
    protected fun stopSubFlow(failureCode: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            if (!BleState.isNull(mCurrentState)) {
                mCurrentState.stopTimeout()
                enterSubState(NullBleState(TAG))
            }

            onStop(failureCode)

            isExist = false
        }
    }

    /**
     * For SDK failures, the code is built with Component.SDK, and the remote entry is always filed
     * under the BLE component.
     */
    protected fun errorLog(
        message: String,
        step: ErrorCodeBuilder.Step,
        sdkError: com.solrerio.blesdk.error.Error
    ) {
        val errorCode =
            ErrorCodeBuilder.build(step, ErrorCodeBuilder.Component.SDK, sdkError)

        FLogger.local.e(
            TAG,
            "$message, error=$errorCode"
        )
        mfLog?.log("[$serial] $message , error=$errorCode")
        FLogger.remote.e(
            FLogger.Component.BLE,
            logSession,
            serial,
            TAG,
            errorCode,
            step,
            message
        )
    }

    /**
     * For app-side failures, the code is built with Component.APP, and the caller chooses the
     * remote component.
     */
    protected fun errorLog(
        message: String,
        component: FLogger.Component,
        step: ErrorCodeBuilder.Step,
        error: ErrorCodeBuilder.AppError
    ) {
        val errorCode =
            ErrorCodeBuilder.build(step, ErrorCodeBuilder.Component.APP, error)

        FLogger.local.e(
            TAG,
            "$message, error=$errorCode"
        )
        mfLog?.log("[$serial] $message , error=$errorCode")
        FLogger.remote.e(
            component,
            logSession,
            serial,
            TAG,
            errorCode,
            step,
            message
        )
    }

    /**
     * Written at debug level locally and at info level remotely, under the BLE component.
     * Subclasses may override it.
     */
    open fun log(message: String) {
        FLogger.local.d(TAG, message)
        mfLog?.log("[$serial] $message")
        FLogger.remote.i(
            FLogger.Component.BLE,
            logSession,
            serial,
            TAG,
            message
        )
    }

    /**
     * This and every callback below only call logUnexpectedCallback. A subclass overrides the
     * callbacks for the steps it actually runs.
     */
    override fun onScanFail(scanError: ScanError) {
        logUnexpectedCallback()
    }

    override fun onDeviceFound(device: Device, rssi: Int) {
        logUnexpectedCallback()
    }

    override fun onFetchDeviceInfoSuccess(deviceInformation: DeviceInformation) {
        logUnexpectedCallback()
    }

    override fun onFetchDeviceInfoFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onGetDeviceConfigSuccess(deviceConfiguration: HashMap<DeviceConfigKey, DeviceConfigItem>) {
        logUnexpectedCallback()
    }

    override fun onGetDeviceConfigFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetDeviceConfigSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetDeviceConfigFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetComplicationSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetComplicationFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetWatchAppSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetWatchAppFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetBackgroundImageSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetBackgroundImageFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onMoveHandSuccess() {
        logUnexpectedCallback()
    }

    override fun onMoveHandFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReleaseHandControlSuccess() {
        logUnexpectedCallback()
    }

    override fun onReleaseHandControlFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onDataTransferProgressChange(progress: Float) {
        logUnexpectedCallback()
    }

    override fun onDataTransferCompleted() {
        logUnexpectedCallback()
    }

    override fun onDataTransferFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadDataFilesSuccess(data: Array<FitnessData>) {
        logUnexpectedCallback()
    }

    override fun onReadDataFilesFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadDataFilesProgressChanged(progress: Float) {
        logUnexpectedCallback()
    }

    override fun onEraseDataFilesSuccess() {
        logUnexpectedCallback()
    }

    override fun onEraseDataFilesFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onPlayDeviceAnimation(isSuccess: Boolean, error: CodedLoggable?) {
        logUnexpectedCallback()
    }

    override fun onApplyHandPositionSuccess() {
        logUnexpectedCallback()
    }

    override fun onApplyHandPositionFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetFrontLightSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetFrontLightFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadRssiSuccess(rssi: Int) {
        logUnexpectedCallback()
    }

    override fun onReadRssiFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetAlarmSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetAlarmFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadCurrentWorkoutSessionSuccess(workoutSession: WorkoutSession) {
        logUnexpectedCallback()
    }

    override fun onReadCurrentWorkoutSessionFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onStopCurrentWorkoutSessionSuccess() {
        logUnexpectedCallback()
    }

    override fun onStopCurrentWorkoutSessionFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onRequestHandControlSuccess() {
        logUnexpectedCallback()
    }

    override fun onRequestHandControlFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onResetHandsSuccess() {
        logUnexpectedCallback()
    }

    override fun onResetHandsFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadHWLogSuccess() {
        logUnexpectedCallback()
    }

    override fun onReadHWLogFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadHWLogProgressChanged(progress: Float) {
        logUnexpectedCallback()
    }

    override fun onEraseHWLogSuccess() {
        logUnexpectedCallback()
    }

    override fun onEraseHWLogFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onVerifySecretKeySuccess(isSuccess: Boolean) {
        logUnexpectedCallback()
    }

    override fun onVerifySecretKeyFail(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    /**
     * Unlike stopSubFlow, this runs at once on the calling thread. It neither calls onStop nor
     * clears isExist, and the sub state is exited before the base class's onExit runs.
     */
    override fun onExit() {
        if (!BleState.isNull(mCurrentState)) {
            mCurrentState.stopTimeout()
            enterSubState(NullBleState(TAG))
        }
        super.onExit()
    }
}
