/*
 * Answers a commute-time ETA request from the device with an hour and a minute, turning them into
 * SDK device data. Both values cross a Parcel after the superclass state.
 */
package com.evlaria.frameworks.buttonservice.model.microapp;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.request.CommuteTimeETAMicroAppRequest;
import com.solrerio.blesdk.device.event.request.DeviceRequest;
import com.solrerio.blesdk.model.devicedata.CommuteTimeETAMicroAppData;
import com.solrerio.blesdk.model.devicedata.DeviceData;
import com.evlaria.frameworks.buttonservice.model.complicationapp.DeviceAppResponse;

public final class CommuteTimeETAMicroAppResponse extends DeviceAppResponse {
    private int mHour;
    private int mMinute;

    public CommuteTimeETAMicroAppResponse(int hour, int minute) {
        super(DeviceEventId.COMMUTE_TIME_ETA_MICRO_APP);
        mHour = hour;
        mMinute = minute;
    }

    @Override
    public DeviceData getSDKDeviceData() {
        // Always null; data is produced only as a reply from getSDKDeviceResponse.
        return null;
    }

    @Override
    public DeviceData getSDKDeviceResponse(DeviceRequest deviceRequest, Version currentFirmwareVersion) {
        // Data is built only for a CommuteTimeETAMicroAppRequest with a known firmware version.
        // Any other request type, a null request or a null version yields null.
        if ((deviceRequest instanceof CommuteTimeETAMicroAppRequest) && currentFirmwareVersion != null) {
            DeviceData data = new CommuteTimeETAMicroAppData((CommuteTimeETAMicroAppRequest) deviceRequest, currentFirmwareVersion, mHour, mMinute);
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
        // Hour then minute follow the superclass fields. The Parcel constructor reads them back in
        // this same order, so both methods must change together.
        dest.writeInt(mHour);
        dest.writeInt(mMinute);
    }

    public CommuteTimeETAMicroAppResponse(Parcel source) {
        super(source);
        mHour = source.readInt();
        mMinute = source.readInt();
    }
}
