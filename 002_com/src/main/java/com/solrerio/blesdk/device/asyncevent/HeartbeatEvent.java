/*
 * Heartbeat event that holds only the base type and sequence. It differs from the base only in its
 * acknowledgement payload, a single app id byte, so a heartbeat ack is four bytes long. Parceling
 * uses the base fields alone.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.heartbeat.HeartbeatAppId;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeartbeatEvent extends AsyncEvent {

    public static final HeartbeatEventCreator CREATOR = new HeartbeatEventCreator((DefaultConstructorMarker) null);

    public static final class HeartbeatEventCreator implements Parcelable.Creator<HeartbeatEvent> {
        @Override // android.os.Parcelable.Creator
        public HeartbeatEvent createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Reads only the base type name and sequence, which is all a heartbeat writes.
            return new HeartbeatEvent(parcel, (DefaultConstructorMarker) null);
        }

        @Override // android.os.Parcelable.Creator
        public HeartbeatEvent[] newArray(int i) {
            return new HeartbeatEvent[i];
        }

        public HeartbeatEventCreator() {
        }

        public HeartbeatEventCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public HeartbeatEvent(byte b) {
        super(AsyncEventType.HEARTBEAT_EVENT, b);
    }

    @Override // com.solrerio.blesdk.device.asyncevent.AsyncEvent
    public byte[] getEventResponseData() {
        // A fixed one-byte id from HeartbeatAppId, the same for every heartbeat whatever its
        // sequence.
        return new byte[]{HeartbeatAppId.FOSSIL.getId$blesdk_productionRelease()};
    }

    public HeartbeatEvent(Parcel parcel) {
        super(parcel);
    }

    public HeartbeatEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
