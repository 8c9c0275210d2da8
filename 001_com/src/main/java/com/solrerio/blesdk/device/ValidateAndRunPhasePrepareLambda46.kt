/*
 * During preparation, asks BlePhaseConfig whether the captured phase is allowed for this device's
 * information; if not, it stops the phase being prepared as REQUEST_UNSUPPORTED, otherwise it does
 * nothing.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

internal class ValidateAndRunPhasePrepareLambda46(private val deviceImplementation: DeviceImplementation, private val `$phase`: Phase) : Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        if (!BlePhaseConfig.isPhaseAllowed(this.deviceImplementation.deviceInformation, this.`$phase`)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
