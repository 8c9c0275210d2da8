/*
 * Wraps a client's read of one characteristic, starting at a byte offset, and renders it as JSON.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class ReadCharacteristicRequest extends com.solrerio.blesdk.gattserver.request.ClientRequest {

    private final BluetoothGattCharacteristic characteristic;
    private final int offset;

    /**
     * The constructor takes offset before characteristic, which differs from the write requests,
     * where the characteristic comes first. Callers must follow this order.
     */
    public ReadCharacteristicRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        super(device, requestId);
        this.offset = offset;
        this.characteristic = characteristic;
    }

    public final BluetoothGattCharacteristic getCharacteristic$blesdk_productionRelease() {
        return characteristic;
    }

    public final int getOffset$blesdk_productionRelease() {
        return offset;
    }

    @Override
    public JSONObject toJSONObject() {
        // Starts from super.toJSONObject(), so the JSON has device and requestId as well as offset
        // and characteristic UUID.
        JSONObject jsonObject = super.toJSONObject();
        // The characteristic must be non-null here, since its UUID is read without a check. Only
        // the UUID string goes into the JSON, not the characteristic's value.
        String uuid = characteristic.getUuid().toString();
        return JsonUtils.putJsonKey(JsonUtils.putJsonKey(jsonObject, JSONKey.OFFSET, offset), JSONKey.CHARACTERISTIC, uuid);
    }
}
