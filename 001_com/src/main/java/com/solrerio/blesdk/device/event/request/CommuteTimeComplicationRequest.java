/*
 * Stands for a commute-time complication request: a DeviceRequest fixed to
 * DeviceEventId.COMMUTE_TIME_COMPLICATION that passes its byte and int straight to the parent. It
 * adds no state, so it relies on DeviceRequest both to store the values and to read them back from
 * a Parcel.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;

import com.solrerio.blesdk.device.event.DeviceEventId;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommuteTimeComplicationRequest extends DeviceRequest {

    public CommuteTimeComplicationRequest(byte b, int i) {
        super(DeviceEventId.COMMUTE_TIME_COMPLICATION, b, i);
    }

    private CommuteTimeComplicationRequest(Parcel parcel) {
        super(parcel);
    }

    /**
     * Gives CREATOR access to the private parcel constructor; the DefaultConstructorMarker is
     * passed as null and never read.
     */
    public CommuteTimeComplicationRequest(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements android.os.Parcelable.Creator<CommuteTimeComplicationRequest> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public CommuteTimeComplicationRequest fromParcel(Parcel parcel) {
            return new CommuteTimeComplicationRequest(parcel, null);
        }

        @Override
        public CommuteTimeComplicationRequest createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public CommuteTimeComplicationRequest[] createArray(int i) {
            // Returns an array of nulls of length i.
            return new CommuteTimeComplicationRequest[i];
        }

        @Override
        public CommuteTimeComplicationRequest[] newArray(int i) {
            return createArray(i);
        }
    }
}
