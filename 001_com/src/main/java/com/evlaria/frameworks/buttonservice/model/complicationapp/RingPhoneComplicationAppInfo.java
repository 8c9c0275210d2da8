/*
 * Carries the ring-phone on/off state for the ring-phone complication and turns it into SDK
 * RingPhoneData. The state can be changed after construction through the setter, and both SDK
 * methods and writeToParcel read the current value. The state crosses a Parcel as its enum
 * ordinal.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.request.DeviceRequest;
import com.solrerio.blesdk.device.event.request.RingPhoneRequest;
import com.solrerio.blesdk.model.devicedata.DeviceData;
import com.solrerio.blesdk.model.devicedata.RingPhoneData;
import com.solrerio.blesdk.model.enumerate.RingPhoneState;
import kotlin.jvm.internal.Intrinsics;

public final class RingPhoneComplicationAppInfo extends DeviceAppResponse {
    /**
     * Both constructors overwrite this OFF default, and the setter rejects null, so the field is
     * never null when it is read.
     */
    private RingPhoneState mRingPhoneState = RingPhoneState.OFF;

    public RingPhoneComplicationAppInfo(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        int readInt = parcel.readInt();
        // Decoding by ordinal means that reordering RingPhoneState constants changes what stored
        // parcels mean, and an index outside values() throws ArrayIndexOutOfBoundsException.
        this.mRingPhoneState = RingPhoneState.values()[readInt];
    }

    public RingPhoneComplicationAppInfo(RingPhoneState ringPhoneState) {
        super(DeviceEventId.RING_PHONE);
        Intrinsics.checkNotNullParameter(ringPhoneState, "ringPhoneState");
        this.mRingPhoneState = ringPhoneState;
    }

    public final RingPhoneState getMRingPhoneState() {
        return this.mRingPhoneState;
    }

    @Override
    public DeviceData getSDKDeviceData() {
        RingPhoneData data = new RingPhoneData(this.mRingPhoneState);
        return data;
    }

    @Override
    public DeviceData getSDKDeviceResponse(DeviceRequest deviceRequest, Version version) {
        Intrinsics.checkNotNullParameter(deviceRequest, "deviceRequest");
        if (deviceRequest instanceof RingPhoneRequest) {
            // The matching request is passed along with whatever state is current at call time, so
            // a setter call made before this call is reflected.
            return new RingPhoneData((RingPhoneRequest) deviceRequest, this.mRingPhoneState);
        }
        // Any request that is not a RingPhoneRequest gets null.
        return null;
    }

    public final void setMRingPhoneState(RingPhoneState ringPhoneState) {
        // A null argument throws NullPointerException, which preserves the non-null rule that
        // getSDKDeviceData and writeToParcel depend on.
        Intrinsics.checkNotNullParameter(ringPhoneState, "<set-?>");
        this.mRingPhoneState = ringPhoneState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, flags);
        // Only the ordinal is written, after the base fields, matching the single readInt in the
        // Parcel constructor.
        parcel.writeInt(this.mRingPhoneState.ordinal());
    }
}
