/*
 * Represents a commute-time ETA micro app request, tagged COMMUTE_TIME_ETA_MICRO_APP, whose
 * MicroAppEvent is passed straight to MicroAppRequest. The class adds no state, so CREATOR simply
 * hands the parcel to the superclass constructor.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent;

public final class CommuteTimeETAMicroAppRequest extends MicroAppRequest {

    public final static CommuteTimeETAMicroAppRequestCreator CREATOR = new CommuteTimeETAMicroAppRequestCreator();

    public CommuteTimeETAMicroAppRequest(byte b, MicroAppEvent microAppEvent) {
        // Unlike the commute-time travel request, this class keeps no copy of the event, so
        // nothing beyond the superclass fields is parcelled.
        super(DeviceEventId.COMMUTE_TIME_ETA_MICRO_APP, b, microAppEvent);
    }

    public final static class CommuteTimeETAMicroAppRequestCreator implements Parcelable.Creator<CommuteTimeETAMicroAppRequest> {
        public CommuteTimeETAMicroAppRequestCreator() {
        }

        @Override
        public CommuteTimeETAMicroAppRequest createFromParcel(Parcel parcel) {
            return new CommuteTimeETAMicroAppRequest(parcel);
        }

        @Override
        public CommuteTimeETAMicroAppRequest[] newArray(int i) {
            return new CommuteTimeETAMicroAppRequest[i];
        }
    }

    public CommuteTimeETAMicroAppRequest(Parcel parcel) {
        super(parcel);
    }
}
