/*
 * Callback that interrupts whatever phase the shared reference currently holds and ignores the
 * result it receives.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class MakeDeviceReadyTask(
    val phaseController: Ref.ObjectRef<Phase?>
) : Lambda<Unit>(1), Function1<Phase.Result, Unit> {

    override fun invoke(result: Phase.Result): Unit {
        val phase = phaseController.element
        // The reference may be empty, and then the call does nothing.
        if (phase != null) {
            phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
        }
        return Unit
    }
}
