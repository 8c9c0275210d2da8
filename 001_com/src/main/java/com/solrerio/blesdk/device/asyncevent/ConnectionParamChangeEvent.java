/*
 * Represents a connection parameter change event that carries no data beyond the base type and
 * sequence. It keeps the base acknowledgement with its empty payload, so its ack is three bytes,
 * and it parcels only the two base fields.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionParamChangeEvent extends AsyncEvent {
    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<ConnectionParamChangeEvent> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reached directly or through the AsyncEvent creator after its rewind, so the parcel
         * position is at the event's type name.
         */
        public ConnectionParamChangeEvent read(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ConnectionParamChangeEvent(parcel, null);
        }

        @Override
        public ConnectionParamChangeEvent createFromParcel(Parcel parcel) {
            return read(parcel);
        }

        public ConnectionParamChangeEvent[] newTypedArray(int i) {
            return new ConnectionParamChangeEvent[i];
        }

        @Override
        public ConnectionParamChangeEvent[] newArray(int i) {
            return newTypedArray(i);
        }
    }

    /**
     * Only the sequence varies; the type is fixed to CONNECTION_PARAM_CHANGE_EVENT.
     */
    public ConnectionParamChangeEvent(byte b) {
        super(AsyncEventType.CONNECTION_PARAM_CHANGE_EVENT, b);
    }

    public ConnectionParamChangeEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    private ConnectionParamChangeEvent(Parcel parcel) {
        super(parcel);
    }
}
