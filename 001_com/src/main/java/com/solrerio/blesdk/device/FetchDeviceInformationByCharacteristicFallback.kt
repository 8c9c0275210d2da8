/*
 * Runs when invoked with an Error, which it never inspects: unless isCancel is set, it reads
 * device information through a new ReadDeviceInformationByCharacteristicPhase, and otherwise
 * rejects task as INTERRUPTED. Under implementation.lock it checks that the phase may start, then
 * attaches cancel, prepare, progress and done hooks, requests makeDeviceReady when needed, and
 * starts the phase. The phase reports to an inner ProgressTask through implementation.handler, and
 * that task's success or error is passed on to the outer task. The chained inner task is stored in
 * the shared readDeviceInformationByCharacteristicTask ref.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.MakeDeviceReadyPhase
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.CancellableTask
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.blesdk.device.logic.phase.ReadDeviceInformationByCharacteristicPhase

import java.util.UUID
import kotlin.jvm.internal.Ref

// .fetchDeviceInformation()
internal class FetchDeviceInformationByCharacteristicFallback(
    private val implementation: DeviceImplementation,
    private val isCancel: Ref.BooleanRef,
    private val readDeviceInformationByCharacteristicTask: Ref.ObjectRef<CancellableTask<DeviceInformation>>,
    private val task: ProgressTask<DeviceInformation>
) : Function1<Error, Unit> {
    override fun invoke(error: Error) {
        // isCancel is read once, before any phase is built, so setting it later does not stop this
        // path.
        if (!isCancel.element) {
            val phase: Phase = ReadDeviceInformationByCharacteristicPhase(
                implementation.peripheral,
                implementation.phaseListener,
                UUID.randomUUID().toString()
            )
            val progressTask: ProgressTask<DeviceInformation> = ProgressTask()

            synchronized(implementation.lock) {
                // A null result means the phase may start; any non-null code stops the phase at
                // once and rejects the inner task with that code.
                val validatePhaseResult: FeatureErrorCode? = implementation.canStartPhase(phase)
                if (validatePhaseResult != null) {
                    // Only BLUETOOTH_OFF keeps its own result code; every other refusal becomes
                    // NOT_ALLOW_TO_START.
                    val resultCode: Phase.Result.ResultCode = when (validatePhaseResult) {
                        FeatureErrorCode.BLUETOOTH_OFF -> Phase.Result.ResultCode.BLUETOOTH_OFF
                        else -> Phase.Result.ResultCode.NOT_ALLOW_TO_START
                    }
                    phase.stopWithResultCode(resultCode)
                    progressTask.reject(FeatureError(validatePhaseResult))
                } else {
                    // Cancelling the inner task stops the phase as INTERRUPTED rather than leaving
                    // it running.
                    progressTask.onCancel {
                        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
                    }

                    // Just before starting, the phase is stopped as REQUEST_UNSUPPORTED if
                    // BlePhaseConfig does not allow it for the current
                    // implementation.deviceInformation.
                    phase.addOnPrepareToStart { preparingPhase ->
                        if (!BlePhaseConfig.isPhaseAllowed(implementation.deviceInformation, phase)) {
                            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
                        }
                    }.addProgressAction { executingPhase, progress ->
                        implementation.handler.post {
                            implementation.log(
                                LogLevel.DEBUG,
                                executingPhase.id.logName,
                                "Progress: $progress"
                            )
                            progressTask.updateProgress(progress)
                        }
                    }.addOnDone { executedPhase ->
                        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
                            val defaultResult = executedPhase.defaultResult
                            if (defaultResult is DeviceInformation) {
                                implementation.handler.post {
                                    progressTask.resolve(defaultResult)
                                }
                                // Returning here skips the UNKNOWN_ERROR rejection below.
                                return@addOnDone
                            }

                            implementation.handler.post {
                                progressTask.reject(
                                    FeatureError(FeatureErrorCode.UNKNOWN_ERROR)
                                )
                            }
                        } else {
                            // On failure the error is built from the phase result, with
                            // HAS_SERVICE_CHANGED taken from isHidEnabled().
                            implementation.handler.post {
                                progressTask.reject(
                                    FeatureError.Companion.create(
                                        executedPhase.phaseResult,
                                        hashMapOf(
                                            Pair(
                                                FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED,
                                                implementation.isHidEnabled()
                                            )
                                        )
                                    )
                                )
                            }

                            // handlePhaseResult runs directly in the done callback, while the
                            // rejection above is only queued on handler.
                            implementation.handlePhaseResult(executedPhase.phaseResult)
                        }
                    }

                    // Readiness is requested only when the device is not CONNECTED and no
                    // makeDeviceReady is already running, so no second attempt is started.
                    if (implementation.state != Device.State.CONNECTED && !implementation.isMakingDeviceReady) {
                        val enableServiceChanged = BlePhaseConfig.isFeatureEnabled(true)
                        // AUTO_CONNECT takes the value of BlePhaseConfig.isFeatureEnabled(true),
                        // and CONNECTION_TIME_OUT is set to 30000L.
                        implementation.makeDeviceReady(
                            hashMapOf(
                                Pair(
                                    MakeDeviceReadyPhase.MakeDeviceReadyOption.AUTO_CONNECT,
                                    enableServiceChanged
                                ),
                                Pair(
                                    MakeDeviceReadyPhase.MakeDeviceReadyOption.CONNECTION_TIME_OUT,
                                    30000L
                                )
                            )
                        )
                    }

                    // start() is called whether or not makeDeviceReady was just requested.
                    phase.start()
                }
            }

            // The chain is attached after the lock is released, so a rejection from a refused
            // start reaches task only through this onError.
            readDeviceInformationByCharacteristicTask.element =
                progressTask.onSuccess { deviceInformation ->
                    task.resolve(deviceInformation)
                }.onError { error ->
                    task.reject(error)
                }

            return
        }
        task.reject(FeatureError(FeatureErrorCode.INTERRUPTED))
    }
}
