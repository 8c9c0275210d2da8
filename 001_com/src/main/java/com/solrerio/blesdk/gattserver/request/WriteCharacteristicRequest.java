/*
 * Wraps a client's write to a characteristic with its prepared-write and response flags, offset
 * and payload, and renders it as JSON. The payload getter hands out the stored array itself. A
 * caller that changes it also changes what toJSONObject later prints.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.solrerio.blesdk.obfuscated.ByteArraysKt;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class WriteCharacteristicRequest extends ClientRequest {

    private final BluetoothGattCharacteristic characteristic;
    private final int offset;
    private final boolean preparedWrite;
    private final boolean responseNeeded;
    private final byte[] value;

    public WriteCharacteristicRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        super(device, requestId);
        this.characteristic = characteristic;
        this.preparedWrite = preparedWrite;
        this.responseNeeded = responseNeeded;
        this.offset = offset;
        this.value = value;
    }

    public final BluetoothGattCharacteristic getCharacteristic$blesdk_productionRelease() {
        return characteristic;
    }

    public final int getOffset$blesdk_productionRelease() {
        return offset;
    }

    public final boolean getPreparedWrite$blesdk_productionRelease() {
        return preparedWrite;
    }

    public final boolean getResponseNeeded$blesdk_productionRelease() {
        return responseNeeded;
    }

    public final byte[] getValue$blesdk_productionRelease() {
        return value;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        String uuid = characteristic.getUuid().toString();
        // The payload becomes a hex string with an empty separator, so the two bytes 0x01 and 0xAB
        // become four hex digits with nothing between them.
        String hexValue = ByteArraysKt.toHexString(value, "");
        // Keys are added in this order: characteristic UUID, prepared-write flag, response-needed
        // flag, offset and hex value. They follow the device and request id from the base class.
        JSONObject jsonObject2 = JsonUtils.putJsonKey(JsonUtils.putJsonKey(JsonUtils.putJsonKey(JsonUtils.putJsonKey(JsonUtils.putJsonKey(jsonObject, JSONKey.CHARACTERISTIC, uuid), JSONKey.PREPARED_WRITE, preparedWrite), JSONKey.RESPONSE_NEEDED, responseNeeded), JSONKey.OFFSET, offset), JSONKey.VALUE, hexValue);
        return jsonObject2;
    }
}
