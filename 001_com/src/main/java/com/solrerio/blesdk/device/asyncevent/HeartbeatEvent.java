/*
 * Represents a heartbeat event that answers with a one-byte payload and parcels only the base type
 * and sequence.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.heartbeat.HeartbeatAppId;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeartbeatEvent extends AsyncEvent {
    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<HeartbeatEvent> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public HeartbeatEvent read(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new HeartbeatEvent(parcel, null);
        }

        @Override
        public HeartbeatEvent createFromParcel(Parcel parcel) {
            return read(parcel);
        }

        public HeartbeatEvent[] newTypedArray(int i) {
            return new HeartbeatEvent[i];
        }

        @Override
        public HeartbeatEvent[] newArray(int i) {
            return newTypedArray(i);
        }
    }

    public HeartbeatEvent(byte b) {
        super(AsyncEventType.HEARTBEAT_EVENT, b);
    }

    public HeartbeatEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    @Override
    protected byte[] getEventResponseData() {
        return new byte[]{HeartbeatAppId.FOSSIL.getId$blesdk_productionRelease()};
    }

    private HeartbeatEvent(Parcel parcel) {
        // No extra fields are parcelled, so nothing follows the base type name and sequence byte.
        super(parcel);
    }
}
