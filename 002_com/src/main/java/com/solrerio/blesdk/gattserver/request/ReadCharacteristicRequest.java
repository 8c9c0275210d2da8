/*
 * Carries a client's read of one characteristic at a byte offset and logs the offset and the
 * characteristic's UUID on top of the base JSON. CurrentTimeService reads the characteristic from
 * it to choose which value to encode.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class ReadCharacteristicRequest extends ClientRequest {
    public final BluetoothGattCharacteristic characteristic;
    public final int offset;

    public ReadCharacteristicRequest(BluetoothDevice bluetoothDevice, int requestId, int offset, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        super(bluetoothDevice, requestId);
        // The characteristic must be non-null because toJSONObject calls getUuid on it directly.
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        Intrinsics.checkNotNullParameter(bluetoothGattCharacteristic, "characteristic");
        this.offset = offset;
        this.characteristic = bluetoothGattCharacteristic;
    }

    public final BluetoothGattCharacteristic getCharacteristic$blesdk_productionRelease() {
        return this.characteristic;
    }

    public final int getOffset$blesdk_productionRelease() {
        return this.offset;
    }

    @Override
    public JSONObject toJSONObject() {
        // Because it starts from the base object, the result holds the device, the request id, the
        // offset and the characteristic UUID as a string.
        return JsonUtils.put(JsonUtils.put(super.toJSONObject(), JSONKey.OFFSET, this.offset), JSONKey.CHARACTERISTIC, this.characteristic.getUuid().toString());
    }
}
