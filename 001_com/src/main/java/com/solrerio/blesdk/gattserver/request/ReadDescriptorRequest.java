/*
 * Wraps a client's read of one descriptor at a byte offset. It serializes the read to JSON with
 * the owning characteristic's UUID as well as the descriptor's own UUID.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.UUID;

import org.json.JSONObject;

public final class ReadDescriptorRequest extends com.solrerio.blesdk.gattserver.request.ClientRequest {

    private final BluetoothGattDescriptor descriptor;
    private final int offset;

    public ReadDescriptorRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        super(device, requestId);
        this.offset = offset;
        this.descriptor = descriptor;
    }

    public final BluetoothGattDescriptor getDescriptor$blesdk_productionRelease() {
        return descriptor;
    }

    public final int getOffset$blesdk_productionRelease() {
        return offset;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        String str;
        JSONKey key = JSONKey.CHARACTERISTIC;
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID characteristicUuid;
        // A descriptor not yet added to a characteristic, or a characteristic without a UUID,
        // gives a null characteristic entry instead of an exception. The assignment inside the
        // condition runs only when the characteristic is non-null.
        if (characteristic == null || (characteristicUuid = characteristic.getUuid()) == null) {
            str = null;
        } else {
            str = characteristicUuid.toString();
        }
        JSONObject jsonObject2 = JsonUtils.putJsonKey(JsonUtils.putJsonKey(jsonObject, JSONKey.OFFSET, offset), key, str);
        // Unlike the owning characteristic, the descriptor and its UUID are not null-checked.
        String uuid = descriptor.getUuid().toString();
        return JsonUtils.putJsonKey(jsonObject2, JSONKey.DESCRIPTOR, uuid);
    }
}
