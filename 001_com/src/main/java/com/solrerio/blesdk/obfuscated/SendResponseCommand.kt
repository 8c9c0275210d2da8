/*
 * A command that answers one client request through the GATT server with a status, offset and
 * optional value. It has no operation source and matches no GATT result, so its outcome is set
 * synchronously in execute: SUCCESS when the server accepts the response, otherwise GATT_ERROR
 * with START_FAIL, and it finishes right after in either case.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.gattserver.command.Command
import com.solrerio.blesdk.gattserver.command.CommandId
import com.solrerio.blesdk.gattserver.request.ClientRequest
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

internal class SendResponseCommand(private val request: ClientRequest,
                                   private val status: Int,
                                   private val offset: Int,
                                   private val value: ByteArray?,
                                   gattServerOperationCallbackProvider: GattServer.ResultHolder)
    : Command(CommandId.SEND_RESPONSE, request.device, gattServerOperationCallbackProvider) {

    /**
     * Typed as Nothing?, so createOperation always returns null.
     */
    private val resultSource = null

    override fun createOperation() = resultSource

    override fun getOptionJson(detailed: Boolean): JSONObject {
        return JSONObject()
                .putJsonKey(JSONKey.REQUEST, request.toJSONObject())
                .putJsonKey(JSONKey.STATUS, status)
                .putJsonKey(JSONKey.OFFSET, offset)
                .putJsonKey(JSONKey.VALUE, value?.toHexString())
    }

    override fun matches(gattOperationResult: GattOperationResult): Boolean = false

    override fun execute(gattServer: GattServer) {
        // The request's own device and requestId identify which client request this answers.
        result = if (gattServer.sendResponse(request.device, request.requestId, status, offset, value)) {
            result.copy(resultCode = Command.Result.ResultCode.SUCCESS)
        } else {
            result.copy(resultCode = Command.Result.ResultCode.GATT_ERROR,
                    gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL))
        }
        // Called on both branches, so the command ends within the same call that started it.
        finish()
    }
}
