/*
 * Base for requests that a remote device makes to the local GATT server, holding the sending
 * device and the request id. toJSONObject writes both into a new JSON object. Each subclass here
 * calls it first and then adds its own keys.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public abstract class ClientRequest extends JSONAbleObject {

    private final BluetoothDevice device;
    private final int requestId;

    public ClientRequest(BluetoothDevice device, int requestId) {
        this.device = device;
        this.requestId = requestId;
    }

    public final BluetoothDevice getDevice() {
        return device;
    }

    public final int getRequestId$blesdk_productionRelease() {
        return requestId;
    }

    @Override
    public JSONObject toJSONObject() {
        return JsonUtils.putJsonKey(JsonUtils.putJsonKey(new JSONObject(), JSONKey.DEVICE, device), JSONKey.REQUEST_ID, requestId);
    }
}
