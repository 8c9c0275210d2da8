/*
 * Carries a client's read of one descriptor at a byte offset. Its JSON form adds the offset, the
 * UUID of the descriptor's parent characteristic and the descriptor's own UUID to the base fields.
 * The parent lookup goes through the descriptor, so only the descriptor is stored.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.UUID;

import org.json.JSONObject;

public final class ReadDescriptorRequest extends ClientRequest {
    public final BluetoothGattDescriptor descriptor;
    public final int offset;

    public ReadDescriptorRequest(BluetoothDevice bluetoothDevice, int requestId, int offset, BluetoothGattDescriptor bluetoothGattDescriptor) {
        super(bluetoothDevice, requestId);
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        // The descriptor must be non-null because toJSONObject calls getUuid on it; its parent
        // characteristic may still be null.
        Intrinsics.checkNotNullParameter(bluetoothGattDescriptor, "descriptor");
        this.offset = offset;
        this.descriptor = bluetoothGattDescriptor;
    }

    public final BluetoothGattDescriptor getDescriptor$blesdk_productionRelease() {
        return this.descriptor;
    }

    public final int getOffset$blesdk_productionRelease() {
        return this.offset;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = JsonUtils.put(super.toJSONObject(), JSONKey.OFFSET, this.offset);
        JSONKey jSONKey = JSONKey.CHARACTERISTIC;
        // A descriptor need not be attached to a characteristic; in that case, or when the
        // characteristic has no UUID, the characteristic key gets a null value instead of
        // throwing.
        BluetoothGattCharacteristic characteristic = this.descriptor.getCharacteristic();
        UUID uuid;
        String characteristicUuid;
        if (characteristic != null && (uuid = characteristic.getUuid()) != null) {
            characteristicUuid = uuid.toString();
        } else {
            characteristicUuid = null;
        }
        // The characteristic key is put before the descriptor key, after the base fields and the
        // offset.
        return JsonUtils.put(JsonUtils.put(jSONObject, jSONKey, characteristicUuid), JSONKey.DESCRIPTOR, this.descriptor.getUuid().toString());
    }
}
