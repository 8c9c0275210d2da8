/*
 * Carries a client's write to a characteristic: the target, the bytes, the offset, and the
 * prepared-write and response-needed flags. The constructor keeps them as given, and the JSON form
 * adds all of them to the base device and request-id fields. A handler reads the fields back
 * through the getters to apply the write and decide whether to answer.
 */
package com.solrerio.blesdk.gattserver.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.solrerio.blesdk.obfuscated.ByteArraysKt;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class WriteCharacteristicRequest extends ClientRequest {
    public final BluetoothGattCharacteristic characteristic;
    public final int offset;
    public final boolean preparedWrite;
    public final boolean responseNeeded;
    /**
     * The constructor keeps the caller's array reference, so later changes to that array show up
     * both in the getter and in the logged hex.
     */
    public final byte[] value;

    public WriteCharacteristicRequest(BluetoothDevice bluetoothDevice, int requestId, BluetoothGattCharacteristic bluetoothGattCharacteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        super(bluetoothDevice, requestId);
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        Intrinsics.checkNotNullParameter(bluetoothGattCharacteristic, "characteristic");
        // The characteristic and value must be non-null; an empty byte array still passes this
        // check.
        Intrinsics.checkNotNullParameter(value, "value");
        this.characteristic = bluetoothGattCharacteristic;
        this.preparedWrite = preparedWrite;
        this.responseNeeded = responseNeeded;
        this.offset = offset;
        this.value = value;
    }

    public final BluetoothGattCharacteristic getCharacteristic$blesdk_productionRelease() {
        return this.characteristic;
    }

    public final int getOffset$blesdk_productionRelease() {
        return this.offset;
    }

    /**
     * Reported as received; this class neither buffers nor applies prepared writes itself.
     */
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
        // The value goes into the log as a hex string, not as raw bytes.
        return JsonUtils.put(JsonUtils.put(JsonUtils.put(JsonUtils.put(JsonUtils.put(super.toJSONObject(), JSONKey.CHARACTERISTIC, this.characteristic.getUuid().toString()), JSONKey.PREPARED_WRITE, this.preparedWrite), JSONKey.RESPONSE_NEEDED, this.responseNeeded), JSONKey.OFFSET, this.offset), JSONKey.VALUE, ByteArraysKt.toHexString(this.value, ""));
    }
}
