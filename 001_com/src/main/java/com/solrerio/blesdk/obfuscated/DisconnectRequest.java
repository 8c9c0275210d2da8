/*
 * Disconnects a peripheral through a disconnect command and logs its state and MAC address at the
 * start. On success it records the state that the command reports. The state field starts as
 * DISCONNECTED and changes only on success, so the result log shows DISCONNECTED when the command
 * never succeeds.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class DisconnectRequest extends SimpleCommandRequest {
    private Peripheral.State state;

    public DisconnectRequest(Peripheral peripheral) {
        super(RequestId.DISCONNECT, peripheral);
        this.state = Peripheral.State.DISCONNECTED;
    }

    @Override
    public JSONObject getStartExtraData() {
        // The peripheral's state and address are read when this method is called, so the log shows
        // them as they were just before the command.
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.PERIPHERAL_CURRENT_STATE, getPeripheral().getState().getLogName$blesdk_productionRelease()), JSONKey.MAC_ADDRESS, getPeripheral().getMacAddress());
    }

    @Override
    public void onConnectionStateChanged(PeripheralStateEvent peripheralStateEvent) {
        // Intentionally ignored while disconnecting.
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand bluetoothCommand) {
        // The cast expects the DisconnectCommand built by createCommand; any other command type
        // throws ClassCastException.
        this.state = ((DisconnectCommand) bluetoothCommand).getState();
        // The response entry carries the current time, a null field, an empty payload and the new
        // state under NEW_STATE.
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.NEW_STATE, this.state.getLogName$blesdk_productionRelease())));
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new DisconnectCommand(getPeripheral().getCallbackProvider());
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.NEW_STATE, this.state.getLogName$blesdk_productionRelease());
    }
}
