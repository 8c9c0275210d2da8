/*
 * A command that sends a characteristic-changed notification or indication to one device through
 * the GATT server. execute asks the server to notify; a refused call ends the command at once with
 * GATT_ERROR and START_FAIL, while an accepted call sets started until a matching result for the
 * same device arrives through applyGattResult. That flag decides whether a timeout or interruption
 * defers stopping.
 */
package com.solrerio.blesdk.obfuscated

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.gattserver.command.Command
import com.solrerio.blesdk.gattserver.command.CommandId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

internal class NotifyCharacteristicCommand(device: BluetoothDevice,
                                           private val characteristic: BluetoothGattCharacteristic,
                                           private val needConfirm: Boolean,
                                           gattServerOperationCallbackProvider: GattServer.ResultHolder)
    : Command(CommandId.NOTIFY_CHARACTERISTIC_CHANGED, device, gattServerOperationCallbackProvider) {

    private val resultSource = gattServerOperationCallbackProvider.resultObservable
    /**
     * True only between an accepted notify call and the arrival of its matching result.
     */
    private var started = false

    override fun shouldDelayStop(): Boolean {
        return when (result.resultCode) {
            // Only a timeout or interruption that comes after the call was accepted, with its
            // result still pending, delays the stop.
            Command.Result.ResultCode.TIMEOUT, Command.Result.ResultCode.INTERRUPTED -> started
            else -> false
        }
    }

    /**
     * Results come from the observable held by the result holder passed to the constructor.
     */
    override fun createOperation() = resultSource

    override fun applyGattResult(gattOperationResult: GattOperationResult) {
        super.applyGattResult(gattOperationResult)
        started = false
    }

    override fun getOptionJson(detailed: Boolean): JSONObject {
        return JSONObject()
                .putJsonKey(JSONKey.DEVICE, device.address)
                .putJsonKey(JSONKey.CHARACTERISTIC, characteristic.uuid.toString())
                .putJsonKey(JSONKey.NEED_CONFIRM, needConfirm)
    }

    override fun matches(gattOperationResult: GattOperationResult): Boolean {
        // Matches any GattDeviceResult for this device; the characteristic is not compared.
        return gattOperationResult is GattDeviceResult && gattOperationResult.device == device
    }

    override fun execute(gattServer: GattServer) {
        if (gattServer.notifyCharacteristicChanged(device, characteristic, needConfirm)) {
            started = true
        } else {
            result = result.copy(resultCode = Command.Result.ResultCode.GATT_ERROR,
                    gattResult = GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.START_FAIL))
            finish()
        }
    }
}
