/*
 * Removes the peripheral's bond through a remove-bond command. It logs the current bond state at
 * the start and, at the end, the bond state the command reports. The timeout starts at 10000 ms
 * (10 s) and setTimeoutMs can change it.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class RemoveBondRequest extends SimpleCommandRequest {
    /**
     * Starts as BOND_NONE and is overwritten only on success, so a request whose command never
     * succeeds still logs BOND_NONE as the new state.
     */
    private Peripheral.BondState bondState;
    private long timeout;

    public RemoveBondRequest(Peripheral peripheral) {
        super(RequestId.REMOVE_BOND, peripheral);
        this.timeout = 10000;
        this.bondState = Peripheral.BondState.BOND_NONE;
    }

    @Override
    public JSONObject getStartExtraData() {
        // The bond state is read live from the peripheral here, so the start log shows the state
        // from before the removal.
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.CURRENT_BOND_STATE, getPeripheral().getBondState().getLogName$blesdk_productionRelease());
    }

    @Override
    public long getTimeoutMs() {
        return this.timeout;
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.NEW_BOND_STATE, this.bondState.getLogName$blesdk_productionRelease());
    }

    @Override
    public void setTimeoutMs(long timeoutMs) {
        this.timeout = timeoutMs;
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand bluetoothCommand) {
        // The cast expects the RemoveBondCommand from createCommand. The reported state goes to
        // both the field and the response entry.
        this.bondState = ((RemoveBondCommand) bluetoothCommand).getBondState();
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.NEW_BOND_STATE, this.bondState.getLogName$blesdk_productionRelease())));
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new RemoveBondCommand(getPeripheral().getCallbackProvider());
    }
}
