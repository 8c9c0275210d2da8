/*
 * Reads the software revision characteristic and keeps the value decoded as UTF-8 for the getter,
 * the response entry and the result log. The field holds its initial empty string until the
 * command succeeds.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class ReadSoftwareRevisionRequest extends SimpleCommandRequest {
    private String softwareRevision;

    public ReadSoftwareRevisionRequest(Peripheral peripheral) {
        super(RequestId.READ_SOFTWARE_REVISION, peripheral);
        this.softwareRevision = "";
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new ReadCharacteristicCommand(GattCharacteristic.CharacteristicId.SOFTWARE_REVISION, getPeripheral().getCallbackProvider());
    }

    public final String getSoftwareRevision() {
        return this.softwareRevision;
    }

    @Override
    public void onCommandSucceeded(BluetoothCommand bluetoothCommand) {
        // The cast depends on createCommand having built a ReadCharacteristicCommand. The String
        // constructor substitutes replacement characters for malformed UTF-8 sequences.
        this.softwareRevision = new String(((ReadCharacteristicCommand) bluetoothCommand).getData(), java.nio.charset.StandardCharsets.UTF_8);
        // The response entry records the text under SOFTWARE_REVISION, with a null field and an
        // empty payload.
        addResponseInfo(new Request.ResponseInfo(System.currentTimeMillis(), null, new byte[0], JsonExtensions.putJsonKey(new JSONObject(), JSONKey.SOFTWARE_REVISION, this.softwareRevision)));
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.SOFTWARE_REVISION, this.softwareRevision);
    }
}
