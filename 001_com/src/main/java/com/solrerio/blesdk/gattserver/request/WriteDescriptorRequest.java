/*
 * Wraps a client's write to a descriptor with its flags, offset and payload, and renders it as
 * JSON. The JSON names the descriptor and, when it can be found, the characteristic that owns it.
 * The constructor's parameter order matches the characteristic write request, with the descriptor
 * in place of the characteristic.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.solrerio.blesdk.obfuscated.ByteArraysKt;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.UUID;

import org.json.JSONObject;

public final class WriteDescriptorRequest extends com.solrerio.blesdk.gattserver.request.ClientRequest {

    private final BluetoothGattDescriptor descriptor;
    private final int offset;
    private final boolean preparedWrite;
    private final boolean responseNeeded;
    private final byte[] value;

    public WriteDescriptorRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        super(device, requestId);
        this.descriptor = descriptor;
        this.preparedWrite = preparedWrite;
        this.responseNeeded = responseNeeded;
        this.offset = offset;
        this.value = value;
    }

    public final BluetoothGattDescriptor getDescriptor$blesdk_productionRelease() {
        return descriptor;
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
        String str;
        JSONKey key = JSONKey.CHARACTERISTIC;
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID characteristicUuid;
        // If the descriptor is not attached to a characteristic, or that characteristic has no
        // UUID, the characteristic entry is null and serialization continues.
        if (characteristic == null || (characteristicUuid = characteristic.getUuid()) == null) {
            str = null;
        } else {
            str = characteristicUuid.toString();
        }
        JSONObject jsonObject2 = JsonUtils.putJsonKey(jsonObject, key, str);
        // The descriptor's own UUID is read without a null check, so the descriptor must be
        // non-null.
        String uuid = descriptor.getUuid().toString();
        JSONObject jsonObject3 = JsonUtils.putJsonKey(jsonObject2, JSONKey.DESCRIPTOR, uuid);
        // The flags, offset and hex payload follow both UUIDs. The descriptor read request, by
        // contrast, writes its offset before the UUIDs.
        return JsonUtils.putJsonKey(JsonUtils.putJsonKey(JsonUtils.putJsonKey(JsonUtils.putJsonKey(jsonObject3, JSONKey.PREPARED_WRITE, preparedWrite), JSONKey.RESPONSE_NEEDED, responseNeeded), JSONKey.OFFSET, offset), JSONKey.VALUE, ByteArraysKt.toHexString(value, ""));
    }
}
