/*
 * Reads the model number characteristic, decodes it as UTF-8 and keeps it for the getter, the
 * response entry and the logs. The field starts as an empty string and changes only when the read
 * succeeds.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class ReadModelNumberRequest extends SimpleCommandRequest {
    private String modelNumber;

    public ReadModelNumberRequest(Peripheral peripheral) {
        super(RequestId.READ_MODEL_NUMBER, peripheral);
        this.modelNumber = "";
    }

    @Override
    public JSONObject getStartExtraData() {
        // This writes the field as it stands when called, so a call before the read logs the
        // initial value rather than the device's model number.
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.MODEL_NUMBER, this.modelNumber);
    }

    public final String getModelNumber() {
        return this.modelNumber;
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand bluetoothCommand) {
        // The cast expects the ReadCharacteristicCommand from createCommand. Malformed UTF-8
        // becomes replacement characters instead of raising an error.
        this.modelNumber = new String(((ReadCharacteristicCommand) bluetoothCommand).getData(), java.nio.charset.StandardCharsets.UTF_8);
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.MODEL_NUMBER, this.modelNumber)));
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new ReadCharacteristicCommand(GattCharacteristic.CharacteristicId.MODEL_NUMBER, getPeripheral().getCallbackProvider());
    }
}
