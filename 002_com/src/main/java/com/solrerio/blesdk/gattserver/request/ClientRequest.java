/*
 * Base for requests a client device makes to the local GATT server: it holds the requesting device
 * and a request id. Its JSON form carries those two keys, and every subclass shown builds its own
 * JSON by adding fields to this object.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;

import com.solrerio.blesdk.contract.JSONAbleObject;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public abstract class ClientRequest extends JSONAbleObject {
    public final BluetoothDevice device;
    public final int requestId;

    public ClientRequest(BluetoothDevice bluetoothDevice, int requestId) {
        // The device must be non-null; the request id is stored with no range check.
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        this.device = bluetoothDevice;
        this.requestId = requestId;
    }

    public final BluetoothDevice getDevice() {
        return this.device;
    }

    public final int getRequestId$blesdk_productionRelease() {
        return this.requestId;
    }

    @Override
    public JSONObject toJSONObject() {
        return JsonUtils.put(JsonUtils.put(new JSONObject(), JSONKey.DEVICE, this.device), JSONKey.REQUEST_ID, this.requestId);
    }
}
