/*
 * Turns notifications or indications for one characteristic on or off and confirms the change by
 * writing its client characteristic configuration descriptor. execute first switches local
 * notification, then picks the descriptor bytes from the enable flag and the characteristic's
 * properties. It then either finishes at once or writes the descriptor and waits. The write reply
 * arrives on descriptorWriteObservable, and matchesResult keeps only the reply for this
 * characteristic's configuration descriptor. applyGattResult compares the returned bytes with
 * those written, and toJSONObject adds the enable flag to the base entry.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommandId
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.core.gatt.GattCharacteristicProperty
import com.solrerio.blesdk.device.core.gatt.GattDescriptor
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.setting.JSONKey

import java.util.Arrays

import org.json.JSONObject

internal class SubscribeCharacteristicCommand(characteristicId: GattCharacteristic.CharacteristicId, private val enable: Boolean,
    bluetoothGattOperationCallbackProvider: Peripheral.GattCallbackProvider) : BaseCharacteristicCommand(BluetoothCommandId.SUBSCRIBE_CHARACTERISTIC, characteristicId,
    bluetoothGattOperationCallbackProvider) {

    /**
     * Holds the bytes last written to the descriptor. It stays empty until execute picks a value,
     * and applyGattResult compares the reply against it.
     */
    private var descriptorValue = ByteArray(0)

    override fun createOperationHandler(): ResultSingle<GattOperationResult> {
        return callbackProvider.descriptorWriteObservable
    }

    override fun applyGattResult(gattOperationResult: GattOperationResult) {
        // Clears the waiting flag that execute set after writeDescriptor, before the result is
        // chosen.
        setAwaitingResponse(false)
        result = if (gattOperationResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.SUCCESS) {
            // The reply is cast to DescriptorDataResult, and its data must equal descriptorValue
            // byte for byte, otherwise the write is reported as UNEXPECTED_RESULT.
            val resultCode = if (Arrays.equals(descriptorValue, (gattOperationResult as DescriptorDataResult).data)) {
                Result.ResultCode.SUCCESS
            } else {
                Result.ResultCode.UNEXPECTED_RESULT
            }
            result.copy(resultCode = resultCode, gattResult = gattOperationResult.gattResult)
        } else {
            val errorResult = Result.fromGattResult(gattOperationResult.gattResult)
            result.copy(resultCode = errorResult.resultCode, gattResult = errorResult.gattResult)
        }
    }

    override fun toJSONObject(forServer: Boolean): JSONObject {
        val jsonObject = super.toJSONObject(forServer)
        jsonObject.putJsonKey(JSONKey.ENABLE, enable)
        return jsonObject
    }

    override fun execute(peripheral: Peripheral) {
        if (peripheral.setCharacteristicNotification(characteristicId, enable)) {
            val characteristicProperties = peripheral.getCharacteristicProperties(characteristicId)
            // Disabling always writes the disable value. When enabling, notify wins over indicate
            // if the characteristic lists both, and an empty array marks that neither is
            // available.
            descriptorValue = when {
                !enable -> GattDescriptor.getDisableNotificationValue()
                GattCharacteristicProperty.PROPERTY_NOTIFY in characteristicProperties -> GattDescriptor.getEnableNotificationValue()
                GattCharacteristicProperty.PROPERTY_INDICATE in characteristicProperties -> GattDescriptor.getEnableIndicationValue()
                else -> ByteArray(0)
            }
            val descriptorNotSupported = descriptorValue.isEmpty()
            if (descriptorNotSupported) {
                // Neither notify nor indicate is supported: undo the local notification change
                peripheral.setCharacteristicNotification(characteristicId, !enable)
                result = result.copy(resultCode = Result.ResultCode.UNSUPPORTED)
                notifyFinished()
            } else {
                peripheral.writeDescriptor(characteristicId, GattDescriptor.DescriptorId.CLIENT_CHARACTERISTIC_CONFIGURATION, descriptorValue)
                setAwaitingResponse(true)
            }
        } else {
            // If local notification cannot be switched, no descriptor is written and the command
            // ends at once.
            result = result.copy(resultCode = Result.ResultCode.UNEXPECTED_RESULT)
            notifyFinished()
        }
    }

    override fun matchesResult(gattOperationResult: GattOperationResult): Boolean {
        return gattOperationResult is DescriptorDataResult &&
                gattOperationResult.characteristicId == characteristicId &&
                gattOperationResult.descriptorId == GattDescriptor.DescriptorId.CLIENT_CHARACTERISTIC_CONFIGURATION
    }
}
