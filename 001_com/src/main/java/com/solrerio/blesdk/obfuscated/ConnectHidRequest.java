/*
 * Issues a HID connect command to the peripheral and records the HID state the command reports.
 * Start logs carry the peripheral's current HID state and MAC address. Once the command succeeds,
 * the new state is stored, and both a response entry and the result data carry its log name. The
 * timeout is held locally: it is set by the constructor and can be replaced through setTimeoutMs.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class ConnectHidRequest extends SimpleCommandRequest {
    public static final Companion Companion = new Companion(null);
    /**
     * Stays DISCONNECTED until onCommandSucceeded runs, so result data read before a success
     * report that value.
     */
    private Peripheral.HIDState hidState = Peripheral.HIDState.DISCONNECTED;
    private long timeoutMs;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ConnectHidRequest(Peripheral peripheral, long timeoutMs) {
        super(RequestId.CONNECT_HID, peripheral);
        this.timeoutMs = timeoutMs;
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new ConnectHidCommand(getPeripheral().getCallbackProvider());
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.NEW_HID_STATE, this.hidState.getLogName$blesdk_productionRelease());
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.CURRENT_HID_STATE, getPeripheral().getHidState().getLogName$blesdk_productionRelease()), JSONKey.MAC_ADDRESS, getPeripheral().getMacAddress());
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand command) {
        // The cast holds for commands from createCommand, which always builds a ConnectHidCommand.
        this.hidState = ((ConnectHidCommand) command).getHidState();
        // The response entry uses the current time, an empty byte array and a JSON object that
        // holds only the new state.
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.NEW_HID_STATE, this.hidState.getLogName$blesdk_productionRelease())));
    }

    @Override
    public void onConnectionStateChanged(PeripheralStateEvent connectionStateChangedNotification) {
    }

    @Override
    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public long getTimeoutMs() {
        return this.timeoutMs;
    }
}
