/*
 * Disconnects the peripheral's HID link as a queued command and derives its result from the next
 * HID state event. execute calls disconnectHid, and events come from hidResultObservable.
 * matchesResult accepts only a HidStateChangedResult whose new state is DISCONNECTED, and
 * applyGattResult stores that state through onResultReceived before choosing the result code.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.command.BluetoothCommandId
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult

class DisconnectHidCommand(bluetoothGattOperationCallbackProvider: Peripheral.GattCallbackProvider) :
    BluetoothCommand(BluetoothCommandId.DISCONNECT_HID, bluetoothGattOperationCallbackProvider) {

    /**
     * Starts as DISCONNECTED and changes only in onResultReceived. It is readable from outside but
     * written only inside the class.
     */
    var hidState: Peripheral.HIDState = Peripheral.HIDState.DISCONNECTED
        private set

    override val priority: Int = 0

    override fun createOperationHandler(): ResultSingle<GattOperationResult> {
        return callbackProvider.hidResultObservable
    }

    override fun applyGattResult(gattOperationResult: GattOperationResult) {
        onResultReceived(gattOperationResult)
        // Success needs both a SUCCESS GATT code and a stored DISCONNECTED state. A failed code is
        // mapped by Result.fromGattResult, whose code and GATT result both replace the ones in
        // result.
        result = if (gattOperationResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.SUCCESS) {
            if (hidState == Peripheral.HIDState.DISCONNECTED) {
                result.copy(resultCode = BluetoothCommand.Result.ResultCode.SUCCESS)
            } else {
                result.copy(resultCode = BluetoothCommand.Result.ResultCode.UNEXPECTED_RESULT)
            }
        } else {
            val errorResult = Result.fromGattResult(gattOperationResult.gattResult)
            result.copy(resultCode = errorResult.resultCode, gattResult = errorResult.gattResult)
        }
    }

    override fun execute(peripheral: Peripheral) {
        peripheral.disconnectHid()
    }

    override fun matchesResult(gattOperationResult: GattOperationResult): Boolean =
        gattOperationResult is HidStateChangedResult &&
                gattOperationResult.newState == Peripheral.HIDState.DISCONNECTED

    override fun onResultReceived(gattOperationResult: GattOperationResult) {
        // Casts without a check and relies on matchesResult having accepted only
        // HidStateChangedResult; any other type throws ClassCastException.
        hidState = (gattOperationResult as HidStateChangedResult).newState
    }
}
