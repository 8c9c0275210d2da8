/*
 * Base for events that arrive asynchronously from the device, each tagged with an AsyncEventType
 * and a one-byte sequence. It turns an event into an acknowledgement packet, into JSON for
 * logging, and into a Parcel. Every parcel starts with the type's enum name and the sequence byte,
 * and subclasses append their own fields after those. The shared CREATOR peeks at the type name to
 * pick the matching subclass creator, which then reads the whole event from its start.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import com.solrerio.blesdk.device.logic.request.code.AsyncOperationCode;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class AsyncEvent extends JSONAbleObject implements Parcelable {
    public static final Creator CREATOR = new Creator(null);
    private final byte eventSequence;
    private final AsyncEventType eventType;

    public static final class Creator implements Parcelable.Creator<AsyncEvent> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only the type name is consumed here; each listed type maps to one subclass creator, and
         * a type with no case throws NoWhenBranchMatchedException.
         */
        public AsyncEvent read(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            int eventStart = parcel.dataPosition();
            String readString = parcel.readString();
            if (readString != null) {
                // An unknown name makes valueOf throw. The rewind below returns to the position
                // where the event starts in the parcel.
                AsyncEventType valueOf = AsyncEventType.valueOf(readString);
                // Rewind so the concrete creator reads the event type again.
                parcel.setDataPosition(eventStart);
                switch (valueOf) {
                    case JSON_FILE_EVENT:
                        return JSONRequestEvent.CREATOR.read(parcel);
                    case HEARTBEAT_EVENT:
                        return HeartbeatEvent.CREATOR.read(parcel);
                    case CONNECTION_PARAM_CHANGE_EVENT:
                        return ConnectionParamChangeEvent.CREATOR.read(parcel);
                    case APP_NOTIFICATION_EVENT:
                        return AppNotificationControlEvent.CREATOR.read(parcel);
                    case MUSIC_EVENT:
                        return MusicAsyncEvent.CREATOR.read(parcel);
                    case BACKGROUND_SYNC_EVENT:
                        return BackgroundSyncEvent.CREATOR.read(parcel);
                    case SERVICE_CHANGE_EVENT:
                        return ServiceChangeEvent.CREATOR.read(parcel);
                    case MICRO_APP_EVENT:
                        return MicroAppAsyncEvent.CREATOR.read(parcel);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                Intrinsics.checkNotNull(null);
                throw null;
            }
        }

        @Override
        public AsyncEvent createFromParcel(Parcel parcel) {
            return read(parcel);
        }

        public AsyncEvent[] newTypedArray(int i) {
            return new AsyncEvent[i];
        }

        @Override
        public AsyncEvent[] newArray(int i) {
            return newTypedArray(i);
        }
    }

    /**
     * Subclasses fix the type per class; the sequence is kept as given so the acknowledgement can
     * echo it.
     */
    public AsyncEvent(AsyncEventType asyncEventType, byte b) {
        super();
        Intrinsics.checkParameterIsNotNull(asyncEventType, "eventType");
        this.eventType = asyncEventType;
        this.eventSequence = b;
    }

    /**
     * Returns 0, the Parcelable value for contents with no file descriptors; it is final so no
     * subclass changes it.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Builds the reply sent back for this event: the NOTIFY operation id, the type id and the
     * sequence, followed by the subclass payload. With the default empty payload the result is 3
     * bytes; with a one-byte payload it is 4. Every put writes a single byte or a byte array, so
     * the little-endian setting does not change the layout.
     */
    public final byte[] getAckResponseData$blesdk_productionRelease() {
        byte[] eventResponseData = getEventResponseData();
        ByteBuffer order = ByteBuffer.allocate(eventResponseData.length + 3).order(ByteOrder.LITTLE_ENDIAN);
        Intrinsics.checkExpressionValueIsNotNull(order, "ByteBuffer\n             \u2026(ByteOrder.LITTLE_ENDIAN)");
        order.put(AsyncOperationCode.NOTIFY.getId$blesdk_productionRelease());
        order.put(this.eventType.getId$blesdk_productionRelease());
        order.put(this.eventSequence);
        order.put(eventResponseData);
        byte[] array = order.array();
        Intrinsics.checkExpressionValueIsNotNull(array, "ackData.array()");
        return array;
    }

    /**
     * Payload appended to the acknowledgement; subclasses override it, and returning an empty
     * array leaves only the three header bytes.
     */
    protected byte[] getEventResponseData() {
        return new byte[0];
    }

    public final byte getEventSequence() {
        return this.eventSequence;
    }

    public final AsyncEventType getEventType() {
        return this.eventType;
    }

    @Override
    public JSONObject toJSONObject() {
        // Subclasses start from this object and add their own keys.
        return JsonUtils.putJsonKey(JsonUtils.putJsonKey(new JSONObject(), JSONKey.NAME, this.eventType.getLogName$blesdk_productionRelease()), JSONKey.SEQUENCE, this.eventSequence);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel writes nothing; otherwise the type name is written before the sequence,
        // which is the order the parcel constructor reads them in.
        if (parcel != null) {
            parcel.writeString(this.eventType.name());
        }
        if (parcel != null) {
            parcel.writeByte(this.eventSequence);
        }
    }

    protected AsyncEvent(Parcel parcel) {
        // Java evaluates arguments left to right, so the type name is read before the sequence
        // byte, matching writeToParcel.
        this(AsyncEventType.valueOf(parcel.readString()), parcel.readByte());
    }
}
