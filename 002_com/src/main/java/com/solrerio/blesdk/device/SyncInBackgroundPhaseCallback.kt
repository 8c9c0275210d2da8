package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

class SyncInBackgroundPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val device: DeviceImplementation,
    val phase: Phase
) : Function1<Phase, Unit> {

    /**
     * Only a SUCCESS result continues the sync; any other result code takes the failure branch.
     */
    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val executedPhaseResult = executedPhase.defaultResult
            if (executedPhaseResult is Unit) {
                // A Unit result goes to the result runnable and any other result goes to the
                // success runnable; both are posted to the device handler.
                device.handler
                    .post(
                        SyncInBackgroundSuccessTask(
                            this,
                            executedPhaseResult
                        )
                    )
            } else {
                device.handler.post(SyncInBackgroundUnknownErrorTask(this))
            }
        } else {
            // The failure runnable is posted, but handlePhaseResult runs directly inside this
            // callback.
            device.handler.post(SyncInBackgroundErrorTask(this, executedPhase))
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }
}
