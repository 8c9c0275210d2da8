/*
 * Removes the bond with the peripheral as a queued command and reports whether the bond ended up
 * gone. execute calls removeBond, and events arrive on bondResultObservable. onResultReceived
 * stores each matched bond state so that applyGattResult can judge it. Unlike the disconnect
 * commands, it does not override priority.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.command.BluetoothCommandId
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult

internal class RemoveBondCommand(bluetoothGattOperationCallbackProvider: Peripheral.GattCallbackProvider) : BluetoothCommand(BluetoothCommandId.REMOVE_BOND, bluetoothGattOperationCallbackProvider) {

    /**
     * Starts as BOND_NONE and then holds the newBondState of the last event passed to
     * onResultReceived.
     */
    var bondState = Peripheral.BondState.BOND_NONE
        private set

    override fun createOperationHandler(): ResultSingle<GattOperationResult> {
        return callbackProvider.bondResultObservable
    }

    override fun applyGattResult(gattOperationResult: GattOperationResult) {
        onResultReceived(gattOperationResult)
        result = if (gattOperationResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.SUCCESS) {
            // Only BOND_NONE counts as success, so a SUCCESS code that arrives with a BONDED state
            // yields UNEXPECTED_RESULT.
            if (bondState == Peripheral.BondState.BOND_NONE) {
                result.copy(resultCode = Result.ResultCode.SUCCESS)
            } else {
                result.copy(resultCode = Result.ResultCode.UNEXPECTED_RESULT)
            }
        } else {
            val errorResult = Result.fromGattResult(gattOperationResult.gattResult)
            result.copy(resultCode = errorResult.resultCode, gattResult = errorResult.gattResult)
        }
    }

    override fun execute(peripheral: Peripheral) {
        peripheral.removeBond()
    }

    override fun matchesResult(gattOperationResult: GattOperationResult): Boolean {
        // Accepts BONDED as well as BOND_NONE, so a removal that ends still bonded also completes
        // the command, with UNEXPECTED_RESULT. Any other bond state is not matched.
        return gattOperationResult is BondStateChangedResult &&
                (gattOperationResult.newBondState == Peripheral.BondState.BONDED ||
                        gattOperationResult.newBondState == Peripheral.BondState.BOND_NONE)
    }

    override fun onResultReceived(gattOperationResult: GattOperationResult) {
        bondState = (gattOperationResult as BondStateChangedResult).newBondState
    }
}
