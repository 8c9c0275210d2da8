/*
 * Asks the peripheral to bond and takes its answer from the callback provider's bond-state stream.
 * Only BONDED or BOND_NONE counts, and the GATT status together with that bond state sets the
 * result code; the command keeps the base class priority.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.command.BluetoothCommandId
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult

/**
 * Bluetooth command that creates a bond with the peripheral.
 */
class CreateBondCommand(
    bluetoothGattOperationCallbackProvider: Peripheral.GattCallbackProvider
) : BluetoothCommand(BluetoothCommandId.CREATE_BOND, bluetoothGattOperationCallbackProvider) {

    /**
     * Starts at BOND_NONE and changes only through onResultReceived.
     */
    var bondState: Peripheral.BondState = Peripheral.BondState.BOND_NONE
        private set

    override fun execute(peripheral: Peripheral) {
        peripheral.createBond()
    }

    /**
     * Any result that is not a BondStateChangedResult, or any bond state other than these two,
     * gives false.
     */
    override fun matchesResult(operationResult: GattOperationResult): Boolean {
        return operationResult is BondStateChangedResult && ((operationResult as BondStateChangedResult).newBondState == Peripheral.BondState.BONDED ||
                operationResult.newBondState == Peripheral.BondState.BOND_NONE)
    }

    override fun applyGattResult(operationResult: GattOperationResult) {
        onResultReceived(operationResult)
        // GATT success that ends BONDED gives SUCCESS, and success that ends BOND_NONE gives
        // UNEXPECTED_RESULT. On GATT failure, the code and gattResult come from
        // Result.fromGattResult, whatever the bond state.
        result = if (operationResult.gattResult.resultCode == GattOperationResult.GattResult.ResultCode.SUCCESS) {
            if (bondState == Peripheral.BondState.BONDED) {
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
        // The cast throws ClassCastException for anything but a BondStateChangedResult, so this
        // relies on input that matchesResult would accept.
        bondState = (gattOperationResult as BondStateChangedResult).newBondState
    }

    override fun createOperationHandler(): ResultSingle<GattOperationResult> {
        return callbackProvider.bondStateObservable
    }
}
