/*
 * Acknowledges an async event from the device by writing that event's own ack bytes to the ASYNC
 * characteristic, and logs the event under DEVICE_EVENT at the start. The frame's content comes
 * entirely from AsyncEvent; this request adds no result data of its own.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.asyncevent.AsyncEvent;
import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

public final class SendAsyncEventAckRequest extends SimpleCommandRequest {
    private final AsyncEvent asyncEvent;

    public SendAsyncEventAckRequest(Peripheral peripheral, AsyncEvent asyncEvent) {
        super(RequestId.SEND_ASYNC_EVENT_ACK, peripheral);
        this.asyncEvent = asyncEvent;
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.DEVICE_EVENT, this.asyncEvent.toJSONObject());
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new WriteCharacteristicCommand(GattCharacteristic.CharacteristicId.ASYNC, this.asyncEvent.getAckResponseData$blesdk_productionRelease(), getPeripheral().getCallbackProvider());
    }
}
