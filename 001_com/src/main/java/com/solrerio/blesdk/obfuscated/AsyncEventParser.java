/*
 * Turns raw asynchronous event packets from a device into typed AsyncEvent objects. parse reads a
 * three-byte header holding an operation code, an event type and a sequence byte. It checks the
 * sequence byte against the last one stored for the same device address and event type, then hands
 * the rest of the packet to a per-type helper. The sequence map is static and shared by every
 * caller through INSTANCE. Each helper logs a malformed payload and returns null instead of
 * throwing.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.asyncevent.AppNotificationControlEvent;
import com.solrerio.blesdk.device.asyncevent.AsyncEvent;
import com.solrerio.blesdk.device.asyncevent.BackgroundSyncEvent;
import com.solrerio.blesdk.device.asyncevent.HeartbeatEvent;
import com.solrerio.blesdk.device.asyncevent.JSONRequestEvent;
import com.solrerio.blesdk.device.asyncevent.MicroAppAsyncEvent;
import com.solrerio.blesdk.device.asyncevent.MusicAsyncEvent;
import com.solrerio.blesdk.device.asyncevent.ServiceChangeEvent;
import com.solrerio.blesdk.device.data.music.MusicAction;
import com.solrerio.blesdk.device.data.notification.AppNotificationControlAction;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import com.solrerio.blesdk.device.logic.request.code.AsyncOperationCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class AsyncEventParser {

    public static final AsyncEventParser INSTANCE = new AsyncEventParser();

    // Last sequence number received per device address and event type
    private static final HashMap<Pair<String, AsyncEventType>, Byte> sequenceNumbers = new HashMap<>();

    private AsyncEventParser() {
    }

    /**
     * Returns -1 when nothing is stored for the pair. That is the same value resetSequenceNumbers
     * writes, so a never-seen pair and a reset pair behave alike.
     */
    private final byte getSequenceNumber(String deviceAddress, AsyncEventType asyncEventType) {
        Byte b = sequenceNumbers.get(new Pair(deviceAddress, asyncEventType));
        if (b != null) {
            return b.byteValue();
        }
        return (byte) -1;
    }

    private final void putSequenceNumber(String deviceAddress, AsyncEventType asyncEventType, byte b) {
        sequenceNumbers.put(new Pair(deviceAddress, asyncEventType), Byte.valueOf(b));
    }

    /**
     * Decodes the payload as UTF-8 JSON and takes its "req" object and that object's integer "id".
     * Invalid JSON, or a missing "req" or "id", raises JSONException, which is logged and becomes
     * null.
     */
    private final JSONRequestEvent parseJsonRequest(byte b, byte[] data) {
        JSONRequestEvent jSONRequestEvent = null;
        try {
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(\"UTF-8\")");
            JSONObject requestJSON = new JSONObject(new String(data, charset)).getJSONObject("req");
            int i = requestJSON.getInt("id");
            Intrinsics.checkExpressionValueIsNotNull(requestJSON, "requestJSON");
            return new JSONRequestEvent(b, i, requestJSON);
        } catch (JSONException e) {
            SdkLogThread.INSTANCE.logException(e);
            return jSONRequestEvent;
        }
    }

    /**
     * The first payload byte is the music action id. An empty payload throws
     * IndexOutOfBoundsException and an unknown id finds no action; both give null.
     */
    private final MusicAsyncEvent parseMusicEvent(byte b, byte[] data) {
        MusicAsyncEvent musicAsyncEvent = null;
        try {
            MusicAction action = MusicAction.Companion.findById$blesdk_productionRelease(data[0]);
            if (action == null) {
                return musicAsyncEvent;
            }
            return new MusicAsyncEvent(b, action);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            SdkLogThread.INSTANCE.logException(e);
            return musicAsyncEvent;
        }
    }

    private final BackgroundSyncEvent parseBackgroundSyncEvent(byte b, byte[] data) {
        BackgroundSyncEvent backgroundSyncEvent = null;
        try {
            // Parsing is left to CREATOR; an IllegalArgumentException from it is logged and
            // becomes null, as in parseMicroAppEvent.
            return BackgroundSyncEvent.CREATOR.fromEventData(b, data);
        } catch (IllegalArgumentException e) {
            SdkLogThread.INSTANCE.logException(e);
            return backgroundSyncEvent;
        }
    }

    private final MicroAppAsyncEvent parseMicroAppEvent(byte b, byte[] data) {
        MicroAppAsyncEvent microAppAsyncEvent = null;
        try {
            return MicroAppAsyncEvent.CREATOR.fromEventData(b, data);
        } catch (IllegalArgumentException e) {
            SdkLogThread.INSTANCE.logException(e);
            return microAppAsyncEvent;
        }
    }

    private final AppNotificationControlEvent parseAppNotificationControlEvent(byte b, byte[] data) {
        AppNotificationControlEvent appNotificationControlEvent = null;
        try {
            // Bytes 0 to 3 are read as a little-endian int, so 01 00 00 00 gives 1, and byte 4 is
            // the action id. A payload shorter than five bytes throws IndexOutOfBoundsException,
            // which is caught and gives null.
            int i = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
            AppNotificationControlAction action = AppNotificationControlAction.Companion.findById(data[4]);
            if (action == null) {
                return appNotificationControlEvent;
            }
            return new AppNotificationControlEvent(b, i, action);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            SdkLogThread.INSTANCE.logException(e);
            return appNotificationControlEvent;
        }
    }

    /**
     * Returns null for a packet shorter than three bytes, an unknown event type, a repeated
     * sequence byte or CONNECTION_PARAM_CHANGE_EVENT; a helper may also return null. An unknown
     * operation code and an out-of-order sequence byte are only logged, and parsing goes on.
     */
    public final AsyncEvent parse(String deviceAddress, byte[] rawData) {
        Intrinsics.checkParameterIsNotNull(deviceAddress, "deviceAddress");
        Intrinsics.checkParameterIsNotNull(rawData, "rawData");
        AsyncEvent asyncEvent = null;
        if (rawData.length < 3) {
            DebugLogDispatcher.INSTANCE.error("DeviceEventParser", "Invalid rawData.");
            return asyncEvent;
        }
        AsyncOperationCode code = AsyncOperationCode.Companion.fromId(rawData[0]);
        AsyncEventType type = AsyncEventType.Companion.fromId(rawData[1]);
        byte b = rawData[2];
        if (code == null) {
            DebugLogDispatcher.INSTANCE.error("DeviceEventParser", "Unknown command type.");
        }
        // Without a type there is no key for the sequence map, so the packet is dropped before any
        // counter is read or written.
        if (type == null) {
            DebugLogDispatcher.INSTANCE.error("DeviceEventParser", "Invalid event type.");
            return asyncEvent;
        }
        byte sequenceNumber = getSequenceNumber(deviceAddress, type);
        // On first sight or after a reset the stored value is -1, so -1 + 1 = 0 and the expected
        // byte is 0.
        byte expectedSequenceNumber = (byte) ((sequenceNumber + 1) % (NumbersKt.unsignedValue((byte) -1) + 1));
        // The incoming byte is stored before the duplicate and order checks, so a skipped or late
        // number still becomes the base for the next comparison.
        putSequenceNumber(deviceAddress, type, b);
        // Only an exact repeat of the previous byte drops the event. On a fresh or reset pair, an
        // incoming byte of -1 equals the stored -1 and is dropped too.
        if (sequenceNumber == b) {
            DebugLogDispatcher.INSTANCE.error("DeviceEventParser", "Duplicate event sequence number: " + b + " - previous: " + sequenceNumber);
            return asyncEvent;
        }
        if (b != expectedSequenceNumber) {
            DebugLogDispatcher.INSTANCE.error("DeviceEventParser", "WRONG event sequence number: " + b + " - expected: " + expectedSequenceNumber);
        }
        // The payload starts after the three header bytes and is empty for a three-byte packet.
        byte[] payload = ArraysKt.copyOfRange(rawData, 3, rawData.length);
        switch (type) {
            case MUSIC_EVENT:
                return parseMusicEvent(b, payload);
            case JSON_FILE_EVENT:
                return parseJsonRequest(b, payload);
            case HEARTBEAT_EVENT:
                return new HeartbeatEvent(b);
            case SERVICE_CHANGE_EVENT:
                return new ServiceChangeEvent(b);
            case MICRO_APP_EVENT:
                return parseMicroAppEvent(b, payload);
            case BACKGROUND_SYNC_EVENT:
                return parseBackgroundSyncEvent(b, payload);
            case APP_NOTIFICATION_EVENT:
                return parseAppNotificationControlEvent(b, payload);
            case CONNECTION_PARAM_CHANGE_EVENT:
                return null;
            // Reached only for an event type that no case lists.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void resetSequenceNumbers(String macAddress) {
        Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        // Matching entries are overwritten with -1, not removed, so the map's structure does not
        // change while its entry set is being iterated. Entries for other addresses are left as
        // they are.
        synchronized (sequenceNumbers) {
            Set<Map.Entry<Pair<String, AsyncEventType>, Byte>> entrySet = sequenceNumbers.entrySet();
            Intrinsics.checkExpressionValueIsNotNull(entrySet, "eventSequenceManager.entries");
            for (Map.Entry<Pair<String, AsyncEventType>, Byte> entry : entrySet) {
                if (Intrinsics.areEqual(macAddress, entry.getKey().getFirst())) {
                    HashMap<Pair<String, AsyncEventType>, Byte> hashMap = sequenceNumbers;
                    Pair<String, AsyncEventType> key = entry.getKey();
                    Intrinsics.checkExpressionValueIsNotNull(key, "entry.key");
                    hashMap.put(key, Byte.valueOf((byte) -1));
                }
            }
        }
    }
}
