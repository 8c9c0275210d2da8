/*
 * Closes a peripheral's HID connection. createCommand builds a DisconnectHidCommand with the
 * peripheral's callback provider. On success the HID state it reports is stored, logged in result
 * data and recorded as response info. Start data logs the peripheral's HID state and MAC address
 * at call time.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class DisconnectHidRequest extends SimpleCommandRequest {

    /**
     * Starts as DISCONNECTED and changes only on success, so result data shows DISCONNECTED even
     * when the command failed.
     */
    private Peripheral.HIDState hidState = Peripheral.HIDState.DISCONNECTED;

    public DisconnectHidRequest(Peripheral peripheral) {
        super(RequestId.DISCONNECT_HID, peripheral);
        Intrinsics.checkParameterIsNotNull(peripheral, "peripheral");
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.CURRENT_HID_STATE, getPeripheral().getHidState().getLogName$blesdk_productionRelease()), JSONKey.MAC_ADDRESS, getPeripheral().getMacAddress());
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.NEW_HID_STATE, this.hidState.getLogName$blesdk_productionRelease());
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new DisconnectHidCommand(getPeripheral().getCallbackProvider());
    }

    @Override
    public void onConnectionStateChanged(PeripheralStateEvent connectionStateChangedNotification) {
        // The notification is ignored; the result HID state comes only from onCommandSucceeded.
        Intrinsics.checkParameterIsNotNull(connectionStateChangedNotification, "connectionStateChangedNotification");
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        // The cast expects the DisconnectHidCommand from createCommand. The response info then
        // holds an empty payload and the new HID state as JSON.
        this.hidState = ((DisconnectHidCommand) command).getHidState();
        // mask 7: the first three arguments take their default values
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.NEW_HID_STATE, this.hidState.getLogName$blesdk_productionRelease())));
    }
}
