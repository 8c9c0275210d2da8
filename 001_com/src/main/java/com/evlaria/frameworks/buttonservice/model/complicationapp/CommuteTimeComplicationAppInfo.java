/*
 * Holds a destination name and a travel time in minutes for the commute-time complication and
 * converts them to SDK device data. The value constructor rejects a null destination and sets the
 * commute-time event id. The Parcel constructor restores both fields after the base state.
 * getSDKDeviceData wraps a CommuteTimeInfo on its own. getSDKDeviceResponse pairs the same info
 * with a CommuteTimeComplicationRequest and returns null for any other request.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.commutetime.CommuteTimeInfo;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.request.CommuteTimeComplicationRequest;
import com.solrerio.blesdk.device.event.request.DeviceRequest;
import com.solrerio.blesdk.model.devicedata.CommuteTimeComplicationData;
import com.solrerio.blesdk.model.devicedata.DeviceData;
import kotlin.jvm.internal.Intrinsics;

public final class CommuteTimeComplicationAppInfo extends DeviceAppResponse {

    private String destination;
    private int minutes;

    public CommuteTimeComplicationAppInfo(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        // Parcel.readString can return null. In that case this check throws NullPointerException,
        // so destination is never null after construction.
        Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString()");
        destination = readString;
        // The read order, a string then an int, must mirror writeToParcel after the base fields.
        minutes = parcel.readInt();
    }

    public CommuteTimeComplicationAppInfo(String destination, int minutes) {
        super(DeviceEventId.COMMUTE_TIME_COMPLICATION);
        // A null destination throws NullPointerException here, which keeps the later writeString
        // and CommuteTimeInfo calls fed with a real string.
        Intrinsics.checkNotNullParameter(destination, "destination");
        this.destination = destination;
        this.minutes = minutes;
    }

    @Override
    public DeviceData getSDKDeviceData() {
        CommuteTimeComplicationData data =
                new CommuteTimeComplicationData(new
                        CommuteTimeInfo(
                        destination,
                        minutes
                )
                );
        return data;
    }

    @Override
    public DeviceData getSDKDeviceResponse(DeviceRequest deviceRequest, Version version) {
        Intrinsics.checkNotNullParameter(deviceRequest, "deviceRequest");
        // Requests of any other type get null; version is not consulted.
        if (deviceRequest instanceof CommuteTimeComplicationRequest) {
            CommuteTimeInfo info =
                    new CommuteTimeInfo(
                            destination,
                            minutes
                    );
            CommuteTimeComplicationRequest commuteTimeComplicationRequest = (CommuteTimeComplicationRequest) deviceRequest;
            return
                    new CommuteTimeComplicationData(
                            commuteTimeComplicationRequest,
                            info
                    );

        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The base class writes first, matching the super(parcel) call that the Parcel constructor
        // makes before its own reads.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.destination);
        parcel.writeInt(this.minutes);
    }
}
