/*
 * Stops the captured phase with result code INTERRUPTED whenever an error is reported; the error
 * value passed in is not inspected.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

internal class ValidateAndRunPhaseErrorLambda41(private val deviceImplementation: DeviceImplementation, private val `$phase`: Phase) : Function1<Error, Unit> {
    override fun invoke(error: Error) {
        this.`$phase`.stopWithResultCode(com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.INTERRUPTED)
    }
}
