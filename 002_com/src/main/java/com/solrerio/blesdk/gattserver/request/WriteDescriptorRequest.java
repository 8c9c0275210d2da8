/*
 * Carries a client's write to a descriptor, with the same flags, offset and bytes as a
 * characteristic write. Its JSON form adds the parent characteristic's UUID, the descriptor's
 * UUID, both flags, the offset and the bytes as hex to the base fields. Only the descriptor is
 * stored, and the parent characteristic is looked up through it when serializing.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.solrerio.blesdk.obfuscated.ByteArraysKt;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.UUID;

import org.json.JSONObject;

public final class WriteDescriptorRequest extends ClientRequest {
    public final BluetoothGattDescriptor descriptor;
    public final int offset;
    public final boolean preparedWrite;
    public final boolean responseNeeded;
    /**
     * The caller's array is kept by reference, so later changes to it show up in the getter and in
     * the logged value.
     */
    public final byte[] value;

    public WriteDescriptorRequest(BluetoothDevice bluetoothDevice, int requestId, BluetoothGattDescriptor bluetoothGattDescriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        super(bluetoothDevice, requestId);
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        Intrinsics.checkNotNullParameter(bluetoothGattDescriptor, "descriptor");
        // The value must be non-null, but it may be empty; the offset is stored without any check
        // against its length.
        Intrinsics.checkNotNullParameter(value, "value");
        this.descriptor = bluetoothGattDescriptor;
        this.preparedWrite = preparedWrite;
        this.responseNeeded = responseNeeded;
        this.offset = offset;
        this.value = value;
    }

    public final BluetoothGattDescriptor getDescriptor$blesdk_productionRelease() {
        return this.descriptor;
    }

    public final int getOffset$blesdk_productionRelease() {
        return this.offset;
    }

    public final boolean getPreparedWrite$blesdk_productionRelease() {
        return this.preparedWrite;
    }

    public final boolean getResponseNeeded$blesdk_productionRelease() {
        return this.responseNeeded;
    }

    public final byte[] getValue$blesdk_productionRelease() {
        return this.value;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        JSONKey jSONKey = JSONKey.CHARACTERISTIC;
        // When the descriptor has no parent characteristic, or that characteristic has no UUID,
        // the characteristic key gets null instead of throwing.
        BluetoothGattCharacteristic characteristic = this.descriptor.getCharacteristic();
        UUID uuid;
        String characteristicUuid;
        if (characteristic != null && (uuid = characteristic.getUuid()) != null) {
            characteristicUuid = uuid.toString();
        } else {
            characteristicUuid = null;
        }
        // Keys are added in this order: characteristic, descriptor, prepared write, response
        // needed, offset, value; the value is hex with an empty separator argument.
        return JsonUtils.put(JsonUtils.put(JsonUtils.put(JsonUtils.put(JsonUtils.put(JsonUtils.put(jSONObject, jSONKey, characteristicUuid), JSONKey.DESCRIPTOR, this.descriptor.getUuid().toString()), JSONKey.PREPARED_WRITE, this.preparedWrite), JSONKey.RESPONSE_NEEDED, this.responseNeeded), JSONKey.OFFSET, this.offset), JSONKey.VALUE, ByteArraysKt.toHexString(this.value, ""));
    }
}
