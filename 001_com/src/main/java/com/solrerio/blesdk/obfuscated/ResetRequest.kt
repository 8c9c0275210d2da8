/*
 * Sends the legacy OTA reset command and settles its result from connection changes, treating a
 * disconnection as the normal end of the request.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode

/** @suppress */
internal class ResetRequest(peripheral: Peripheral) :
    DeviceConfigRequest(DeviceConfigOperationCode.LEGACY_OTA_RESET, RequestId.LEGACY_OTA_RESET, peripheral) {
    override fun onConnectionStateChanged(connectionStateChangedNotification: PeripheralStateEvent) {
        // Any state other than DISCONNECTED ends the request as UNKNOWN_ERROR.
        if (connectionStateChangedNotification.state != Peripheral.State.DISCONNECTED) {
            completeWithResult(result.copy(resultCode = Request.Result.ResultCode.UNKNOWN_ERROR))
        } else {
            //accept connection drop
            if (connectionStateChangedNotification.status == 19 || commandCompleted) {
                // A disconnect with status 19, or one after the command completed, keeps the
                // current result.
                completeWithResult(result)
            } else {
                // A disconnect before the command completed, with any other status, is reported as
                // CONNECTION_DROPPED.
                completeWithResult(result.copy(resultCode = Request.Result.ResultCode.CONNECTION_DROPPED))
            }
        }
    }
}
