/*
 * Connects to the peripheral and takes its answer from the callback provider's connection-state
 * stream. Only a CONNECTED or DISCONNECTED state counts, and the GATT status together with that
 * state sets the result code.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.command.BluetoothCommandId
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult

/**
 * Bluetooth command that connects to the peripheral.
 */
class ConnectCommand(
    private val autoConnect: Boolean,
    bluetoothGattOperationCallbackProvider: Peripheral.GattCallbackProvider
) : BluetoothCommand(BluetoothCommandId.CONNECT, bluetoothGattOperationCallbackProvider) {

    var connectionState: Peripheral.State = Peripheral.State.DISCONNECTED
        private set

    /**
     * In BluetoothCommandQueue, this sorts ahead of every queued command with a larger priority
     * number.
     */
    override val priority: Int
        get() = 0

    override fun execute(peripheral: Peripheral) {
        peripheral.connect(this.autoConnect)
    }

    /**
     * Any other result type, or any state other than these two, gives false.
     */
    override fun matchesResult(operationResult: GattOperationResult): Boolean {
        return operationResult is PeripheralStateResult && (operationResult.state == Peripheral.State.CONNECTED ||
                operationResult.state == Peripheral.State.DISCONNECTED)
    }

    override fun applyGattResult(gattOperationResult: GattOperationResult) {
        onResultReceived(gattOperationResult)
        // GATT success that ends CONNECTED gives SUCCESS, and success that ends DISCONNECTED gives
        // UNEXPECTED_RESULT. On GATT failure, the code and gattResult come from
        // Result.fromGattResult, whatever the state.
        result = if (gattOperationResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.SUCCESS) {
            if (connectionState == Peripheral.State.CONNECTED) {
                result.copy(resultCode = BluetoothCommand.Result.ResultCode.SUCCESS)
            } else {
                result.copy(resultCode = BluetoothCommand.Result.ResultCode.UNEXPECTED_RESULT)
            }
        } else {
            val baseResult = BluetoothCommand.Result.fromGattResult(gattOperationResult.gattResult)
            result.copy(resultCode = baseResult.resultCode, gattResult = baseResult.gattResult)
        }
    }

    override fun onResultReceived(gattOperationResult: GattOperationResult) {
        // The cast throws ClassCastException for anything but a PeripheralStateResult, so this
        // relies on input that matchesResult would accept.
        connectionState = (gattOperationResult as PeripheralStateResult).state
    }

    override fun createOperationHandler(): ResultSingle<GattOperationResult> {
        return callbackProvider.connectionStateObservable
    }
}
