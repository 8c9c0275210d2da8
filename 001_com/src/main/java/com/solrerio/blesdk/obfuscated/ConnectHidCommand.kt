/*
 * Connects the peripheral over HID and takes its answer from the callback provider's HID-state
 * stream. Only a CONNECTED or DISCONNECTED HID state counts, and the GATT status together with
 * that state sets the result code.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.command.BluetoothCommandId
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult

/**
 * Bluetooth command that connects the peripheral over the Human Interface Device (HID) profile.
 */
class ConnectHidCommand(
    bluetoothGattOperationCallbackProvider: Peripheral.GattCallbackProvider
) : BluetoothCommand(BluetoothCommandId.CONNECT_HID, bluetoothGattOperationCallbackProvider) {

    var hidState: Peripheral.HIDState = Peripheral.HIDState.DISCONNECTED
        private set

    /**
     * In BluetoothCommandQueue, this sorts ahead of every queued command with a larger priority
     * number.
     */
    override val priority: Int
        get() = 0

    override fun execute(peripheral: Peripheral) {
        peripheral.connectHid()
    }

    /**
     * Any result that is not a HidStateChangedResult, or any HID state other than these two, gives
     * false.
     */
    override fun matchesResult(operationResult: GattOperationResult): Boolean {
        return operationResult is HidStateChangedResult &&
                ((operationResult as HidStateChangedResult).newState == Peripheral.HIDState.CONNECTED ||
                        operationResult.newState == Peripheral.HIDState.DISCONNECTED)
    }

    override fun applyGattResult(operationResult: GattOperationResult) {
        onResultReceived(operationResult)
        // GATT success that ends CONNECTED gives SUCCESS, and success that ends DISCONNECTED gives
        // UNEXPECTED_RESULT. On GATT failure, the code and gattResult come from
        // Result.fromGattResult, whatever the HID state.
        result = if (operationResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.SUCCESS) {
            if (hidState == Peripheral.HIDState.CONNECTED) {
                result.copy(resultCode = BluetoothCommand.Result.ResultCode.SUCCESS)
            } else {
                result.copy(resultCode = BluetoothCommand.Result.ResultCode.UNEXPECTED_RESULT)
            }
        } else {
            val baseResult = BluetoothCommand.Result.fromGattResult(operationResult.gattResult)
            result.copy(resultCode = baseResult.resultCode, gattResult = baseResult.gattResult)
        }
    }

    override fun onResultReceived(gattOperationResult: GattOperationResult) {
        // The cast throws ClassCastException for anything but a HidStateChangedResult, so this
        // relies on input that matchesResult would accept.
        hidState = (gattOperationResult as HidStateChangedResult).newState
    }

    override fun createOperationHandler(): ResultSingle<GattOperationResult> {
        return callbackProvider.hidStateObservable
    }
}
