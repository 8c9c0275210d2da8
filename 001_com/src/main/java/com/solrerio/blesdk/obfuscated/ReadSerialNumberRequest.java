/*
 * Reads the serial number characteristic and keeps its UTF-8 text, which the getter returns and
 * the response entry and result log report. The field starts as an empty string and changes only
 * on a successful read.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class ReadSerialNumberRequest extends SimpleCommandRequest {
    private String serialNumber;

    public ReadSerialNumberRequest(Peripheral peripheral) {
        super(RequestId.READ_SERIAL_NUMBER, peripheral);
        this.serialNumber = "";
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new ReadCharacteristicCommand(GattCharacteristic.CharacteristicId.SERIAL_NUMBER, getPeripheral().getCallbackProvider());
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand bluetoothCommand) {
        // The cast expects the ReadCharacteristicCommand made by createCommand. Bytes that are not
        // valid UTF-8 become replacement characters rather than causing a failure.
        this.serialNumber = new String(((ReadCharacteristicCommand) bluetoothCommand).getData(), java.nio.charset.StandardCharsets.UTF_8);
        // The response entry holds the text under SERIAL_NUMBER, with a null field and an empty
        // payload.
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.SERIAL_NUMBER, this.serialNumber)));
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.SERIAL_NUMBER, this.serialNumber);
    }
}
