/*
 * Asks the peripheral for a given ATT MTU. The requested size goes into the command and the start
 * log, and the size the command reports back is kept as exchangedMtu for the response entry and
 * the result log. The two sizes are kept apart because the negotiated MTU can differ from the one
 * requested.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class RequestMtuRequest extends SimpleCommandRequest {
    private int exchangedMtu;
    private final int requestedMtu;

    public RequestMtuRequest(int requestedMtu, Peripheral peripheral) {
        super(RequestId.REQUEST_MTU, peripheral);
        this.requestedMtu = requestedMtu;
        // 23 is the Bluetooth LE default ATT MTU, so the result log shows the default size until
        // an exchange succeeds.
        this.exchangedMtu = 23;
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.REQUESTED_MTU, Integer.valueOf(this.requestedMtu));
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.EXCHANGED_MTU, Integer.valueOf(this.exchangedMtu));
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new RequestMtuCommand(this.requestedMtu, getPeripheral().getCallbackProvider());
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand bluetoothCommand) {
        // The cast expects the RequestMtuCommand built by createCommand. Its reported MTU replaces
        // the default 23.
        this.exchangedMtu = ((RequestMtuCommand) bluetoothCommand).getMtu();
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.EXCHANGED_MTU, Integer.valueOf(this.exchangedMtu))));
    }
}
