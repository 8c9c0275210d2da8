/*
 * Asks a peripheral to bond. createCommand builds a CreateBondCommand with the peripheral's
 * callback provider. On success the bond state that command reports is stored, returned by
 * getBondState, written to result log data and added as response info. Start log data holds the
 * peripheral's bond state at call time.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class CreateBondRequest extends SimpleCommandRequest {

    /**
     * Stays BOND_NONE until onCommandSucceeded runs, so getBondState and result data report
     * BOND_NONE after a failure or timeout.
     */
    private Peripheral.BondState bondState = Peripheral.BondState.BOND_NONE;
    private long timeout;

    public CreateBondRequest(Peripheral peripheral) {
        super(RequestId.CREATE_BOND, peripheral);
        Intrinsics.checkParameterIsNotNull(peripheral, "peripheral");
        // The default timeout is 10000 ms, which is 10 seconds; setTimeoutMs can replace it.
        this.timeout = 10000L;
    }

    public final Peripheral.BondState getBondState() {
        return this.bondState;
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.CURRENT_BOND_STATE, getPeripheral().getBondState().getLogName$blesdk_productionRelease());
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.NEW_BOND_STATE, this.bondState.getLogName$blesdk_productionRelease());
    }

    @Override
    public long getTimeoutMs() {
        return this.timeout;
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new CreateBondCommand(getPeripheral().getCallbackProvider());
    }

    @Override
    public void setTimeoutMs(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        // The cast assumes the command is the CreateBondCommand from createCommand. The response
        // info gets an empty payload and a JSON object with the new bond state.
        this.bondState = ((CreateBondCommand) command).getBondState();
        // mask 7: the first three arguments take their default values
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.NEW_BOND_STATE, this.bondState.getLogName$blesdk_productionRelease())));
    }
}
