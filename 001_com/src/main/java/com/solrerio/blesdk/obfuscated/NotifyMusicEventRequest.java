/*
 * Sends a music event to the device as a 4-byte frame written to the ASYNC characteristic, and
 * logs the event's JSON at the start. Unlike the app-notification frame, it carries no identifier:
 * only the opcode, the event type, the action and the action's status.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.command.BluetoothCommand;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.data.music.MusicEvent;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import com.solrerio.blesdk.device.logic.request.code.AsyncOperationCode;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

public final class NotifyMusicEventRequest extends SimpleCommandRequest {
    private final MusicEvent musicEvent;

    public NotifyMusicEventRequest(MusicEvent musicEvent, Peripheral peripheral) {
        super(RequestId.NOTIFY_MUSIC_EVENT, peripheral);
        this.musicEvent = musicEvent;
    }

    private final byte[] encodeMusicEvent(MusicEvent event) {
        // The four single bytes are the NOTIFY opcode, the MUSIC_EVENT type, the action id and the
        // action status id. The little-endian setting has no effect here, because no multi-byte
        // value is written.
        ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(AsyncOperationCode.NOTIFY.getId$blesdk_productionRelease());
        buffer.put(AsyncEventType.MUSIC_EVENT.getId$blesdk_productionRelease());
        buffer.put(event.getAction().getId$blesdk_productionRelease());
        buffer.put(event.getActionStatus().getId$blesdk_productionRelease());
        // All four bytes are filled, so the returned backing array is exactly the frame.
        return buffer.array();
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.MUSIC_EVENT, this.musicEvent.toJSONObject());
    }

    @Override
    protected BluetoothCommand createCommand() {
        return new WriteCharacteristicCommand(GattCharacteristic.CharacteristicId.ASYNC, encodeMusicEvent(this.musicEvent), getPeripheral().getCallbackProvider());
    }
}
