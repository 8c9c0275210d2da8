/*
 * Runs a disconnect of the peripheral as a queued Bluetooth command and turns the next
 * connection-state event into a result code. execute starts the disconnect, and
 * createOperationHandler listens on the connection result stream. matchesResult picks out the
 * event reporting DISCONNECTED, and applyGattResult records that state through onResultReceived
 * before setting result.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.command.BluetoothCommandId
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult

internal class DisconnectCommand(bluetoothGattOperationCallbackProvider: Peripheral.GattCallbackProvider) : BluetoothCommand(BluetoothCommandId.DISCONNECT, bluetoothGattOperationCallbackProvider) {

    /**
     * Holds the last state seen from an event. applyGattResult reads it, so onResultReceived must
     * run first, as it does there.
     */
    var state = Peripheral.State.DISCONNECTED
        private set

    override val priority: Int = 0

    override fun createOperationHandler(): ResultSingle<GattOperationResult> {
        return callbackProvider.connectionResultObservable
    }

    override fun applyGattResult(gattOperationResult: GattOperationResult) {
        onResultReceived(gattOperationResult)
        // A successful GATT code alone is not enough: the recorded state must also be
        // DISCONNECTED, otherwise the result is UNEXPECTED_RESULT.
        result = if (gattOperationResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.SUCCESS) {
            if (state == Peripheral.State.DISCONNECTED) {
                result.copy(resultCode = Result.ResultCode.SUCCESS)
            } else {
                result.copy(resultCode = Result.ResultCode.UNEXPECTED_RESULT)
            }
        } else {
            // A failed GATT code is mapped by Result.fromGattResult, and both its code and its
            // GATT result replace those in result.
            val errorResult = Result.fromGattResult(gattOperationResult.gattResult)
            result.copy(resultCode = errorResult.resultCode, gattResult = errorResult.gattResult)
        }
    }

    override fun execute(peripheral: Peripheral) {
        peripheral.disconnect()
    }

    override fun matchesResult(gattOperationResult: GattOperationResult): Boolean {
        return gattOperationResult is PeripheralStateResult && gattOperationResult.state == Peripheral.State.DISCONNECTED
    }

    override fun onResultReceived(gattOperationResult: GattOperationResult) {
        // The cast assumes a PeripheralStateResult, which matchesResult checks for; any other type
        // throws ClassCastException.
        state = (gattOperationResult as PeripheralStateResult).state
    }
}
