/*
 * Represents a commute-time travel micro app request that passes its MicroAppEvent to
 * MicroAppRequest and also keeps its own reference to it. writeToParcel appends that event as a
 * Parcelable after the superclass fields. The Parcel constructor reads it back from the same
 * position and throws if it comes back null.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent;
import kotlin.jvm.internal.Intrinsics;

public final class CommuteTimeTravelMicroAppRequest extends MicroAppRequest {

    public final static CommuteTimeTravelMicroAppRequestCreator CREATOR = new CommuteTimeTravelMicroAppRequestCreator();

    public final MicroAppEvent commuteTimeTravelMicroAppEvent;

    public CommuteTimeTravelMicroAppRequest(byte b, MicroAppEvent microAppEvent) {
        super(DeviceEventId.COMMUTE_TIME_TRAVEL_MICRO_APP, b, microAppEvent);
        this.commuteTimeTravelMicroAppEvent = microAppEvent;
    }

    public final MicroAppEvent getCommuteTimeTravelMicroAppEvent() {
        return this.commuteTimeTravelMicroAppEvent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Precondition: the stored event must implement Parcelable, or this cast throws
        // ClassCastException; the flags are passed through unchanged.
        parcel.writeParcelable((Parcelable) this.commuteTimeTravelMicroAppEvent, flags);
    }


    public final static class CommuteTimeTravelMicroAppRequestCreator implements Parcelable.Creator<CommuteTimeTravelMicroAppRequest> {
        public CommuteTimeTravelMicroAppRequestCreator() {
        }

        @Override
        public CommuteTimeTravelMicroAppRequest createFromParcel(Parcel parcel) {
            return new CommuteTimeTravelMicroAppRequest(parcel);
        }

        @Override
        public CommuteTimeTravelMicroAppRequest[] newArray(int i) {
            return new CommuteTimeTravelMicroAppRequest[i];
        }
    }

    public CommuteTimeTravelMicroAppRequest(Parcel parcel) {
        super(parcel);
        // The class loader of MicroAppEvent is passed so readParcelable can load the stored
        // event's class.
        Parcelable readParcelable = parcel.readParcelable(MicroAppEvent.class.getClassLoader());
        if (readParcelable != null) {
            this.commuteTimeTravelMicroAppEvent = (MicroAppEvent) readParcelable;
        } else {
            // a missing event is a null pointer error
            Intrinsics.checkNotNull(null);
            // checkNotNull(null) throws before this line runs; the throw lets the constructor end
            // without assigning the final field.
            throw null;
        }
    }
}
