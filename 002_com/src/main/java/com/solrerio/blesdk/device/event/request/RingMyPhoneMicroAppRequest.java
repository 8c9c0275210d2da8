/*
 * Represents a ring-my-phone micro app request, tagged RING_MY_PHONE_MICRO_APP, that adds no
 * fields of its own. The byte and the MicroAppEvent go to MicroAppRequest, and unparcelling
 * through CREATOR restores only what that superclass reads.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent;

public final class RingMyPhoneMicroAppRequest extends MicroAppRequest {

    public final static RingMyPhoneMicroAppRequestCreator CREATOR = new RingMyPhoneMicroAppRequestCreator();

    public RingMyPhoneMicroAppRequest(byte b, MicroAppEvent microAppEvent) {
        // The event id is the only value this class fixes; the other two arguments pass through
        // unchanged.
        super(DeviceEventId.RING_MY_PHONE_MICRO_APP, b, microAppEvent);
    }

    public final static class RingMyPhoneMicroAppRequestCreator implements Parcelable.Creator<RingMyPhoneMicroAppRequest> {
        public RingMyPhoneMicroAppRequestCreator() {
        }

        @Override
        public RingMyPhoneMicroAppRequest createFromParcel(Parcel parcel) {
            return new RingMyPhoneMicroAppRequest(parcel);
        }

        @Override
        public RingMyPhoneMicroAppRequest[] newArray(int i) {
            return new RingMyPhoneMicroAppRequest[i];
        }
    }

    public RingMyPhoneMicroAppRequest(Parcel parcel) {
        super(parcel);
    }
}
