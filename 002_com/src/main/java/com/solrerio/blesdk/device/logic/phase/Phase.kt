/*
 * Runs one unit of device work against a peripheral as a lifecycle. requestResource arms a timeout
 * and queues the phase with the phase manager; resource allocation marks the result SUCCESS and
 * calls startPhase, which may run an authentication sub-phase before the subclass start().
 * Subclasses then chain requests through executeRequest or executeRequestWithRetry, and nested
 * phases through executeSubPhase, and failures on these paths funnel into finishWithResult or
 * finishWithRequestResult. completePhase runs its effects at most once, logging the end entry and
 * firing success or error listeners and then done listeners. The mutable result, the finished and
 * stopped flags, currentRequest, subPhase and retryCount are shared by all these paths, so each
 * path checks the flags before acting.
 */
package com.solrerio.blesdk.device.logic.phase

import android.os.Handler
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.FeatureErrorCode
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.device.data.enumerate.Priority
import com.solrerio.blesdk.device.logic.PhaseManager
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.TransferDataRequest
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.BaseFileRequest
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.FileRequest
import com.solrerio.blesdk.obfuscated.FitnessDataPhase
import com.solrerio.blesdk.obfuscated.FitnessPhase
import com.solrerio.blesdk.obfuscated.FitnessSdkLogger
import com.solrerio.blesdk.obfuscated.FunctionRunnable
import com.solrerio.blesdk.obfuscated.HandlerHolder
import com.solrerio.blesdk.obfuscated.PeripheralSocketHelper
import com.solrerio.blesdk.obfuscated.PhaseRequest
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.SyncSdkLogger
import com.solrerio.blesdk.obfuscated.merge
import com.solrerio.blesdk.obfuscated.putValue
import com.solrerio.blesdk.setting.JSONKey

import java.util.UUID
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * phaseUuid defaults to a fresh random UUID but can be passed in, as startPhase does so an
 * authentication sub-phase logs under its parent's id.
 */
abstract class Phase(val peripheral: Peripheral, protected val delegate: PhaseDelegate, val phaseId: PhaseId, var phaseUuid: String = UUID.randomUUID().toString()) {

    val logName: String = phaseId.logName

    enum class AuthenticationState {
        NOT_AUTHENTICATED,
        AUTHENTICATING,
        AUTHENTICATED
    }

    interface PhaseDelegate {

        val phaseManager: PhaseManager
        val deviceInformation: DeviceInformation
    }

    var currentRequest: Request? = null

    /**
     * Registered only once resources are allocated and removed in completePhase; HID changes are
     * ignored, and state changes are forwarded only while the phase is unfinished, so a late
     * DISCONNECTED cannot stop a completed phase.
     */
    private val peripheralListener: Peripheral.PeripheralEventListener = object : Peripheral.PeripheralEventListener {

        override fun handleHIDStateChanged(peripheral: Peripheral, previousHIDState: Peripheral.HIDState, newHIDState: Peripheral.HIDState) {
        }

        override fun handleStateChanged(peripheral: Peripheral, newState: Peripheral.State) {
            if (!isFinished) {
                this@Phase.onPeripheralStateChanged(newState)
            }
        }
    }

    /**
     * Copy-on-write lists let completePhase and notifyProgress iterate a snapshot, so a callback
     * that registers another listener during dispatch does not disturb the loop, and the new
     * listener is not called in that pass.
     */
    private val onPrepareCallbacks: CopyOnWriteArrayList<(Phase) -> Unit> = CopyOnWriteArrayList()
    private val onSuccessCallbacks: CopyOnWriteArrayList<(Phase) -> Unit> = CopyOnWriteArrayList()
    private val onErrorCallbacks: CopyOnWriteArrayList<(Phase) -> Unit> = CopyOnWriteArrayList()
    private val onDoneCallbacks: CopyOnWriteArrayList<(Phase) -> Unit> = CopyOnWriteArrayList()
    private val onProgressCallbacks: CopyOnWriteArrayList<(Phase, Float) -> Unit> = CopyOnWriteArrayList()

    open val isReady: Boolean
        get() {
            return prepared
        }

    /**
     * In this class the list is only written to the requestResource log; subclasses override it to
     * declare what they need.
     */
    protected open val requiredResources: ArrayList<ResourceType> = arrayListOf(ResourceType.DEVICE_INFORMATION)

    /**
     * Starts false; since needsAuthentication requires isReady, authentication is skipped until a
     * subclass sets this or overrides isReady.
     */
    protected var prepared: Boolean = false

    open val options: JSONObject
        get() = JSONObject()

    open val data: JSONObject
        get() = JSONObject()

    open var priority: Priority = Priority.NORMAL

    /**
     * Set at construction and reset when resources are allocated, so after start it measures from
     * the actual start rather than from queuing.
     */
    var startTime: Long = System.currentTimeMillis()

    protected val handler: Handler = HandlerHolder.createHandler()

    /**
     * Counts failed attempts across all requests made by executeRequestWithRetry in this phase; a
     * successful request resets it to zero.
     */
    private var retryCount: Int = 0

    /**
     * Holds the most recent sub-phase given to executeSubPhase; stopWithResultCode forwards stops
     * to it and containsSubPhase walks this chain.
     */
    var subPhase: Phase? = null

    /**
     * This timeout represent the time which we use to hint that a phase is waiting for allocate its communication channel resources
     */
    protected open val resourceAllocationTimeoutMillis: Long = 30000L

    /**
     * Fires only if resources are not allocated in time; with no request or sub-phase running yet,
     * stopWithResultCode goes straight to finishWithResult with WAITING_FOR_EXECUTION_TIMEOUT.
     */
    private val resourceTimeoutRunnable: FunctionRunnable = FunctionRunnable {
        stopWithResultCode(Result.ResultCode.WAITING_FOR_EXECUTION_TIMEOUT)
    }

    private val resourceAllocationListener: PhaseManager.PhaseCallback = object : PhaseManager.PhaseCallback {
        override fun onResourceAllocated() {
            // Cancelling first keeps the timeout from stopping a phase that has already begun.
            cancelWaitingTimeout(resourceTimeoutRunnable)

            peripheral.logMessage(LogLevel.DEBUG, logName, "onResourceAllocated, " +
                    "phase started: phaseUuid=$phaseUuid, " +
                    "option=${options.toString(2)}")

            SdkLogger.write(SdkLogEntry(phaseId.logName, EventType.PHASE_START, peripheral.address2, phaseId.logName, phaseUuid,
                    true, options))

            // Result moves from NOT_START to SUCCESS here, so a later finishWithResult(result)
            // with no error recorded in between reports success.
            this@Phase.result = this@Phase.result.copy(resultCode = Result.ResultCode.SUCCESS)
            this@Phase.peripheral.addEventListener(this@Phase.peripheralListener)
            // Prepare listeners run before start, after the peripheral listener is attached.
            this@Phase.onPrepareCallbacks.forEach { it(this@Phase) }
            this@Phase.startTime = System.currentTimeMillis()
            this@Phase.startPhase()
        }
    }

    val isFinished: Boolean
        get() = finished

    /**
     * Flips to true only inside completePhase and is never reset, which is what limits completion
     * to once.
     */
    internal var finished: Boolean = false
        private set

    /**
     * Set by stopWithResultCode to block duplicate stops and new requests unless
     * shouldRetryRequest allows them; completePhase clears it.
     */
    internal var stopped: Boolean = false

    protected var result: Result = Result(phaseId = phaseId, resultCode = Result.ResultCode.NOT_START)

    /**
     * True only when the phase is ready and the device's security version is at or above
     * BleConstants.SECURITY_VERSION_THRESHOLD; startPhase then runs an AuthenticatePhase before
     * start().
     */
    val needsAuthentication: Boolean
        get() = if (isReady && delegate.deviceInformation.deviceSecurityVersion >= BleConstants.SECURITY_VERSION_THRESHOLD) {
            true
        } else false

    /**
     * Built at completion: the message is "success" or the feature error code's log name, merged
     * with the phase's data, plus the full result JSON as error detail on failure; the success
     * flag mirrors the result code.
     */
    protected val createEndLogEntry: SdkLogEntry
        get() {
            val jsonObject = JSONObject().putValue(JSONKey.MESSAGE, if (result.resultCode == Result.ResultCode.SUCCESS) "success" else FeatureErrorCode.toFeatureErrorCode(result).logName)
                    .merge(data)

            if (result.resultCode != Result.ResultCode.SUCCESS) {
                jsonObject.putValue(JSONKey.ERROR_DETAIL, result.toJSONObject())
            }
            return SdkLogEntry(phaseId.logName, EventType.PHASE_END, peripheral.address2, phaseId.logName, phaseUuid, result.resultCode == Result.ResultCode.SUCCESS, jsonObject)
        }

    /**
     * Every phase logs PHASE_INIT on construction, before any resource is requested.
     */
    init {
        SdkLogger.write(SdkLogEntry(
                this.phaseId.logName, EventType.PHASE_INIT, peripheral.address2, phaseId.logName, phaseUuid, true))
    }

    /**
     * Prepare listeners added after the phase finished are dropped because preparation can no
     * longer happen.
     */
    fun addOnPrepareToStartListener(actionOnPrepareToStart: (Phase) -> Unit): Phase {
        if (!finished) {
            onPrepareCallbacks.add(actionOnPrepareToStart)
        }
        return this
    }

    /**
     * A success listener added after completion runs at once if the phase succeeded and is
     * otherwise dropped, so late subscribers still see the outcome.
     */
    fun addOnSuccessListener(actionOnPhaseSuccess: (Phase) -> Unit): Phase {
        if (!finished) {
            onSuccessCallbacks.add(actionOnPhaseSuccess)
        } else if (result.resultCode == Result.ResultCode.SUCCESS) {
            actionOnPhaseSuccess(this)
        }
        return this
    }

    /**
     * Mirror of addOnSuccessListener: after completion it fires at once only for a non-SUCCESS
     * result.
     */
    fun addOnErrorListener(actionOnPhaseError: (Phase) -> Unit): Phase {
        if (!finished) {
            onErrorCallbacks.add(actionOnPhaseError)
        } else if (result.resultCode != Result.ResultCode.SUCCESS) {
            actionOnPhaseError(this)
        }
        return this
    }

    /**
     * Done listeners fire immediately after completion whatever the result; each add method
     * returns this for chaining.
     */
    fun addOnDoneListener(actionOnPhaseDone: (Phase) -> Unit): Phase {
        if (!finished) {
            onDoneCallbacks.add(actionOnPhaseDone)
        } else {
            actionOnPhaseDone(this)
        }
        return this
    }

    /**
     * Progress listeners are not replayed after completion since no last progress value is kept.
     */
    fun addOnProgressListener(actionOnPhaseProgressChanged: (Phase, Float) -> Unit): Phase {
        if (!finished) {
            onProgressCallbacks.add(actionOnPhaseProgressChanged)
        }
        return this
    }

    /**
     * A terminal sub-phase error finishes this phase with the sub-phase's result relabeled to this
     * phaseId and skips actionOnError; other errors go to actionOnError so the caller can recover.
     * Example: a sub-phase ending CONNECTION_DROPPED finishes this phase as Result(this.phaseId,
     * CONNECTION_DROPPED, same requestResult).
     */
    protected fun executeSubPhase(subPhase: Phase,
                                  actionOnSuccess: (Phase) -> Unit,
                                  actionOnError: (Phase) -> Unit,
                                  actionOnProgressChanged: (Phase, Float) -> Unit = { _, _ -> },
                                  actionOnDone: (Phase) -> Unit = {},
                                  isTerminatedPhaseError: (Result) -> Boolean = { phaseResult ->
                                      phaseResult.resultCode == Result.ResultCode.INTERRUPTED
                                              || phaseResult.resultCode == Result.ResultCode.CONNECTION_DROPPED
                                              || phaseResult.resultCode == Result.ResultCode.BLUETOOTH_OFF
                                              || phaseResult.requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL
                                  }) {
        if (!finished) {
            this.subPhase = subPhase
            this.subPhase?.apply {
                addOnSuccessListener(actionOnSuccess)
                addOnErrorListener { phase ->
                    if (isTerminatedPhaseError(phase.result)) {
                        this@Phase.finishWithResult(phase.result.copy(phaseId = this@Phase.phaseId))
                    } else {
                        actionOnError(phase)
                    }
                }
                addOnProgressListener(actionOnProgressChanged)
                addOnDoneListener(actionOnDone)
                // The sub-phase goes through its own resource request and timeout, with its
                // listeners already attached.
                requestResource()
            }

        } else {
            // completePhase returns early once finished, so this call fires no listeners.
            finishWithResult(result)
        }
    }

    /**
     * Phases with different ids are compatible; two with the same id are compatible only when the
     * other is nested somewhere in this phase's sub-phase chain.
     */
    protected open fun isCompatibleWith(otherPhase: Phase): Boolean {
        return containsSubPhase(otherPhase) || phaseId != otherPhase.phaseId
    }

    /**
     * Does nothing once finished; the timeout is armed before queuing so an allocation that never
     * comes still ends the phase.
     */
    fun requestResource() {
        if (!finished) {
            peripheral.logMessage(LogLevel.DEBUG, logName, "requestResource: phaseUuid=$phaseUuid, requiredResource=$requiredResources")
            startResourceAllocationTimeout()
            delegate.phaseManager.addPhase(this, resourceAllocationListener)
        }
    }

    /**
     * Listeners run synchronously on the calling thread, in registration order.
     */
    protected fun notifyProgress(progress: Float) {
        onProgressCallbacks.forEach { it(this, progress) }
    }

    /**
     * Hook run right before the phase starts; the phase may finish inside it.
     */
    open protected fun onPrepare() {}
    /**
     * Called only from startPhase, after onPrepare and any required authentication have succeeded.
     */
    protected abstract fun start()

    private fun startPhase() {
        onPrepare()
        // Lets a subclass end the phase during onPrepare without start() running.
        if (finished) return

        if (needsAuthentication) {
            // The sub-phase reuses this phaseUuid and the secret key stored for this peripheral's
            // address2, with the ECDH shared-secret key type.
            val authenticatePhase = AuthenticatePhase(this.peripheral,
                    this.delegate,
                    AuthenticationKeyType.SIXTEEN_BYTES_MSB_ECDH_SHARED_SECRET_KEY,
                    PeripheralSocketHelper.getSecretKey(peripheral.address2).key,
                    phaseUuid)

            executeSubPhase(authenticatePhase, { phase ->
                val phoneRandomNumber = (phase as AuthenticatePhase).phoneRandomNumber

                PeripheralSocketHelper.storeRandomNumbers(peripheral.address2, phoneRandomNumber, phase.deviceRandomNumber)
                start()
            }, { phase -> finishWithResult(phase.result.copy(phaseId = phaseId)) })
        } else {
            start()
        }
    }

    /**
     * The base implementation returns Unit and is not called from this class.
     */
    open fun execute(): Any {
        return Unit
    }

    private fun startResourceAllocationTimeout() {
        peripheral.logMessage(LogLevel.DEBUG, logName, "startResourceAllocationWaitingTimeOut: phaseUuid=$phaseUuid, " +
                "resourceAllocationWaitingTimeoutInMillis=$resourceAllocationTimeoutMillis")
        // A timeout of zero or less disables the wait limit entirely.
        if (resourceAllocationTimeoutMillis > 0) {
            handler.postDelayed(resourceTimeoutRunnable, resourceAllocationTimeoutMillis)
        }
    }

    /**
     * Calls after finishing or stopping are ignored, and clearing all handler callbacks also
     * removes a pending resource timeout. The stop goes to whatever is active: an unfinished
     * request is cancelled, else an unfinished sub-phase is stopped with the same code, else the
     * phase finishes directly. In the first two cases this method does not finish the phase itself
     * but leaves it to the callbacks of the cancelled request or stopped sub-phase.
     */
    protected open fun stopWithResultCode(resultCode: Result.ResultCode) {
        if (finished || stopped) {
            return
        }
        peripheral.logMessage(LogLevel.DEBUG, logName, "stopWithResultCode: phaseUuid=${phaseUuid}, resultCode=${resultCode.logName}.")
        handler.removeCallbacksAndMessages(null)
        stopped = true

        // Recorded before delegating, so paths that later finish with the stored result, such as
        // executeRequest refusing a new request while stopped, report this code.
        result = result.copy(resultCode = resultCode)
        val request = currentRequest
        val phase = subPhase
        if (request != null && !request.isDone) {
            request.cancel()
        } else if (phase != null && !phase.finished) {
            phase.stopWithResultCode(resultCode)
        } else {
            finishWithResult(result)
        }
    }

    /**
     * Replaces the whole result, phaseId included, so callers relabel sub-phase results with
     * copy(phaseId = ...) first; listeners fire only on the first completion.
     */
    protected fun finishWithResult(result: Result) {
        this.result = result.copy()
        completePhase()
    }

    /**
     * Keeps the current phaseId and maps the request code; e.g. a request ending
     * HID_FAIL_TO_INVOKE_PRIVATE_METHOD finishes the phase as REQUEST_UNSUPPORTED, carrying the
     * original request result.
     */
    protected fun finishWithRequestResult(requestResult: Request.Result) {
        this.result = result.copy(resultCode = Result.ResultCode.mapFromRequestResult(requestResult), requestResult = requestResult)
        completePhase()
    }

    protected fun executeRequest(request: Request,
                                 actionOnSuccess: (Request) -> Unit,
                                 actionOnError: (Request) -> Unit,
                                 actionOnProgressChanged: (Request, Float) -> Unit = { _, _ -> },
                                 actionOnDone: (Request) -> Unit = {},
                                 isTerminatedRequestError: (Request.Result) -> Boolean = { requestResult ->
                                     requestResult.resultCode == Request.Result.ResultCode.INTERRUPTED
                                             || requestResult.resultCode == Request.Result.ResultCode.CONNECTION_DROPPED
                                             || requestResult.resultCode == Request.Result.ResultCode.BLUETOOTH_OFF
                                             || requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL
                                 }) {
        // Because && binds tighter than ||, this reads finished || (stopped &&
        // !shouldRetryRequest(request)): a finished phase never starts a request, and a stopped
        // one does so only when the subclass allows a retry.
        if (finished || stopped && !shouldRetryRequest(request)) {
            finishWithResult(result)
            return
        }

        // Tagging ties the request's logs to this phase, and storing it as currentRequest lets
        // stopWithResultCode cancel it.
        request.phaseUuid = phaseUuid
        request.phaseName = logName
        currentRequest = request

        currentRequest?.apply {
            // By default INTERRUPTED, CONNECTION_DROPPED, BLUETOOTH_OFF and GATT_NULL finish the
            // phase with the mapped request result instead of reaching actionOnError.
            onSuccess(actionOnSuccess)
                    .onError { originalRequest ->
                        if (isTerminatedRequestError(originalRequest.result)) {
                            finishWithRequestResult(originalRequest.result)
                        } else {
                            actionOnError(originalRequest)
                        }
                    }
                    .onProgressChanged(actionOnProgressChanged)
                    .onDone(actionOnDone)
                    .start()
        }
    }

    /**
     * Returning true lets executeRequest start requests even after stopWithResultCode has run.
     */
    open protected fun shouldRetryRequest(request: Request?): Boolean {
        return false
    }

    /**
     * Each failure retries with nextRequestId, which defaults to the same id, so a subclass can
     * switch to another request after the first failure.
     */
    protected fun tryExecuteRequest(requestId: RequestId, nextRequestId: RequestId = requestId) {
        executeRequestWithRetry(requestId) { tryExecuteRequest(nextRequestId) }
    }

    /**
     * Returning null makes executeRequestWithRetry finish with FLOW_BROKEN.
     */
    protected open fun createRequest(requestId: RequestId): Request? {
        return null
    }

    /**
     * With maxRetryCount 3, attempts run at retryCount 0, 1 and 2; after the third failure
     * retryCount is 3, so the next call finishes with the result recorded from that failure. The
     * success callback is empty here; only actionOnDone reacts to success, by resetting
     * retryCount.
     */
    protected fun executeRequestWithRetry(requestId: RequestId, nextAction: () -> Unit) {
        val request = createRequest(requestId)
        if (request == null) {
            finishWithResult(result.copy(resultCode = Result.ResultCode.FLOW_BROKEN))
            return
        }
        if (retryCount >= request.maxRetryCount) {
            finishWithResult(result)
            return
        }
        executeRequest(request, {}, { originalRequest ->
            retryCount++

            result = result.copy(resultCode = Result.ResultCode.mapFromRequestResult(originalRequest.result), requestResult = originalRequest.result)

            // These three codes end the phase without retry. INTERRUPTED is left out of
            // isTerminatedRequestError below, so it reaches this handler; with no file handle and
            // nextAction from tryExecuteRequest, a stopped phase then finishes in executeRequest
            // with the INTERRUPTED result stored above.
            if (originalRequest.result.resultCode == Request.Result.ResultCode.CONNECTION_DROPPED
                    || originalRequest.result.resultCode == Request.Result.ResultCode.BLUETOOTH_OFF
                    || originalRequest.result.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL) {
                finishWithRequestResult(originalRequest.result)
                return@executeRequest
            }
            // Only these two request types carry a file handle to close; every other failure moves
            // straight to nextAction.
            val fileHandle: Short?
            fileHandle = when (originalRequest) {
                is BaseFileRequest -> originalRequest.fileHandle
                is TransferDataRequest -> originalRequest.fileHandle
                else -> null
            }
            if (fileHandle != null) {
                // Close the file handle that the failed request left open before going on
                executeRequest(FileRequest(fileHandle, this.peripheral), { closeFileRequest ->
                    if (originalRequest is PhaseRequest || originalRequest.result.resultCode == Request.Result.ResultCode.INTERRUPTED) {
                        finishWithRequestResult(originalRequest.result)
                    } else {
                        nextAction()
                    }
                }, { closeFileRequest ->
                    if (result.resultCode == Result.ResultCode.INTERRUPTED) {
                        finishWithResult(result)
                    } else {
                        finishWithRequestResult(closeFileRequest.result)
                    }
                })
            } else {
                nextAction()
            }
        }, actionOnDone = { success ->
            if (success.result.resultCode == Request.Result.ResultCode.SUCCESS) {
                retryCount = 0
            }
        }, isTerminatedRequestError = { requestResult ->
            requestResult.resultCode == Request.Result.ResultCode.CONNECTION_DROPPED
                    || requestResult.resultCode == Request.Result.ResultCode.BLUETOOTH_OFF
                    || requestResult.commandResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.GATT_NULL
        })
    }

    /**
     * Subclasses can override to react to other states; here only DISCONNECTED stops the phase, as
     * CONNECTION_DROPPED.
     */
    protected open fun onPeripheralStateChanged(newState: Peripheral.State) {
        if (newState == Peripheral.State.DISCONNECTED) {
            stopWithResultCode(Result.ResultCode.CONNECTION_DROPPED)
        }
    }

    /**
     * Setting finished first makes re-entrant calls from listeners return early. The phase
     * detaches from the peripheral and the phase manager before any listener runs. It writes the
     * end entry to the general log and, for sync or fitness phases, to the matching log, then runs
     * success or error listeners followed by done listeners.
     */
    private fun completePhase() {
        if (!finished) {
            finished = true
            stopped = false
            peripheral.removeEventListener(peripheralListener)
            delegate.phaseManager.removePhase(this)
            val sdkLogEntry = createEndLogEntry

            SdkLogger.write(sdkLogEntry)
            if (this is SyncPhase) {
                SyncSdkLogger.write(sdkLogEntry)
            } else if (this is FitnessPhase || this is FitnessDataPhase) {
                FitnessSdkLogger.write(sdkLogEntry)
            }

            if (result.resultCode == Result.ResultCode.SUCCESS) {
                peripheral.logMessage(LogLevel.DEBUG, logName, "completePhase: phaseUuid=$phaseUuid, " +
                        "result=${result.toJSONString()},\n" +
                        "data=${data.toString(2)}")
                onSuccessCallbacks.forEach { it(this) }
            } else {
                peripheral.logMessage(LogLevel.ERROR, logName, "completePhase: ERROR, phaseUuid=$phaseUuid, " +
                        "result=${result.toJSONString()}")
                onErrorCallbacks.forEach { it(this) }
            }
            onDoneCallbacks.forEach { it(this) }
        }
    }

    protected fun containsSubPhase(subPhase: Phase): Boolean {
        // Recursive along the sub-phase chain; a null subPhase yields false.
        return this.subPhase == subPhase || this.subPhase?.containsSubPhase(subPhase) ?: false
    }

    private fun cancelWaitingTimeout(cb: FunctionRunnable) {
        // A runnable that already fired is left alone; otherwise it is marked cancelled and
        // removed from the handler.
        if (!cb.isExecuted()) {
            cb.cancel()
            handler.removeCallbacks(cb)
        }
    }

    /**
     * requestResult defaults to a SUCCESS request result, which toJSONObject then omits.
     */
    data class Result(val phaseId: PhaseId = PhaseId.UNKNOWN, val resultCode: Result.ResultCode, val requestResult: Request.Result = Request.Result(resultCode = Request.Result.ResultCode.SUCCESS)) : JSONAbleObject() {

        /**
         * Wrap all phase error on final error codes
         */
        enum class ResultCode private constructor(val id: Int) {
            SUCCESS(0x00),
            NOT_START(0x01),
            REQUEST_ERROR(0x02),
            LACK_OF_SERVICE(0x03),
            LACK_OF_CHARACTERISTIC(0x04),
            INVALID_SERIAL_NUMBER(0x05),
            DATA_TRANSFER_RETRY_REACH_THRESHOLD(0x06),
            FLOW_BROKEN(0x07),
            EXCHANGED_VALUE_NOT_SATISFIED(0x08),
            CONNECTION_DROPPED(0x09),
            INVALID_FILE_LENGTH(0x0A),
            MISMATCH_VERSION(0x0B),
            INVALID_FILE_CRC(0x0C),
            INVALID_RESPONSE(0x0D),
            INVALID_DATA_LENGTH(0x0E),
            INCORRECT_FILE_DATA(0x0F),
            WAITING_FOR_EXECUTION_TIMEOUT(0x10),
            NOT_ENOUGH_FILE_TO_PROCESS(0x11),
            INCOMPATIBLE_FIRMWARE(0x12),
            REQUEST_UNSUPPORTED(0x13),
            UNSUPPORTED_FILE_HANDLE(0x14),
            BLUETOOTH_OFF(0x15),
            AUTHENTICATION_FAILED(0x16),
            INVALID_PARAMETER(0x17),
            WRONG_RANDOM_NUMBER(0x18),
            SECRET_KEY_IS_REQUIRED(0x19),
            NOT_ALLOW_TO_START(0x1A),
            DATABASE_ERROR(0x1B),

            HID_INPUT_DEVICE_DISABLED(0x0101),

            INTERRUPTED(0xFE);

            /**
             * Lowercased name written by createEndLogEntry and toJSONObject; e.g.
             * WAITING_FOR_EXECUTION_TIMEOUT logs as "waiting_for_execution_timeout".
             */
            internal val logName: String = name.lowercase(Locale.US)

            companion object {
                // Only codes with a phase counterpart keep their meaning; every other request code
                // collapses to REQUEST_ERROR, so finer detail survives only in the stored
                // requestResult.
                fun mapFromRequestResult(requestResult: Request.Result): ResultCode {
                    return when (requestResult.resultCode) {
                        Request.Result.ResultCode.SUCCESS -> {
                            SUCCESS
                        }
                        Request.Result.ResultCode.INTERRUPTED -> {
                            INTERRUPTED
                        }
                        Request.Result.ResultCode.CONNECTION_DROPPED -> {
                            CONNECTION_DROPPED
                        }
                        Request.Result.ResultCode.REQUEST_UNSUPPORTED -> {
                            REQUEST_UNSUPPORTED
                        }
                        Request.Result.ResultCode.UNSUPPORTED_FILE_HANDLE -> {
                            UNSUPPORTED_FILE_HANDLE
                        }
                        Request.Result.ResultCode.BLUETOOTH_OFF -> {
                            BLUETOOTH_OFF
                        }
                        Request.Result.ResultCode.HID_FAIL_TO_INVOKE_PRIVATE_METHOD -> REQUEST_UNSUPPORTED
                        Request.Result.ResultCode.HID_INPUT_DEVICE_DISABLED -> HID_INPUT_DEVICE_DISABLED
                        else -> REQUEST_ERROR
                    }
                }
            }

        }

        /**
         * A JSONException is logged and the partly filled object is returned; the request result
         * is added only when it is not SUCCESS.
         */
        override fun toJSONObject(): JSONObject {
            val jsonObject = JSONObject()

            try {

                jsonObject.putValue(JSONKey.PHASE_ID, phaseId.logName)
                        .putValue(JSONKey.RESULT_CODE, resultCode.logName)
                if (requestResult.resultCode != Request.Result.ResultCode.SUCCESS) {
                    jsonObject.putValue(JSONKey.REQUEST_RESULT, requestResult.toJSONObject())
                }
            } catch (e: JSONException) {
                SdkLogger.logError(e)
            }

            return jsonObject
        }

    }
}
