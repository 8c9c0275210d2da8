/*
 * Describes a commute-time travel micro app request: a MicroAppRequest with id
 * DeviceEventId.COMMUTE_TIME_TRAVEL_MICRO_APP that also keeps its own reference to the
 * MicroAppEvent for getCommuteTimeTravelMicroAppEvent. Writing appends that event as a Parcelable
 * after the parent's data. The parcel constructor reads the parent part first and then the event,
 * so the two orders must match.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommuteTimeTravelMicroAppRequest extends MicroAppRequest {

    private final MicroAppEvent commuteTimeTravelMicroAppEvent;

    public CommuteTimeTravelMicroAppRequest(byte b, MicroAppEvent commuteTimeTravelMicroAppEvent) {
        super(DeviceEventId.COMMUTE_TIME_TRAVEL_MICRO_APP, b, commuteTimeTravelMicroAppEvent);
        // The same event object is given to the parent and also kept here for the getter.
        this.commuteTimeTravelMicroAppEvent = commuteTimeTravelMicroAppEvent;
    }

    private CommuteTimeTravelMicroAppRequest(Parcel parcel) {
        super(parcel);
        // Uses MicroAppEvent's class loader so the concrete event class can be resolved; if the
        // event was null when written, null comes back here and construction throws through
        // Intrinsics.checkNotNull.
        Parcelable parcelable = parcel.readParcelable(MicroAppEvent.class.getClassLoader());
        if (parcelable != null) {
            this.commuteTimeTravelMicroAppEvent = (MicroAppEvent) parcelable;
        } else {
            Intrinsics.checkNotNull(null);
            throw null;
        }
    }

    public CommuteTimeTravelMicroAppRequest(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public final MicroAppEvent getCommuteTimeTravelMicroAppEvent() {
        return this.commuteTimeTravelMicroAppEvent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The cast requires the runtime event to implement Parcelable, otherwise a
        // ClassCastException is thrown.
        parcel.writeParcelable((Parcelable) this.commuteTimeTravelMicroAppEvent, flags);
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements android.os.Parcelable.Creator<CommuteTimeTravelMicroAppRequest> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public CommuteTimeTravelMicroAppRequest fromParcel(Parcel parcel) {
            return new CommuteTimeTravelMicroAppRequest(parcel, null);
        }

        @Override
        public CommuteTimeTravelMicroAppRequest createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public CommuteTimeTravelMicroAppRequest[] createArray(int i) {
            return new CommuteTimeTravelMicroAppRequest[i];
        }

        @Override
        public CommuteTimeTravelMicroAppRequest[] newArray(int i) {
            return createArray(i);
        }
    }
}
