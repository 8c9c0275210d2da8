/*
 * Writes a byte array to one descriptor of a characteristic as a queued command and checks the
 * reply. execute sends the write and marks the command as waiting. The reply comes on
 * descriptorWriteObservable, and matchesResult accepts only a DescriptorDataResult for the same
 * characteristic and descriptor. applyGattResult clears the wait and compares the echoed data with
 * value.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommandId
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.core.gatt.GattDescriptor
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.setting.JSONKey

import java.util.Arrays

import org.json.JSONObject

internal class WriteDescriptorCommand : BaseCharacteristicCommand {

    private val descriptorId: GattDescriptor.DescriptorId
    /**
     * The payload to write. It is readable from outside and set only in the constructor.
     */
    var value: ByteArray
        private set

    constructor(characteristicId: GattCharacteristic.CharacteristicId,
                bluetoothGattOperationCallbackProvider: Peripheral.GattCallbackProvider, id: GattDescriptor.DescriptorId,
                value: ByteArray) : super(BluetoothCommandId.WRITE_DESCRIPTOR, characteristicId, bluetoothGattOperationCallbackProvider) {
        this.descriptorId = id
        this.value = value
    }

    override fun createOperationHandler(): ResultSingle<GattOperationResult> {
        return callbackProvider.descriptorWriteObservable
    }

    override fun applyGattResult(gattOperationResult: GattOperationResult) {
        setAwaitingResponse(false)
        // Here the whole GattResult is compared with one built from SUCCESS alone, not only its
        // result code.
        result = if (gattOperationResult.gattResult == GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS)) {
            // The comparison is by content, so a reply with the same bytes in a different array
            // still succeeds, while any differing byte or length gives UNEXPECTED_RESULT.
            if (Arrays.equals(value, (gattOperationResult as DescriptorDataResult).data)) {
                result.copy(resultCode = Result.ResultCode.SUCCESS)
            } else {
                result.copy(resultCode = Result.ResultCode.UNEXPECTED_RESULT)
            }
        } else {
            val errorResult = Result.fromGattResult(gattOperationResult.gattResult)
            result.copy(resultCode = errorResult.resultCode, gattResult = errorResult.gattResult)
        }
    }

    override fun toJSONObject(forServer: Boolean): JSONObject {
        val jsonObject = super.toJSONObject(forServer)
        // Small payloads are logged in full, larger ones only by length
        if (forServer && value.size < 100) {
            jsonObject.putJsonKey(JSONKey.RAW_DATA, value.toHexString())
        } else {
            jsonObject.putJsonKey(JSONKey.RAW_DATA_LENGTH, value.size)
        }
        return jsonObject
    }

    override fun execute(peripheral: Peripheral) {
        peripheral.writeDescriptor(characteristicId, descriptorId, value)
        setAwaitingResponse(true)
    }

    override fun matchesResult(gattOperationResult: GattOperationResult): Boolean {
        return gattOperationResult is DescriptorDataResult &&
                gattOperationResult.characteristicId == characteristicId &&
                gattOperationResult.descriptorId == descriptorId
    }
}
