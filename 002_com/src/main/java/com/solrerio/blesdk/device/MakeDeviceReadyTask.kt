/*
 * Ignores the result it receives and stops whatever phase the shared ref holds with INTERRUPTED; a
 * null ref does nothing.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.internal.Ref

internal class MakeDeviceReadyTask(
    private val phaseController: Ref.ObjectRef<Phase?>
) : (Phase.Result) -> Unit {
    override fun invoke(result: Phase.Result) {
        phaseController.element?.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
