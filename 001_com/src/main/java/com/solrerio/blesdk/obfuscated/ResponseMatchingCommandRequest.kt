/*
 * Base for requests that write one command and then wait for a matching notification.
 * createCommand writes prefix followed by payload to the request characteristic. A notification on
 * the response characteristic whose leading bytes equal responseHeader is parsed, and any other
 * notification goes to onNotification if isExpectedNotification accepts it. The request completes
 * only once commandCompleted (set by a successful write) and responseHandled (set by parsing) are
 * both true, whichever arrives first. Subclasses supply the characteristics, header, payload,
 * status mapping and parseResponseData.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.Request.Result.ResultCode
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

abstract class ResponseMatchingCommandRequest(
    id: RequestId,
    peripheral: Peripheral,
    retries: Int
) : BluetoothCommandRequest(id, peripheral, retries) {

    /**
     * An empty header matches any notification on the response characteristic that is long enough.
     */
    protected open var responseHeader: ByteArray = ByteArray(0)
    protected open val prefix: ByteArray = ByteArray(0)
    protected open val payload: ByteArray = ByteArray(0)
    protected var commandCompleted: Boolean = false
        private set
    protected var responseHandled: Boolean = false
    /**
     * When true, the byte right after the header is a status byte, and a notification needs at
     * least the header size plus 1 bytes to match.
     */
    protected open val statusByteExpected: Boolean = true

    abstract fun getRequestCharacteristicId(): GattCharacteristic.CharacteristicId

    abstract fun getResponseCharacteristicId(): GattCharacteristic.CharacteristicId

    protected open fun onNotification(notification: CharacteristicDataEvent) {}

    protected open fun isExpectedNotification(notification: CharacteristicDataEvent): Boolean {
        return false
    }

    abstract fun toResultStatus(value: Byte): ResponseStatus

    /**
     * An override must set responseHandled, or completion keeps waiting for it.
     */
    protected open fun parseResponseData(data: ByteArray): JSONObject {
        responseHandled = true
        return JSONObject()
    }

    final override fun onCharacteristicChanged(notification: CharacteristicDataEvent) {
        handleNotification(notification)
        if (commandCompleted && responseHandled) {
            completeWithResult(result)
        }
    }

    final override fun onCommandSuccess(command: BluetoothCommand) {
        commandCompleted = true
        logEntry?.isSuccess = true
        logEntry?.extraData?.let { it.putJsonKey(JSONKey.MESSAGE, ResultCode.SUCCESS.logName) }
        // Only a NOT_START result is replaced from the command result, so a status already set by
        // an earlier response is kept.
        if (result.resultCode == ResultCode.NOT_START) {
            val resultInfo = Result.fromCommandResult(command.result)
            result = result.copy(resultCode = resultInfo.resultCode, commandResult = command.result)
            if (result.resultCode == ResultCode.SUCCESS) {
                onCommandSucceeded(command)
            }
        }
        logEntry?.isSuccess = true
        logEntry?.extraData?.let { it.putJsonKey(JSONKey.MESSAGE, ResultCode.SUCCESS.logName) }
        finishLogEntry()
        // If the response already arrived, the request completes now; otherwise
        // onCharacteristicChanged completes it when the response comes.
        if (responseHandled) {
            completeWithResult(result)
        }
    }

    final override fun onCommandSucceeded(command: BluetoothCommand) {
        super.onCommandSucceeded(command)
    }

    private fun handleNotification(notification: CharacteristicDataEvent) {
        when {
            matchesResponseHeader(notification) -> parseResponse(notification)
            isExpectedNotification(notification) -> onNotification(notification)
        }
    }

    private fun matchesResponseHeader(notification: CharacteristicDataEvent): Boolean {
        // For example, with a 2-byte header and a status byte, a notification must have at least 3
        // bytes and start with those 2 header bytes.
        return if (notification.characteristicId != getResponseCharacteristicId()
            || notification.data.size < responseHeader.size + (if (statusByteExpected) 1 else 0)
        ) {
            false
        } else {
            val header = notification.data.copyOfRange(0, responseHeader.size)
            Arrays.equals(responseHeader, header)
        }
    }

    protected open fun parseResponse(notification: CharacteristicDataEvent) {
        val data = notification.data
        var responseData = JSONObject()

        if (statusByteExpected) {

            handleStatusByte(data[responseHeader.size])

            // A non-success status skips parseResponseData but still marks the response as
            // handled, so the request completes with that error status.
            if (result.resultCode == ResultCode.SUCCESS) {
                responseData = parseResponseData(data.copyOfRange(responseHeader.size + 1, data.size))
            } else {
                responseHandled = true
            }
        } else {
            // Without a status byte, everything after the header goes to parseResponseData.
            responseData = parseResponseData(data.copyOfRange(responseHeader.size, data.size))
        }
        val responseInfo = ResponseInfo(
            characteristicId = notification.characteristicId,
            rawData = data,
            extraInfo = responseData
        )
        addResponseInfo(responseInfo)
    }

    private fun handleStatusByte(statusByte: Byte) {
        val responseStatus = toResultStatus(statusByte)
        val resultInfo = Result.fromResponseStatus(responseStatus)
        result = result.copy(resultCode = resultInfo.resultCode, responseStatus = responseStatus)
    }

    final override fun createCommand(): BluetoothCommand {
        val data = ByteBuffer.allocate(prefix.size + payload.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(prefix)
            .put(payload)
            .array()
        return WriteCharacteristicCommand(getRequestCharacteristicId(), data, peripheral.callbackProvider)
    }
}
