/*
 * Verifies a file with a 5-second timeout. The request records whether a successful response
 * arrived and settles the result when the connection state changes.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import org.json.JSONObject

class VerifyFileRequest(
    dataSource: Short,
    peripheral: Peripheral
) : VerifyFileRequest2(dataSource, RequestId.VERIFY_FILE, peripheral, 3) {

    override var timeoutMs: Long = 5000L
    private var verified: Boolean = false

    /**
     * A disconnect with status 19, or one after a successful verification, completes with the
     * current result. Any other disconnect gives CONNECTION_DROPPED, and any other state change
     * gives UNKNOWN_ERROR.
     */
    override fun onConnectionStateChanged(connectionStateChangedNotification: PeripheralStateEvent) {
        if (connectionStateChangedNotification.state == Peripheral.State.DISCONNECTED) {
            if (connectionStateChangedNotification.status != 19 && !verified) {
                completeWithResult(result.copy(resultCode = Request.Result.ResultCode.CONNECTION_DROPPED))
                return
            }
            completeWithResult(result)
            return
        }
        completeWithResult(result.copy(resultCode = Request.Result.ResultCode.UNKNOWN_ERROR))
    }

    override fun parseResponseData(responseData: ByteArray): JSONObject {
        // On success responseHandled is left unset, so the request waits for the connection change
        // to decide the result.
        if (result.resultCode != Request.Result.ResultCode.SUCCESS) {
            responseHandled = true
        } else {
            verified = true
        }
        return JSONObject()
    }
}
