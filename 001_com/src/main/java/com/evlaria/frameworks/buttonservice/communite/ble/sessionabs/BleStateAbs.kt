/*
 * Base for one step of a BLE session or sub-flow; it implements every SDK callback and times its
 * own wait. A subclass's onEnter starts the SDK call and startTimeout, and the subclass overrides
 * only the callbacks for that call; every other callback falls through to logUnexpectedCallback.
 * The timeout is posted on a main-looper Handler, so onTimeout runs on the main thread, and onExit
 * cancels it. retry counts attempts against maxRetries and re-runs onEnter, so a subclass's
 * onEnter has to work when called again.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evlaria.frameworks.buttonservice.communite.ble.BleState
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.solrerio.blesdk.adapter.ScanError
import com.solrerio.blesdk.device.Device
import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession
import com.solrerio.blesdk.obfuscated.CodedLoggable
import com.solrerio.fitness.FitnessData

/**
 * A session step that waits for the SDK: it is the callback of the SDK call it starts, with a
 * timeout (30 s unless set) and a bounded number of retries. A callback that the step did not ask
 * for is only logged. isExist turns false when the step is left, so late callbacks can be told
 * apart.
 */
abstract class BleStateAbs(tag: String) : BleState(tag), ISessionSdkCallback {
    /**
     * Set true by onEnter, including each re-entry through retry, and false by onExit.
     */
    var isExist: Boolean = true
    /**
     * Delay in milliseconds, read when startTimeout posts, so a change takes effect only at the
     * next startTimeout.
     */
    var timeout: Int = DEFAULT_TIMEOUT
    var maxRetries: Int = DEFAULT_MAX_RETRIES
    /**
     * Counts the retries made on this state object and is never reset in this class, so the budget
     * covers every re-entry of the same instance.
     */
    var retryCount: Int = 0
        private set

    /**
     * Bound to the main looper whatever thread creates the state, so onTimeout runs on the main
     * thread.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { onTimeout() }

    override fun onEnter(): Boolean {
        isExist = true
        return true
    }

    override fun onExit() {
        // Leaving the step drops any pending timeout, so a timeout posted for this step does not
        // run after it.
        stopTimeout()
        isExist = false
    }

    /** (Re)starts the timeout: onTimeout runs unless stopTimeout comes first. */
    fun startTimeout() {
        // Removing first keeps at most one pending run: calling startTimeout twice moves the
        // deadline back rather than scheduling two timeouts.
        timeoutHandler.removeCallbacks(timeoutRunnable)
        timeoutHandler.postDelayed(timeoutRunnable, timeout.toLong())
    }

    fun stopTimeout() {
        timeoutHandler.removeCallbacks(timeoutRunnable)
    }

    open fun onTimeout() {
        // Only logs; subclasses add the cancelling of their own task.
        FLogger.local.e(TAG, "$this timed out after $timeout ms")
    }

    /** A failure that ends the step at once; subclasses stop their session. */
    open fun onFatal(failureCode: Int) {
        // The timeout is dropped before logging, so no onTimeout follows the fatal report.
        stopTimeout()
        FLogger.local.e(TAG, "$this fatal, failureCode=$failureCode")
    }

    /**
     * Enters this step again while retries are left and returns true; false once maxRetries are
     * used up, and the caller then stops.
     */
    fun retry(context: Context, serial: String): Boolean {
        // Worked case with the default maxRetries of 2: the first failure sets retryCount to 1 and
        // re-enters, the second sets it to 2 and re-enters, the third finds 2 >= 2 and returns
        // false, so the SDK call runs three times in all. A maxRetries of 0 allows no retry.
        if (retryCount >= maxRetries) {
            return false
        }
        retryCount++
        FLogger.local.d(TAG, "[$serial] retry $this, attempt $retryCount of $maxRetries")
        // onEnter runs synchronously inside the failure callback, so the subclass's new SDK call
        // and timeout are started before retry returns true.
        onEnter()
        return true
    }

    fun logUnexpectedCallback() {
        // Takes the method name at index 3 of the current thread's stack trace; getOrNull gives
        // null, logged as "null", when the trace is shorter.
        val caller = Thread.currentThread().stackTrace.getOrNull(3)?.methodName
        FLogger.local.e(TAG, "$this received an unexpected callback: $caller")
    }

    /**
     * Each default below only logs, so for a callback a step does not override, nothing else
     * happens and the wait ends only through the step's timeout or another callback.
     */
    override fun onApplyHandPositionFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onApplyHandPositionSuccess() {
        logUnexpectedCallback()
    }

    override fun onAuthenticateDeviceFail(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onAuthenticateDeviceSuccess(data: ByteArray) {
        logUnexpectedCallback()
    }

    override fun onConfigureMicroAppFail(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onConfigureMicroAppSuccess() {
        logUnexpectedCallback()
    }

    override fun onDataTransferCompleted() {
        logUnexpectedCallback()
    }

    override fun onDataTransferFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onDataTransferProgressChange(progress: Float) {
        logUnexpectedCallback()
    }

    override fun onDeviceFound(device: Device, rssi: Int) {
        logUnexpectedCallback()
    }

    override fun onEraseDataFilesFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onEraseDataFilesSuccess() {
        logUnexpectedCallback()
    }

    override fun onEraseHWLogFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onEraseHWLogSuccess() {
        logUnexpectedCallback()
    }

    override fun onExchangeSecretKeyFail(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onExchangeSecretKeySuccess(secretKey: ByteArray) {
        logUnexpectedCallback()
    }

    override fun onFetchDeviceInfoFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onFetchDeviceInfoSuccess(deviceInformation: DeviceInformation) {
        logUnexpectedCallback()
    }

    override fun onGetDeviceConfigFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onGetDeviceConfigSuccess(hashMap: HashMap<DeviceConfigKey, DeviceConfigItem>) {
        logUnexpectedCallback()
    }

    override fun onMoveHandFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onMoveHandSuccess() {
        logUnexpectedCallback()
    }

    override fun onNextSession() {
        logUnexpectedCallback()
    }

    override fun onPlayAnimationFail(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onPlayAnimationSuccess() {
        logUnexpectedCallback()
    }

    override fun onPlayDeviceAnimation(success: Boolean, error: CodedLoggable?) {
        logUnexpectedCallback()
    }

    override fun onReadCurrentWorkoutSessionFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadCurrentWorkoutSessionSuccess(workoutSession: WorkoutSession) {
        logUnexpectedCallback()
    }

    override fun onReadDataFilesFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadDataFilesProgressChanged(progress: Float) {
        logUnexpectedCallback()
    }

    override fun onReadDataFilesSuccess(fitnessDataArray: Array<FitnessData>) {
        logUnexpectedCallback()
    }

    override fun onReadHWLogFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadHWLogProgressChanged(progress: Float) {
        logUnexpectedCallback()
    }

    override fun onReadHWLogSuccess() {
        logUnexpectedCallback()
    }

    override fun onReadRssiFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReadRssiSuccess(rssi: Int) {
        logUnexpectedCallback()
    }

    override fun onReleaseHandControlFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onReleaseHandControlSuccess() {
        logUnexpectedCallback()
    }

    override fun onRequestHandControlFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onRequestHandControlSuccess() {
        logUnexpectedCallback()
    }

    override fun onResetHandsFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onResetHandsSuccess() {
        logUnexpectedCallback()
    }

    override fun onScanFail(scanError: ScanError) {
        logUnexpectedCallback()
    }

    override fun onSendMicroAppDataFail(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSendMicroAppDataSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetAlarmFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetAlarmSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetBackgroundImageFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetBackgroundImageSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetComplicationFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetComplicationSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetDeviceConfigFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetDeviceConfigSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetFrontLightFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetFrontLightSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetLocalizationDataFail(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetLocalizationDataSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetNotificationFilterFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetNotificationFilterProgressChanged(progress: Float) {
        logUnexpectedCallback()
    }

    override fun onSetNotificationFilterSuccess() {
        logUnexpectedCallback()
    }

    override fun onSetWatchAppFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onSetWatchAppSuccess() {
        logUnexpectedCallback()
    }

    override fun onStopCurrentWorkoutSessionFailed(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onStopCurrentWorkoutSessionSuccess() {
        logUnexpectedCallback()
    }

    override fun onVerifySecretKeyFail(error: CodedLoggable) {
        logUnexpectedCallback()
    }

    override fun onVerifySecretKeySuccess(isValid: Boolean) {
        logUnexpectedCallback()
    }

    companion object {
        /**
         * In milliseconds, so 30 seconds.
         */
        const val DEFAULT_TIMEOUT = 30000
        /**
         * Two retries after the first attempt, so three attempts in all.
         */
        const val DEFAULT_MAX_RETRIES = 2
    }
}
