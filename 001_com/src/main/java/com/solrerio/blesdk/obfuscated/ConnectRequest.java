/*
 * Runs a connection attempt to a peripheral as a request. createCommand builds a ConnectCommand
 * from the auto-connect flag and the peripheral's callback provider. When that command succeeds,
 * onCommandSucceeded stores the connection state it reports and records it as response info.
 * getResultExtraData logs that stored state, and getStartExtraData logs the flag and the
 * peripheral's state and MAC address as they are when it is called.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class ConnectRequest extends SimpleCommandRequest {

    private final boolean autoConnect;
    private long timeout;
    /**
     * Written only in onCommandSucceeded and starts as DISCONNECTED, so result data reports
     * DISCONNECTED if the command never succeeded.
     */
    private Peripheral.State peripheralState;

    public ConnectRequest(Peripheral peripheral, boolean autoConnect, long timeout) {
        super(RequestId.CONNECT, peripheral);
        Intrinsics.checkParameterIsNotNull(peripheral, "peripheral");
        this.autoConnect = autoConnect;
        this.timeout = timeout;
        this.peripheralState = Peripheral.State.DISCONNECTED;
    }

    @Override
    public JSONObject getStartExtraData() {
        // Reads the peripheral's live state at call time, so this shows the state before the
        // connect takes effect.
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.AUTO_CONNECT, Boolean.valueOf(this.autoConnect)), JSONKey.PERIPHERAL_CURRENT_STATE, getPeripheral().getState().getLogName$blesdk_productionRelease()), JSONKey.MAC_ADDRESS, getPeripheral().getMacAddress());
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.NEW_STATE, this.peripheralState.getLogName$blesdk_productionRelease());
    }

    @Override
    public long getTimeoutMs() {
        return this.timeout;
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new ConnectCommand(this.autoConnect, getPeripheral().getCallbackProvider());
    }

    @Override
    public void onConnectionStateChanged(PeripheralStateEvent connectionStateChangedNotification) {
        Intrinsics.checkParameterIsNotNull(connectionStateChangedNotification, "connectionStateChangedNotification");
    }

    @Override
    public void setTimeoutMs(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        // The cast relies on the command being the ConnectCommand built by createCommand; any
        // other command type would throw ClassCastException. The response info then carries an
        // empty payload plus a JSON object holding the new state.
        this.peripheralState = ((ConnectCommand) command).getConnectionState();
        // mask 7: the first three arguments take their default values
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.NEW_STATE, this.peripheralState.getLogName$blesdk_productionRelease())));
    }
}
