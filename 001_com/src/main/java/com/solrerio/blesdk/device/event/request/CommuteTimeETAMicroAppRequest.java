/*
 * Models a commute-time ETA micro app request as a MicroAppRequest with id
 * DeviceEventId.COMMUTE_TIME_ETA_MICRO_APP. The MicroAppEvent is handed only to MicroAppRequest.
 * No field or writeToParcel is added here, so parcelling of the event and the other values is left
 * to the parent class.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;

import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommuteTimeETAMicroAppRequest extends MicroAppRequest {

    public CommuteTimeETAMicroAppRequest(byte b, MicroAppEvent commuteTimeETAMicroAppEvent) {
        super(DeviceEventId.COMMUTE_TIME_ETA_MICRO_APP, b, commuteTimeETAMicroAppEvent);
    }

    private CommuteTimeETAMicroAppRequest(Parcel parcel) {
        // Reads nothing itself; super(parcel) consumes whatever MicroAppRequest wrote.
        super(parcel);
    }

    public CommuteTimeETAMicroAppRequest(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final Creator CREATOR = new Creator(null);

    /**
     * Rebuilds requests from a Parcel through the marker constructor; createFromParcel and
     * newArray just forward to fromParcel and createArray.
     */
    public static final class Creator implements android.os.Parcelable.Creator<CommuteTimeETAMicroAppRequest> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public CommuteTimeETAMicroAppRequest fromParcel(Parcel parcel) {
            return new CommuteTimeETAMicroAppRequest(parcel, null);
        }

        @Override
        public CommuteTimeETAMicroAppRequest createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public CommuteTimeETAMicroAppRequest[] createArray(int i) {
            return new CommuteTimeETAMicroAppRequest[i];
        }

        @Override
        public CommuteTimeETAMicroAppRequest[] newArray(int i) {
            return createArray(i);
        }
    }
}
