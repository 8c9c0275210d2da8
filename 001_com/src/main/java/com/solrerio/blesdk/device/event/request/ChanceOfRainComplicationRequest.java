/*
 * Represents a chance-of-rain complication request as a DeviceRequest with id
 * DeviceEventId.CHANCE_OF_RAIN_COMPLICATION. It holds no fields of its own, so the byte and int go
 * unchanged to DeviceRequest. Reading from a Parcel, reached through CREATOR, is left entirely to
 * the DeviceRequest parcel constructor.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;

import com.solrerio.blesdk.device.event.DeviceEventId;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChanceOfRainComplicationRequest extends DeviceRequest {

    public ChanceOfRainComplicationRequest(byte b, int i) {
        super(DeviceEventId.CHANCE_OF_RAIN_COMPLICATION, b, i);
    }

    private ChanceOfRainComplicationRequest(Parcel parcel) {
        super(parcel);
    }

    public ChanceOfRainComplicationRequest(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final Creator CREATOR = new Creator(null);

    /**
     * createFromParcel and newArray forward to fromParcel and createArray, which build the
     * instance or a typed array of the given length.
     */
    public static final class Creator implements android.os.Parcelable.Creator<ChanceOfRainComplicationRequest> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public ChanceOfRainComplicationRequest fromParcel(Parcel parcel) {
            return new ChanceOfRainComplicationRequest(parcel, null);
        }

        @Override
        public ChanceOfRainComplicationRequest createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public ChanceOfRainComplicationRequest[] createArray(int i) {
            return new ChanceOfRainComplicationRequest[i];
        }

        @Override
        public ChanceOfRainComplicationRequest[] newArray(int i) {
            return createArray(i);
        }
    }
}
