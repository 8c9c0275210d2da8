/*
 * Answers a commute travel-time request from the device with a duration in minutes, turning it
 * into SDK device data. That value crosses a Parcel after the superclass state.
 */
package com.evlaria.frameworks.buttonservice.model.microapp;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.request.CommuteTimeTravelMicroAppRequest;
import com.solrerio.blesdk.device.event.request.DeviceRequest;
import com.solrerio.blesdk.model.devicedata.CommuteTimeTravelMicroAppData;
import com.solrerio.blesdk.model.devicedata.DeviceData;
import com.evlaria.frameworks.buttonservice.model.complicationapp.DeviceAppResponse;

public final class CommuteTimeTravelMicroAppResponse extends DeviceAppResponse {
    /**
     * Passed on unchanged; no range check is made here.
     */
    private int mTravelTimeInMinute;

    public CommuteTimeTravelMicroAppResponse(int travelTiemInMinute) {
        super(DeviceEventId.COMMUTE_TIME_TRAVEL_MICRO_APP);
        mTravelTimeInMinute = travelTiemInMinute;
    }

    @Override
    public DeviceData getSDKDeviceData() {
        return null;
    }

    @Override
    public DeviceData getSDKDeviceResponse(DeviceRequest deviceRequest, Version currentFirmwareVersion) {
        // Data is built only for a CommuteTimeTravelMicroAppRequest with a non-null firmware
        // version. Anything else, including a null request, returns null.
        if ((deviceRequest instanceof CommuteTimeTravelMicroAppRequest) && currentFirmwareVersion != null) {
            DeviceData data = new CommuteTimeTravelMicroAppData((CommuteTimeTravelMicroAppRequest) deviceRequest, currentFirmwareVersion, mTravelTimeInMinute);
            return data;
        }

        return null;

    }

    /*
     * Parcelable implementation
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, matching the read order in the Parcel constructor.
        dest.writeInt(mTravelTimeInMinute);
    }

    public CommuteTimeTravelMicroAppResponse(Parcel source) {
        super(source);
        mTravelTimeInMinute = source.readInt();
    }
}
