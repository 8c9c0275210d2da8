/*
 * Connection parameter change event that carries nothing beyond the base type and sequence. Its
 * acknowledgement uses the base empty payload, and it parcels only the base fields, so its creator
 * and parcel constructors delegate to the base class.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionParamChangeEvent extends AsyncEvent {
    public static final ConnectionParamChangeEventCreator CREATOR = new ConnectionParamChangeEventCreator((DefaultConstructorMarker) null);

    /**
     * The byte becomes the event sequence echoed in the acknowledgement.
     */
    public ConnectionParamChangeEvent(byte b) {
        super(AsyncEventType.CONNECTION_PARAM_CHANGE_EVENT, b);
    }

    public static final class ConnectionParamChangeEventCreator implements Parcelable.Creator<ConnectionParamChangeEvent> {
        @Override // android.os.Parcelable.Creator
        public ConnectionParamChangeEvent createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // The base constructor reads the parcel from the start of the event, type name
            // included.
            return new ConnectionParamChangeEvent(parcel, (DefaultConstructorMarker) null);
        }

        @Override // android.os.Parcelable.Creator
        public ConnectionParamChangeEvent[] newArray(int i) {
            return new ConnectionParamChangeEvent[i];
        }

        public ConnectionParamChangeEventCreator() {
        }

        public ConnectionParamChangeEventCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ConnectionParamChangeEvent(Parcel parcel) {
        super(parcel);
    }

    public ConnectionParamChangeEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
