package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.blesdk.obfuscated.Unit2

class SyncInBackgroundPhaseCallback(
    val progressTask: ProgressTask,
    val device: DeviceImplementation,
    val phase: Phase
) : Function1<Phase, Unit2> {

    /**
     * Only a SUCCESS result continues the sync; any other result code takes the failure branch.
     */
    override fun invoke(executedPhase: Phase): Unit2 {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val executedPhaseResult = executedPhase.execute()
            if (executedPhaseResult is Unit2) {
                // A Unit2 result goes to the result runnable and any other result goes to the
                // success runnable; both are posted to the device handler.
                DeviceImplementation.getHandler(device)
                    .post(
                        SyncPhaseResultRunnable(
                            this,
                            executedPhaseResult
                        )
                    )
            } else {
                DeviceImplementation.getHandler(device).post(SyncPhaseSuccessRunnable(this))
            }
        } else {
            // The failure runnable is posted, but handlePhaseResult runs directly inside this
            // callback.
            DeviceImplementation.getHandler(device).post(SyncPhaseFailureRunnable(this, executedPhase))
            DeviceImplementation.handlePhaseResult(device, executedPhase.result)
        }
        return Unit2.INSTANCE
    }
}
