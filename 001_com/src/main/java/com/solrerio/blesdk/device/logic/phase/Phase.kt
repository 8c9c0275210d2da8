/*
 * Runs one unit of Bluetooth work against a peripheral through a fixed lifecycle. start() arms a
 * resource-allocation timeout and hands the phase to the delegate's PhaseScheduler. When the
 * scheduler calls back, the phase logs its start, listens for disconnects, runs prepare-to-start
 * actions, may run an authentication sub phase, and then calls the subclass's onStart().
 * Subclasses drive the device by running Requests through executeRequest or tryExecuteRequest, or
 * by nesting a sub phase, and complete only through finish or finishWithRequestResult. Those call
 * completePhase once; it unregisters the phase, writes the end log entry and fires the success or
 * error callbacks, then the done callbacks.
 */
package com.solrerio.blesdk.device.logic.phase

import android.os.Handler
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.FeatureErrorCode
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.device.data.enumerate.Priority
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.AuthenticationPhase
import com.solrerio.blesdk.obfuscated.BackgroundHardwareLogPhase
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.CancellableRunnable
import com.solrerio.blesdk.obfuscated.FileControlRequest
import com.solrerio.blesdk.obfuscated.FileHandleRequest
import com.solrerio.blesdk.obfuscated.FileTransferRequest
import com.solrerio.blesdk.obfuscated.FitnessSyncPhase
import com.solrerio.blesdk.obfuscated.HandlerFactory
import com.solrerio.blesdk.obfuscated.HardwareLogPhase
import com.solrerio.blesdk.obfuscated.PhaseScheduler
import com.solrerio.blesdk.obfuscated.RawHardwareLogThread
import com.solrerio.blesdk.obfuscated.RawMinuteDataThread
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.SecurityStateManager
import com.solrerio.blesdk.obfuscated.VerifyFileRequest2
import com.solrerio.blesdk.obfuscated.merge
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject

/**
 * phaseUuid defaults to a fresh random UUID; prepareNecessaryCondition passes this phase's own
 * phaseUuid into AuthenticationPhase.
 */
abstract class Phase(
    val peripheral: Peripheral,
    val delegate: PhaseDelegate,
    val id: PhaseId,
    phaseUuid: String = UUID.randomUUID().toString()
) {

    /**
     * Stamped on every request this phase runs and on every SdkLogEntry it writes, so init, start,
     * request and end entries of one run share one identifier.
     */
    var phaseUuid: String = phaseUuid
        private set

    protected val tagName = id.logName

    /**
     * Carries the delayed allocation timeout; stopWithResultCode clears everything posted to this
     * handler, including anything a subclass posted.
     */
    protected val handler: Handler = HandlerFactory.INSTANCE.getHandler()

    val isDone: Boolean // Determine the phase is done or not. it will be set true, when the phase was done.
        get() = _isDone

    /**
     * Reset when resources are allocated, so it measures from the real start rather than from
     * construction or queueing.
     */
    var startTimeStamp: Long = System.currentTimeMillis()
        protected set

    open var priority: Priority = Priority.NORMAL

    // Define the resources which is necessary for performing this phase.
    open val requiredResources: ArrayList<ResourceType> = arrayListOf(
        ResourceType.DEVICE_INFORMATION // by default, this phase always need devide information
    )

    /**
     * Holds the last request given to executeRequest; stopWithResultCode stops it, if it is still
     * running, instead of finishing directly, and leaves completion to that request's callbacks.
     */
    protected var currentRequest: Request? = null

    // Contain all result value.
    var phaseResult: Result = Result(id, Result.ResultCode.NOT_START)

    // Determine this phase is done or not.
    private var _isDone: Boolean = false

    /**
     * Set by stopWithResultCode so a second stop is ignored and later executeRequest calls finish
     * at once unless canContinueRequest allows the request; completePhase clears it.
     */
    private var isStopped: Boolean = false

    private var isAuthRequired: Boolean = false

    // Result data of this phase, Unit by default.
    open val defaultResult: Any
        get() = Unit

    // Contain the information to present this phase.
    protected open val logOption: JSONObject
        get() = JSONObject()

    /**
     * Merged into the PHASE_END log entry and printed in the debug message on success.
     */
    protected open val logData: JSONObject
        get() = JSONObject()

    /**
     * The backing flag starts false and nothing here sets it, so needsAuthentication returns false
     * unless a subclass overrides this property.
     */
    protected open val isAuthRequiredForPhase: Boolean
        get() = this.isAuthRequired

    /**
     * Reacts only to connection state changes, and only while the phase is not done; HID state
     * changes are ignored. It is attached on resource allocation and detached in completePhase.
     */
    private val hidStateListener: Peripheral.EventListener =
        object : Peripheral.EventListener {
            override fun onStateChanged(peripheral: Peripheral, newState: Peripheral.State) {
                if (!isDone) {
                    onPeripheralStateChanged(newState)
                }
            }

            override fun onHidStateChanged(
                peripheral: Peripheral,
                previousHIDState: Peripheral.HIDState,
                newHIDState: Peripheral.HIDState
            ) {
                // do nothing
            }
        }

    /**
     * Copy-on-write lists let an action register further actions while a list is being iterated,
     * without a ConcurrentModificationException.
     */
    private val onPrepareToStartActions = CopyOnWriteArrayList<(phase: Phase) -> Unit>()
    private val onSuccessActions = CopyOnWriteArrayList<(phase: Phase) -> Unit>()
    private val onErrorActions = CopyOnWriteArrayList<(phase: Phase) -> Unit>()
    private val onDoneActions = CopyOnWriteArrayList<(phase: Phase) -> Unit>()
    private val onProgressActions = CopyOnWriteArrayList<(phase: Phase, progress: Float) -> Unit>()

    // A flag which indicate the state of authentication phase in case there is a necessary to perform it.
    private var authenticationState: AuthenticationState = AuthenticationState.NOT_AUTHENTICATED

    /**
     * Counts request errors in tryExecuteRequestOrElse across all request ids, and returns to 0
     * only when a request there ends in SUCCESS. With retryLimit 3, three errors raise it to 3,
     * and the fourth attempt sees 3 < 3 fail and finishes instead.
     */
    private var retryCount = 0

    // The sub phase currently executed by this phase; only one at a time.
    protected var subPhase: Phase? = null
        private set

    // Time in milliseconds to wait for the resources to be allocated to this phase,
    // counted from the moment start() is called. A value of 0 or less disables the timeout.
    protected open val resourceAllocationTimeout: Long = 30000

    /**
     * Fires only if allocation has not happened within resourceAllocationTimeout. When no running
     * request or sub phase exists, the stop goes straight to finish with
     * WAITING_FOR_EXECUTION_TIMEOUT.
     */
    private val resourceAllocationTimeoutRunnable: CancellableRunnable =
        CancellableRunnable {
            stopWithResultCode(Result.ResultCode.WAITING_FOR_EXECUTION_TIMEOUT)
        }

    private val resourceAllocationListener: PhaseScheduler.ResourceAllocationCallback =
        object : PhaseScheduler.ResourceAllocationCallback {
            override fun onResourceAllocated() {
                // Cancelled first, so the timeout cannot stop the phase partway through starting.
                removeResourceAllocationTimeout(resourceAllocationTimeoutRunnable)

                peripheral.logMessage(
                    LogLevel.DEBUG,
                    tagName,
                    "onResourceAllocated, phase started: phaseUuid=$phaseUuid, option=${logOption.toString(
                        2
                    )}"
                )


                SdkLogger.log(
                    SdkLogEntry(id.logName,
                        EventType.PHASE_START,
                        peripheral.macAddress,
                        id.logName,
                        phaseUuid,
                        true,
                        logOption
                    )
                )

                // SUCCESS becomes the baseline result, so a subclass that later calls
                // finish(phaseResult) without recording an error reports success.
                phaseResult = phaseResult.copy(resultCode = Result.ResultCode.SUCCESS)

                // monitor the peripheral state, e.g. to stop the phase when it is disconnected
                peripheral.addEventListener(hidStateListener)

                onPrepareToStartActions.forEach { action ->
                    action(this@Phase)
                }

                startTimeStamp = System.currentTimeMillis()

                // Authentication, when needed, runs before onStart, so subclass requests run only
                // after a successful authentication sub phase.
                prepareNecessaryCondition()
            }
        }

    init {
        // Logged at construction, so even a phase that is never started leaves an init entry.
        SdkLogger.log(
            SdkLogEntry(id.logName,
                EventType.PHASE_INIT,
                peripheral.macAddress,
                id.logName,
                this.phaseUuid,
                true
            )
        )
    }

    /**
     * Authenticates with a sixteen-byte key type and the session key stored for this MAC address.
     * On success, the phone and device random numbers from the sub phase are saved before onStart.
     * On a non-terminating error, this phase finishes with the sub phase's result relabelled with
     * this phase's id. Terminating errors are finished the same way inside executeSubPhase.
     */
    private fun prepareNecessaryCondition() {
        if (needsAuthentication()) {
            executeSubPhase(
                AuthenticationPhase(
                    peripheral,
                    delegate,
                    AuthenticationKeyType.SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY,
                    SecurityStateManager.INSTANCE.getOrCreateState(peripheral.macAddress)
                                      .sessionKey,
                    phaseUuid
                ),
                actionOnSuccess = { phase ->
                    val authenticationPhase: AuthenticationPhase =
                        phase as AuthenticationPhase
                    SecurityStateManager.INSTANCE.setRandomNumbers(
                        peripheral.macAddress,
                        authenticationPhase.phoneRandomNumber,
                        authenticationPhase.deviceRandomNumber
                    )
                    onStart()
                },
                actionOnError = { phase ->
                    finish(
                        phase.phaseResult.copy(
                            phaseId = this@Phase.id
                        )
                    )
                }
            )
        } else {
            onStart()
        }
    }

    /**
     * Guarded by isDone, so completion happens at most once. The flag is set before any callback
     * runs, so a callback that calls finish or stopWithResultCode again does nothing. The phase is
     * unregistered from the peripheral and from the scheduler before its callbacks run.
     */
    private fun completePhase() {
        if (!isDone) {
            _isDone = true
            isStopped = false

            peripheral.removeEventListener(hidStateListener)

            delegate.phaseManager.removePhase(this)

            val phaseLog: SdkLogEntry = createLogEntry()

            SdkLogger.log(
                phaseLog
            )
            // Fitness-sync and hardware-log phases also send their end entry to a dedicated sink,
            // besides the general SdkLogger.
            if (this is FitnessSyncPhase) {
                RawMinuteDataThread.INSTANCE.addEntry(
                    phaseLog
                )
            } else if (this is HardwareLogPhase ||
                this is BackgroundHardwareLogPhase
            ) {
                RawHardwareLogThread.INSTANCE.addEntry(
                    phaseLog
                )
            }

            // Exactly one of the success or error action lists runs, chosen by resultCode. The
            // done actions always run last.
            if (phaseResult.resultCode == Result.ResultCode.SUCCESS) {
                peripheral.logMessage(
                    LogLevel.DEBUG,
                    tagName,
                    "completePhase: phaseUuid=$phaseUuid, result=${phaseResult.toJSONString()},\n" +
                            "data=${logData.toString(2)}"
                )

                onSuccessActions.forEach { action ->
                    action(this)
                }
            } else {
                peripheral.logMessage(
                    LogLevel.ERROR,
                    tagName,
                    "completePhase: ERROR, phaseUuid=$phaseUuid, result=${phaseResult.toJSONString()}"
                )

                onErrorActions.forEach { action ->
                    action(this)
                }
            }

            onDoneActions.forEach { action ->
                action(this)
            }
        }
    }

    /**
     * MESSAGE is "success" or the FeatureErrorCode log name derived from phaseResult. The phase's
     * logData is then merged in, and on failure the full result is added under ERROR_DETAIL. The
     * entry's boolean is true only for SUCCESS.
     */
    private fun createLogEntry(): SdkLogEntry {
        val logEntry = JSONObject()
            .putJsonKey(
                JSONKey.MESSAGE,
                if (this.phaseResult.resultCode == Result.ResultCode.SUCCESS) "success"
                else FeatureErrorCode.toFeatureErrorCode(phaseResult).logName
            )
            .merge(logData)

        if (phaseResult.resultCode != Result.ResultCode.SUCCESS) {
            logEntry.putJsonKey(
                JSONKey.ERROR_DETAIL,
                this.phaseResult.toJSONObject()
            )
        }

        return SdkLogEntry(id.logName,
            EventType.PHASE_END,
            peripheral.macAddress,
            id.logName,
            phaseUuid,
            phaseResult.resultCode == Result.ResultCode.SUCCESS,
            logEntry
        )
    }

    /**
     * Subclasses call this to report progress; executeSubPhase uses it to forward a sub phase's
     * progress to the parent's chosen action.
     */
    fun notifyProgress(progress: Float) {
        onProgressActions.forEach { action ->
            action(this, progress)
        }
    }

    /**
     * Hook called synchronously at the top of start(), before the allocation timeout is armed and
     * before the phase is queued.
     */
    protected open fun prepareStart() {
        // do nothing.
    }

    /**
     * True only when the phase wants authentication and the device's security version is at least
     * BleConstants.minDeviceSecurityVersion; older devices skip it.
     */
    fun needsAuthentication(): Boolean {
        if (isAuthRequiredForPhase) {
            val deviceSecurityVersion = delegate.deviceInformation.deviceSecurityVersion
            if (deviceSecurityVersion >= BleConstants.minDeviceSecurityVersion) {
                return true
            }
        }
        return false
    }

    // Register an action on progress changes of this phase.
    fun addProgressAction(actionOnPhaseProgressChanged: (phase: Phase, progress: Float) -> Unit): Phase {
        // An action added after completion is dropped without being called.
        if (!isDone) {
            this.onProgressActions.add(
                actionOnPhaseProgressChanged
            )
        }

        return this
    }

    /**
     * The default null makes tryExecuteRequestOrElse finish with FLOW_BROKEN; subclasses map each
     * RequestId they use to a Request.
     */
    protected open fun createRequest(requestId: RequestId): Request? {
        return null
    }

    // Stop the phase with the given result code, stopping the current request or sub phase first.
    open fun stopWithResultCode(resultCode: Result.ResultCode) {
        // The result code is recorded before anything is stopped. Paths that later finish with
        // phaseResult keep this code, for example when the interrupted request's error handler
        // calls finish(phaseResult).
        if (!isDone && !isStopped) {
            peripheral.logMessage(
                LogLevel.DEBUG,
                tagName,
                "stopWithResultCode: phaseUuid=$phaseUuid, resultCode=${resultCode.logName}."
            )

            // Besides the allocation timeout, this drops any delayed work a subclass posted to the
            // same handler.
            handler.removeCallbacksAndMessages(null)
            isStopped = true
            phaseResult = phaseResult.copy(resultCode = resultCode)

            val request = currentRequest
            // A running request is stopped first. Otherwise a running sub phase is stopped with
            // the same code, and its error handler in executeSubPhase decides how this phase ends.
            // With neither, the phase finishes at once.
            if (request != null && !request.isDone()) {
                currentRequest?.stop()
            } else {
                val runningSubPhase = subPhase
                if (runningSubPhase != null && !runningSubPhase.isDone) {
                    runningSubPhase.stopWithResultCode(resultCode)
                } else {
                    finish(phaseResult)
                }
            }
        }
    }

    // Execute a request.
    protected fun executeRequest(
        request: Request,
        actionOnSuccess: (request: Request) -> Unit,
        actionOnError: (request: Request) -> Unit,
        actionOnProgressChanged: (request: Request, progress: Float) -> Unit = { _, _ -> },
        actionOnDone: (request: Request) -> Unit = {},
        isTerminatedRequestError: (Request.Result) -> Boolean = { requestResult ->
            (requestResult.resultCode == Request.Result.ResultCode.INTERRUPTED
            || requestResult.resultCode == Request.Result.ResultCode.CONNECTION_DROPPED
            || requestResult.resultCode == Request.Result.ResultCode.BLUETOOTH_OFF
            || requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL)
        }
    ) {
        // A done phase, or a stopped phase whose request is not allowed to continue, does not
        // start the request; finish is called with the current result instead.
        if (isDone || (isStopped && !canContinueRequest(
                request
            ))
        ) {
            finish(phaseResult)
        } else {
            request.phaseUuid = phaseUuid
            request.phaseName = id.logName

            currentRequest = request
            // Callbacks are attached before start() so none of the request's outcomes is missed.
            // Terminating errors bypass actionOnError; for example, a CONNECTION_DROPPED request
            // finishes the phase with resultCode CONNECTION_DROPPED and that request result
            // attached.
            currentRequest?.whenSuccess(actionOnSuccess)
                ?.whenError { errorRequest ->
                    // On request error,
                    // - If the error is a terminating one, the phase finishes
                    //   immediately with the request result.
                    // - Else, the request is passed to actionOnError.
                    if (isTerminatedRequestError(errorRequest.result)) {
                        finishWithRequestResult(errorRequest.result)
                    } else {
                        actionOnError(errorRequest)
                    }
                }
                ?.addProgressListener(actionOnProgressChanged)
                ?.whenDone(actionOnDone)
                ?.start()

        }
    }

    // Override this method to determine whether a particular request can be continue or not
    protected open fun canContinueRequest(request: Request): Boolean {
        // Returning true from an override lets the given request still run after
        // stopWithResultCode has been called.
        return false
    }

    /**
     * Called after allocation and any authentication. The phase completes only when this path
     * eventually reaches finish or finishWithRequestResult.
     */
    protected abstract fun onStart()

    fun finish(result: Result) {
        // The phaseId comes from the given result, so a copied sub-phase result keeps the sub
        // phase's id unless the caller relabels it. On a done phase, the result is still
        // overwritten, but completePhase does nothing.
        this.phaseResult = result.copy()

        completePhase()
    }

    fun finishWithRequestResult(requestResult: Request.Result) {
        // Keeps the current phaseId and maps the code; for example,
        // HID_FAIL_TO_INVOKE_PRIVATE_METHOD becomes REQUEST_UNSUPPORTED, and the raw request
        // result is stored for the error detail.
        phaseResult = phaseResult.copy(
            resultCode = Result.ResultCode.fromRequestResult(
                requestResult
            ),
            requestResult = requestResult
        )

        completePhase()
    }

    fun tryExecuteRequest(requestId: RequestId, nextRequestId: RequestId = requestId) {
        // Only a non-terminating error leads to nextRequestId, which defaults to the same id, so a
        // failing request is rebuilt and retried until retryCount reaches its retryLimit. A
        // successful request starts no further step from here.
        tryExecuteRequestOrElse(requestId) {
            tryExecuteRequest(nextRequestId)
        }
    }

    protected fun tryExecuteRequestOrElse(requestId: RequestId, nextAction: () -> Unit) {
        // A fresh Request is created on every attempt, so retries never reuse a finished request
        // object.
        val request: Request? = createRequest(requestId)
        if (request != null) {
            if (retryCount < request.retryLimit) {
                // The custom terminating check leaves out INTERRUPTED, so an interrupted request
                // is counted, recorded and passed through the file-handle handling below instead
                // of finishing at once.
                executeRequest(
                    request,
                    actionOnSuccess = {
                        // Do nothing
                    },
                    actionOnError = { errorRequest ->
                        retryCount++

                        phaseResult = phaseResult.copy(
                            resultCode = Result.ResultCode.fromRequestResult(
                                errorRequest.result
                            ),
                            requestResult = errorRequest.result
                        )

                        if (errorRequest.result.resultCode == Request.Result.ResultCode.CONNECTION_DROPPED ||
                            errorRequest.result.resultCode == Request.Result.ResultCode.BLUETOOTH_OFF ||
                            errorRequest.result.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL
                        ) {
                            finishWithRequestResult(errorRequest.result)
                        } else {

                            // Only file control and file transfer requests carry a file handle.
                            // For those, a FileHandleRequest runs before the next step.
                            val fileHandle: Short? = if (errorRequest is FileControlRequest) {
                                errorRequest.fileHandle
                            } else if (errorRequest is FileTransferRequest) {
                                errorRequest.fileHandle
                            } else null

                            fileHandle?.let {
                                executeRequest(
                                    FileHandleRequest(
                                        fileHandle,
                                        peripheral
                                    ),
                                    actionOnSuccess = { handleRequest ->

                                        if (errorRequest is VerifyFileRequest2 ||
                                            errorRequest.result.resultCode == Request.Result.ResultCode.INTERRUPTED
                                        ) {
                                            finishWithRequestResult(errorRequest.result)
                                        } else {
                                            nextAction()
                                        }
                                    },
                                    actionOnError = { abortRequest ->
                                        if (phaseResult.resultCode == Result.ResultCode.INTERRUPTED) {
                                            finish(phaseResult)
                                        } else {
                                            finishWithRequestResult(abortRequest.result)
                                        }
                                    }
                                )
                            } ?: nextAction()
                        }
                    },
                    actionOnDone = { doneRequest ->
                        if (doneRequest.result.resultCode == Request.Result.ResultCode.SUCCESS) {
                            // Any request that succeeds resets the shared counter, so the retry
                            // limit applies to consecutive failures.
                            retryCount = 0
                        }
                    },
                    isTerminatedRequestError = { requestResult ->
                        (requestResult.resultCode == Request.Result.ResultCode.CONNECTION_DROPPED
                                || requestResult.resultCode == Request.Result.ResultCode.BLUETOOTH_OFF
                                || requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL
                                )
                    }
                )
            } else {
                // The limit is reached, so the phase finishes with the code and request result
                // recorded by the last failed attempt.
                finish(phaseResult)
            }
        } else {
            // No request exists for this id, which ends the phase with FLOW_BROKEN while keeping
            // any stored request result.
            finish(
                phaseResult.copy(
                    resultCode = Result.ResultCode.FLOW_BROKEN
                )
            )
        }
    }

    /**
     * By default, only DISCONNECTED is acted on. Subclasses can override this to react to other
     * states, and it is called only while the phase is not done.
     */
    protected open fun onPeripheralStateChanged(newState: Peripheral.State) {
        when (newState) {
            Peripheral.State.DISCONNECTED -> {
                stopWithResultCode(
                    Result.ResultCode.CONNECTION_DROPPED
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    // Execute a sub phase.
    protected fun executeSubPhase(
        subPhase: Phase,
        actionOnSuccess: (subPhase: Phase) -> Unit,
        actionOnError: (subPhase: Phase) -> Unit,
        actionOnProgressChanged: (subPhase: Phase, progress: Float) -> Unit = { _, _ -> },
        actionOnDone: (subPhase: Phase) -> Unit = {},
        isTerminatedPhaseError: (phaseResult: Result) -> Boolean = { phaseResult ->
            (phaseResult.resultCode == Result.ResultCode.INTERRUPTED
            || phaseResult.resultCode == Result.ResultCode.CONNECTION_DROPPED
            || phaseResult.resultCode == Result.ResultCode.BLUETOOTH_OFF
            || phaseResult.requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL)
        }
    ) {
        // The sub phase reference is replaced on each call, and containsSubPhase and
        // isConflictingWith read it. The sub phase starts through its own start(), so it is queued
        // with the scheduler and waits for resources like any phase. A terminating error finishes
        // this phase with the sub result relabelled to this id.
        if (!isDone) {
            this.subPhase = subPhase
            this.subPhase?.addOnSuccess(actionOnSuccess)?.addOnError { errorSubPhase ->
                if (isTerminatedPhaseError(errorSubPhase.phaseResult)) {
                    finish(errorSubPhase.phaseResult.copy(phaseId = id))
                } else {
                    actionOnError(errorSubPhase)
                }
            }?.addProgressAction(actionOnProgressChanged)?.addOnDone(actionOnDone)?.start()
        } else {
            finish(phaseResult)
        }
    }


    private fun startResourceAllocationWaitingTimeout() {
        // Logged even when the timeout is disabled, so the configured value always appears in the
        // log.
        peripheral.logMessage(
            LogLevel.DEBUG,
            tagName,
            "startResourceAllocationWaitingTimeOut: phaseUuid=$phaseUuid, " +
                    "resourceAllocationWaitingTimeoutInMillis=$resourceAllocationTimeout"
        )

        if (resourceAllocationTimeout > 0) {
            handler.postDelayed(resourceAllocationTimeoutRunnable, resourceAllocationTimeout)
        }
    }

    private fun removeResourceAllocationTimeout(
        waitingTimeoutTask:
        CancellableRunnable
    ) {
        // The isCancelled check makes removal happen once; cancel() marks the runnable, and
        // removeCallbacks takes it off the handler queue.
        if (!waitingTimeoutTask.isCancelled) {
            waitingTimeoutTask.cancel()
            handler.removeCallbacks(waitingTimeoutTask)
        }
    }

    /**
     * Determine whether a phase is able to execute in parallel with this phase or not.
     */
    open fun isConflictingWith(otherPhase: Phase): Boolean = subPhase == otherPhase || id != otherPhase.id

    /**
     * Determine whether a phase is sub-phase of another phase or not.
     */
    fun containsSubPhase(subPhase: Phase): Boolean =
        this.subPhase == subPhase || this.subPhase?.containsSubPhase(subPhase) == true

    /**
     * Add an action will be executed before this phase started.
     *
     * @param actionOnPrepareToStart : The action to perform
     *
     * @return This input phase to chain the next with.
     */
    fun addOnPrepareToStart(
        actionOnPrepareToStart: (phase: Phase) -> Unit
    ): Phase {
        // Prepare-to-start actions added after completion are dropped, since the start has already
        // passed.
        if (!isDone) {
            onPrepareToStartActions.add(actionOnPrepareToStart)
        }

        return this
    }

    /**
     * Add an action will be executed when this phase is done successfully.
     *
     * @param actionOnPhaseSuccess : The action to perform.
     *
     * @return This input phase to chain the next with.
     */
    fun addOnSuccess(
        actionOnPhaseSuccess: (phase: Phase) -> Unit
    ): Phase {
        // A late registration runs at once if the phase already succeeded and is dropped if it
        // failed; addOnError is the mirror case.
        if (!isDone) {
            onSuccessActions.add(actionOnPhaseSuccess)
        } else if (phaseResult.resultCode == Result.ResultCode.SUCCESS) {
            actionOnPhaseSuccess(this)
        }

        return this
    }

    /**
     * Add an action will be executed when this phase is done with error.
     *
     * @param actionOnPhaseError : The action to perform.
     *
     * @return This input phase to chain the next with.
     */
    fun addOnError(actionOnPhaseError: (phase: Phase) -> Unit): Phase {
        // Runs at once on a done phase whose result is not SUCCESS; on a successful done phase it
        // is dropped.
        if (!isDone) {
            onErrorActions.add(actionOnPhaseError)
        } else if (phaseResult.resultCode != Result.ResultCode.SUCCESS) {
            actionOnPhaseError(this)
        }

        return this
    }

    /**
     * Add an action will be executed when this phase is done.
     *
     * @param actionOnPhaseDone : The action will be performed.
     *
     * @return This input phase to chain the next with.
     */
    fun addOnDone(actionOnPhaseDone: (phase: Phase) -> Unit): Phase {
        // On a done phase the action runs at once, whatever the result.
        if (!isDone) {
            onDoneActions.add(actionOnPhaseDone)
        } else {
            actionOnPhaseDone(this)
        }

        return this
    }

    /**
     * Start the phase. A request to get resource allocation will be performed
     */
    fun start() {
        // A done phase cannot be restarted. The timeout is armed before queueing, so waiting time
        // is counted from this call.
        if (!isDone) {
            prepareStart()

            peripheral.logMessage(
                LogLevel.DEBUG,
                tagName,
                "requestResource: phaseUuid=$phaseUuid, requiredResource=$requiredResources"
            )
            startResourceAllocationWaitingTimeout()
            delegate.phaseManager.addPhase(
                this,
                resourceAllocationListener
            )
        }
    }

    enum class AuthenticationState {
        NOT_AUTHENTICATED,
        AUTHENTICATING,
        AUTHENTICATED
    }

    data class Result @JvmOverloads constructor(
        val phaseId: PhaseId = PhaseId.UNKNOWN,
        val resultCode: ResultCode,
        val requestResult: Request.Result = Request.Result(
            resultCode = Request.Result.ResultCode.SUCCESS
        )
    ) : JSONAbleObject() {

        enum class ResultCode(val id: Int) {
            SUCCESS(0),
            NOT_START(1),
            REQUEST_ERROR(2),
            LACK_OF_SERVICE(3),
            LACK_OF_CHARACTERISTIC(4),
            INVALID_SERIAL_NUMBER(5),
            DATA_TRANSFER_RETRY_REACH_THRESHOLD(6),
            FLOW_BROKEN(7),
            EXCHANGED_VALUE_NOT_SATISFIED(8),
            CONNECTION_DROPPED(9),
            INVALID_FILE_LENGTH(10),
            MISMATCH_VERSION(11),
            INVALID_FILE_CRC(12),
            INVALID_RESPONSE(13),
            INVALID_DATA_LENGTH(14),
            INCORRECT_FILE_DATA(15),
            WAITING_FOR_EXECUTION_TIMEOUT(16),
            NOT_ENOUGH_FILE_TO_PROCESS(17),
            INCOMPATIBLE_FIRMWARE(18),
            REQUEST_UNSUPPORTED(19),
            UNSUPPORTED_FILE_HANDLE(20),
            BLUETOOTH_OFF(21),
            AUTHENTICATION_FAILED(22),
            INVALID_PARAMETER(23),
            WRONG_RANDOM_NUMBER(24),
            SECRET_KEY_IS_REQUIRED(25),
            NOT_ALLOW_TO_START(26),
            DATABASE_ERROR(27),
            /**
             * Int plus Byte gives Int: 0xFF + 2 = 257 for this code, and 0xFF - 1 = 254 for
             * INTERRUPTED.
             */
            HID_INPUT_DEVICE_DISABLED(0xFF + 0x02.toByte()),
            INTERRUPTED(0xFF - 0x01.toByte());

            /**
             * Locale.US keeps lowercasing independent of the device locale, so CONNECTION_DROPPED
             * always logs as "connection_dropped".
             */
            internal val logName: String = this.name.toLowerCase(Locale.US)

            companion object {
                fun fromRequestResult(requestResult: Request.Result): ResultCode {
                    // Request codes not listed fall back to REQUEST_ERROR; both the private-method
                    // HID failure and REQUEST_UNSUPPORTED map to REQUEST_UNSUPPORTED.
                    return when (requestResult.resultCode) {
                        Request.Result.ResultCode.SUCCESS -> SUCCESS
                        Request.Result.ResultCode.INTERRUPTED -> INTERRUPTED
                        Request.Result.ResultCode.CONNECTION_DROPPED -> CONNECTION_DROPPED
                        Request.Result.ResultCode.REQUEST_UNSUPPORTED -> REQUEST_UNSUPPORTED
                        Request.Result.ResultCode.UNSUPPORTED_FILE_HANDLE -> UNSUPPORTED_FILE_HANDLE
                        Request.Result.ResultCode.BLUETOOTH_OFF -> BLUETOOTH_OFF
                        Request.Result.ResultCode.HID_FAIL_TO_INVOKE_PRIVATE_METHOD -> REQUEST_UNSUPPORTED
                        Request.Result.ResultCode.HID_INPUT_DEVICE_DISABLED -> HID_INPUT_DEVICE_DISABLED
                        else -> REQUEST_ERROR
                    }
                }
            }
        }

        override fun toJSONObject(): JSONObject {
            val jsonObject = JSONObject()
            // On a JSONException, the exception is logged and whatever keys were already written
            // are returned.
            try {
                jsonObject.putJsonKey(
                    JSONKey.PHASE_ID,
                    phaseId.logName
                )
                    .putJsonKey(
                        JSONKey.RESULT_CODE,
                        resultCode.logName
                    )

                if (requestResult.resultCode != Request.Result.ResultCode.SUCCESS) {
                    jsonObject.putJsonKey(
                        JSONKey.REQUEST_RESULT,
                        requestResult.toJSONObject()
                    )
                }
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
            return jsonObject
        }
    }

    /**
     * The scheduler adds and removes the phase during start and completion; the device information
     * supplies the security version for needsAuthentication.
     */
    interface PhaseDelegate {
        val phaseManager: PhaseScheduler
        val deviceInformation: DeviceInformation
    }
}
