/*
 * Service change event holding nothing but the base type and sequence. Its acknowledgement is just
 * the three header bytes, and it parcels only the base fields, so the creator and both parcel
 * constructors forward to the base class.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceChangeEvent extends AsyncEvent {
    public static final ServiceChangeEventCreator CREATOR = new ServiceChangeEventCreator((DefaultConstructorMarker) null);

    public static final class ServiceChangeEventCreator implements Parcelable.Creator<ServiceChangeEvent> {
        @Override // android.os.Parcelable.Creator
        public ServiceChangeEvent createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Reads the event from its start, type name included.
            return new ServiceChangeEvent(parcel, (DefaultConstructorMarker) null);
        }

        @Override // android.os.Parcelable.Creator
        public ServiceChangeEvent[] newArray(int i) {
            return new ServiceChangeEvent[i];
        }

        public ServiceChangeEventCreator() {
        }

        public ServiceChangeEventCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The byte is the event sequence; the type is always SERVICE_CHANGE_EVENT.
     */
    public ServiceChangeEvent(byte b) {
        super(AsyncEventType.SERVICE_CHANGE_EVENT, b);
    }

    public ServiceChangeEvent(Parcel parcel) {
        super(parcel);
    }

    public ServiceChangeEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
