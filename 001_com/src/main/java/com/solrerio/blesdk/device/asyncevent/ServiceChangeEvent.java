/*
 * Represents a service change event with no data beyond the base type and sequence; its
 * acknowledgement is the three base header bytes and its parcel holds only the two base fields.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceChangeEvent extends AsyncEvent {
    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<ServiceChangeEvent> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Expects the parcel positioned at the event's type name, which the AsyncEvent creator
         * ensures by rewinding before it delegates here.
         */
        public ServiceChangeEvent read(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ServiceChangeEvent(parcel, null);
        }

        @Override
        public ServiceChangeEvent createFromParcel(Parcel parcel) {
            return read(parcel);
        }

        public ServiceChangeEvent[] newTypedArray(int i) {
            return new ServiceChangeEvent[i];
        }

        @Override
        public ServiceChangeEvent[] newArray(int i) {
            return newTypedArray(i);
        }
    }

    /**
     * Only the sequence is supplied; the type is fixed to SERVICE_CHANGE_EVENT.
     */
    public ServiceChangeEvent(byte b) {
        super(AsyncEventType.SERVICE_CHANGE_EVENT, b);
    }

    public ServiceChangeEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    private ServiceChangeEvent(Parcel parcel) {
        super(parcel);
    }
}
