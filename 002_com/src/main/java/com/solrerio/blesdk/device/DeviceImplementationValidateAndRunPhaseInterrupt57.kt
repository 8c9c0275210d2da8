/*
 * Ends the captured phase as interrupted whenever an error is passed to this callback.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error
import kotlin.jvm.internal.Lambda

class DeviceImplementationValidateAndRunPhaseInterrupt57(
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : Lambda<Unit>(1), Function1<Error, Unit> {

    /**
     * Any error gives the same result code, because the error's contents are never read.
     */
    override fun invoke(it: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
