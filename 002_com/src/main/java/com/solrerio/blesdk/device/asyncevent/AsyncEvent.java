/*
 * Base for asynchronous events that the device pushes to the app, each identified by an event type
 * and a one-byte sequence number. Subclasses add their own fields and, where the acknowledgement
 * needs a payload, override getEventResponseData. getAckResponseData then frames that payload
 * behind a notify operation code, the type id and the sequence. For parceling, every event writes
 * its type name and sequence first and then appends its own fields. The shared CREATOR peeks at
 * the type name to pick the concrete creator, which then reads the whole event from the start.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import com.solrerio.blesdk.device.logic.request.code.AsyncOperationCode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class AsyncEvent extends JSONAbleObject implements Parcelable {
    public static final AsyncEventCreator CREATOR = new AsyncEventCreator((DefaultConstructorMarker) null);
    /**
     * Copied into the third byte of the acknowledgement built by getAckResponseData.
     */
    public final byte eventSequence;
    public final AsyncEventType eventType;

    public static final class AsyncEventCreator implements Parcelable.Creator<AsyncEvent> {

        @Override // android.os.Parcelable.Creator
        public AsyncEvent createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Remembers where this event starts so the position can be restored after the type
            // name is peeked.
            int eventStart = parcel.dataPosition();
            String readString = parcel.readString();
            if (readString != null) {
                AsyncEventType type = AsyncEventType.valueOf(readString);
                // Rewind so the concrete creator reads the event type itself again
                parcel.setDataPosition(eventStart);
                // Each listed type hands off to its subclass creator; any other type throws
                // NoWhenBranchMatchedException, so a new event type needs a case here as well as
                // its own creator.
                switch (type) {
                    case JSON_FILE_EVENT:
                        return JSONRequestEvent.CREATOR.createFromParcel(parcel);
                    case HEARTBEAT_EVENT:
                        return HeartbeatEvent.CREATOR.createFromParcel(parcel);
                    case CONNECTION_PARAM_CHANGE_EVENT:
                        return ConnectionParamChangeEvent.CREATOR.createFromParcel(parcel);
                    case APP_NOTIFICATION_EVENT:
                        return AppNotificationControlEvent.CREATOR.createFromParcel(parcel);
                    case MUSIC_EVENT:
                        return MusicAsyncEvent.CREATOR.createFromParcel(parcel);
                    case BACKGROUND_SYNC_EVENT:
                        return BackgroundSyncEvent.CREATOR.createFromParcel(parcel);
                    case SERVICE_CHANGE_EVENT:
                        return ServiceChangeEvent.CREATOR.createFromParcel(parcel);
                    case MICRO_APP_EVENT:
                        return MicroAppAsyncEvent.CREATOR.createFromParcel(parcel);
                    case TIME_SYNC_EVENT:
                        return TimeSyncEvent.CREATOR.createFromParcel(parcel);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                // A null type name makes reading fail with an exception rather than return a null
                // event.
                Intrinsics.checkNotNull(null);
                throw null;
            }
        }

        @Override // android.os.Parcelable.Creator
        public AsyncEvent[] newArray(int i) {
            return new AsyncEvent[i];
        }

        public AsyncEventCreator() {
        }

        public AsyncEventCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AsyncEvent(AsyncEventType asyncEventType, byte b) {
        Intrinsics.checkParameterIsNotNull(asyncEventType, "eventType");
        this.eventType = asyncEventType;
        this.eventSequence = b;
    }

    /**
     * Static so the parcel constructor can call it inside this(...), before the instance exists.
     */
    private static AsyncEventType readEventType(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        String readString = parcel.readString();
        if (readString != null) {
            return AsyncEventType.valueOf(readString);
        }
        Intrinsics.checkNotNull(null);
        throw null;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * The buffer is the payload length plus three header bytes. For example, a heartbeat with
     * sequence 5 gives four bytes: the notify code id, the heartbeat type id, 5, and its one-byte
     * payload. Every value put is a single byte or a byte array, so the little-endian order does
     * not change the layout.
     */
    public final byte[] getAckResponseData$blesdk_productionRelease() {
        byte[] eventResponseData = getEventResponseData();
        ByteBuffer buffer = ByteBuffer.allocate(eventResponseData.length + 3).order(ByteOrder.LITTLE_ENDIAN);
        Intrinsics.checkExpressionValueIsNotNull(buffer, "ByteBuffer\n             \u2026(ByteOrder.LITTLE_ENDIAN)");
        buffer.put(AsyncOperationCode.NOTIFY.getId$blesdk_productionRelease());
        buffer.put(this.eventType.getId$blesdk_productionRelease());
        buffer.put(this.eventSequence);
        buffer.put(eventResponseData);
        byte[] array = buffer.array();
        Intrinsics.checkExpressionValueIsNotNull(array, "ackData.array()");
        return array;
    }

    /**
     * The default payload is empty, which makes the acknowledgement just the three header bytes.
     */
    public byte[] getEventResponseData() {
        return new byte[0];
    }

    public final byte getEventSequence() {
        return this.eventSequence;
    }

    public final AsyncEventType getEventType() {
        return this.eventType;
    }

    @Override // com.solrerio.blesdk.contract.JSONAbleObject
    public JSONObject toJSONObject() {
        // The JSON holds the type's log name and the sequence; subclasses extend this object.
        return JsonUtils.put(JsonUtils.put(new JSONObject(), JSONKey.NAME, this.eventType.getLogName$blesdk_productionRelease()), JSONKey.SEQUENCE, this.eventSequence);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // With a null parcel nothing is written.
        if (parcel != null) {
            parcel.writeString(this.eventType.name());
        }
        if (parcel != null) {
            parcel.writeByte(this.eventSequence);
        }
    }

    public AsyncEvent(Parcel parcel) {
        // Java evaluates arguments left to right, so the type name is read before the sequence
        // byte, matching the order writeToParcel uses.
        this(readEventType(parcel), parcel.readByte());
    }
}
