/*
 * Reads the connection's signal strength through a read-RSSI command and keeps the integer reading
 * for the getter, the response entry and the result log.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class ReadRssiRequest extends SimpleCommandRequest {
    /**
     * Stays at the int default 0 until a read succeeds, so a 0 before success cannot be told apart
     * from a measured 0.
     */
    private int rssi;

    public ReadRssiRequest(Peripheral peripheral) {
        super(RequestId.READ_RSSI, peripheral);
    }

    public final int getRssi() {
        return this.rssi;
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand bluetoothCommand) {
        this.rssi = ((ReadRssiCommand) bluetoothCommand).getRssi();
        // Integer.valueOf boxes the reading, so JSON stores it as a number under RSSI.
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.RSSI, Integer.valueOf(this.rssi))));
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new ReadRssiCommand(getPeripheral().getCallbackProvider());
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.RSSI, Integer.valueOf(this.rssi));
    }
}
