/*
 * Sends an app notification event to the device by writing an 8-byte frame to the ASYNC
 * characteristic, and logs the event's JSON form at the start. The frame is rebuilt from the
 * constructor's event each time createCommand runs.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.data.notification.AppNotificationEvent;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import com.solrerio.blesdk.device.logic.request.code.AsyncOperationCode;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

public final class NotifyAppNotificationEventRequest extends SimpleCommandRequest {
    private AppNotificationEvent appNotificationEvent;

    public NotifyAppNotificationEventRequest(AppNotificationEvent appNotificationEvent, com.solrerio.blesdk.device.core.Peripheral peripheral) {
        super(com.solrerio.blesdk.device.logic.request.RequestId.NOTIFY_APP_NOTIFICATION_EVENT, peripheral);
        this.appNotificationEvent = appNotificationEvent;
    }

    private final byte[] encodeAppNotificationEvent(AppNotificationEvent event) {
        // The 8 bytes are the NOTIFY opcode, the APP_NOTIFICATION_EVENT type, the notification uid
        // as a 4-byte little-endian int, then the action id and the action status id, one byte
        // each. For example, uid 258 is written as 02 01 00 00. This fills 1+1+4+1+1 = 8 bytes
        // exactly, so one more put would throw BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(AsyncOperationCode.NOTIFY.getId$blesdk_productionRelease());
        buffer.put(AsyncEventType.APP_NOTIFICATION_EVENT.getId$blesdk_productionRelease());
        buffer.putInt(event.getNotificationUid());
        buffer.put(event.getAction().getId$blesdk_productionRelease());
        buffer.put(event.getActionStatus().getId$blesdk_productionRelease());
        // array() returns the whole backing array, which is complete because all 8 positions were
        // written.
        return buffer.array();
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.APP_NOTIFICATION_EVENT, this.appNotificationEvent.toJSONObject());
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new WriteCharacteristicCommand(GattCharacteristic.CharacteristicId.ASYNC, encodeAppNotificationEvent(this.appNotificationEvent), getPeripheral().getCallbackProvider());
    }
}
