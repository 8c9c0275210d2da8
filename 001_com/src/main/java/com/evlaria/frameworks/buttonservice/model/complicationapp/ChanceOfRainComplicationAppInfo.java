/*
 * Holds a rain probability and an expiry time for the chance-of-rain complication and turns them
 * into SDK device data. The value constructor tags the response with the chance-of-rain event id.
 * The Parcel constructor rebuilds an instance in the field order that writeToParcel uses.
 * getSDKDeviceData builds a data object with no request. getSDKDeviceResponse wraps the same info
 * around a matching device request and gives null for any other request type.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.weather.ChanceOfRainInfo;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.request.ChanceOfRainComplicationRequest;
import com.solrerio.blesdk.device.event.request.DeviceRequest;
import com.solrerio.blesdk.model.devicedata.ChanceOfRainComplicationData;
import com.solrerio.blesdk.model.devicedata.DeviceData;
import kotlin.jvm.internal.Intrinsics;

public final class ChanceOfRainComplicationAppInfo extends DeviceAppResponse {
    private int probability;

    private final long expiredAt;

    /**
     * Neither value is range-checked, so the probability and expiry reach the SDK exactly as
     * given.
     */
    public ChanceOfRainComplicationAppInfo(int probability, long expiredAt) {
        super(DeviceEventId.CHANCE_OF_RAIN_COMPLICATION);
        this.probability = probability;
        this.expiredAt = expiredAt;
    }

    public ChanceOfRainComplicationAppInfo(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // These reads come after the base fields read by super(parcel) and must match
        // writeToParcel: an int probability, then a long expiry.
        probability = parcel.readInt();
        expiredAt = parcel.readLong();
    }

    @Override
    public DeviceData getSDKDeviceData() {
        ChanceOfRainComplicationData data =
            new ChanceOfRainComplicationData(
                new ChanceOfRainInfo(
                    expiredAt,
                    probability
                )
            );
        return data;
    }

    @Override
    public DeviceData getSDKDeviceResponse(DeviceRequest deviceRequest, Version version) {
        Intrinsics.checkNotNullParameter(deviceRequest, "deviceRequest");
        // Only a ChanceOfRainComplicationRequest gets an answer; other request types fall through
        // to null, and the version argument plays no part.
        if (deviceRequest instanceof ChanceOfRainComplicationRequest) {
            ChanceOfRainInfo info =
                    new ChanceOfRainInfo(
                            expiredAt,
                            probability
                    );
            ChanceOfRainComplicationRequest chanceOfRainComplicationRequest = (ChanceOfRainComplicationRequest) deviceRequest;
            return
                    new ChanceOfRainComplicationData(
                            chanceOfRainComplicationRequest,
                            info
                    );

        }
        return null;

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The base fields go first so that the Parcel constructor, which calls super(parcel)
        // before reading its own fields, sees the same layout.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(probability);
        parcel.writeLong(expiredAt);
    }
}
