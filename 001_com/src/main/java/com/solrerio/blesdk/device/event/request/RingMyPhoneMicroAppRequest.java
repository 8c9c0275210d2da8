/*
 * Represents a ring-my-phone micro app request as a MicroAppRequest with id
 * DeviceEventId.RING_MY_PHONE_MICRO_APP, handing the MicroAppEvent to the parent without keeping a
 * reference of its own. With no fields or writeToParcel here, rebuilding from a Parcel via CREATOR
 * depends wholly on the MicroAppRequest parcel constructor.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;

import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RingMyPhoneMicroAppRequest extends MicroAppRequest {

    public RingMyPhoneMicroAppRequest(byte b, MicroAppEvent ringMyPhoneMicroAppEvent) {
        super(DeviceEventId.RING_MY_PHONE_MICRO_APP, b, ringMyPhoneMicroAppEvent);
    }

    private RingMyPhoneMicroAppRequest(Parcel parcel) {
        super(parcel);
    }

    /**
     * Public entry used by Creator.fromParcel to reach the private parcel constructor; fromParcel
     * passes null for the marker, and the marker has no effect.
     */
    public RingMyPhoneMicroAppRequest(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements android.os.Parcelable.Creator<RingMyPhoneMicroAppRequest> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public RingMyPhoneMicroAppRequest fromParcel(Parcel parcel) {
            return new RingMyPhoneMicroAppRequest(parcel, null);
        }

        @Override
        public RingMyPhoneMicroAppRequest createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public RingMyPhoneMicroAppRequest[] createArray(int i) {
            return new RingMyPhoneMicroAppRequest[i];
        }

        @Override
        public RingMyPhoneMicroAppRequest[] newArray(int i) {
            return createArray(i);
        }
    }
}
