/*
 * Represents a chance-of-rain complication request, tagged CHANCE_OF_RAIN_COMPLICATION. It adds no
 * fields, so its parcel form is exactly what DeviceRequest writes and reads.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.event.DeviceEventId;

public final class ChanceOfRainComplicationRequest extends DeviceRequest {

    public final static ChanceOfRainComplicationRequestCreator CREATOR = new ChanceOfRainComplicationRequestCreator();

    public ChanceOfRainComplicationRequest(byte b, int i) {
        // The byte and int go to DeviceRequest untouched; only the event id is fixed here.
        super(DeviceEventId.CHANCE_OF_RAIN_COMPLICATION, b, i);
    }

    public final static class ChanceOfRainComplicationRequestCreator implements Parcelable.Creator<ChanceOfRainComplicationRequest> {
        public ChanceOfRainComplicationRequestCreator() {
        }

        @Override
        public ChanceOfRainComplicationRequest createFromParcel(Parcel parcel) {
            return new ChanceOfRainComplicationRequest(parcel);
        }

        @Override
        public ChanceOfRainComplicationRequest[] newArray(int i) {
            return new ChanceOfRainComplicationRequest[i];
        }
    }

    /**
     * Rebuilds the request entirely from the superclass fields, since this class writes nothing
     * extra.
     */
    public ChanceOfRainComplicationRequest(Parcel parcel) {
        super(parcel);
    }
}
