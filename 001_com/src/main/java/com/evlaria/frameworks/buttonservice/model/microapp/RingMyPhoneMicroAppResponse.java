/*
 * Answers the device's ring-my-phone request with SDK device data that needs nothing beyond the
 * request and the firmware version, so the class keeps no state of its own.
 */
package com.evlaria.frameworks.buttonservice.model.microapp;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.request.DeviceRequest;
import com.solrerio.blesdk.device.event.request.RingMyPhoneMicroAppRequest;
import com.solrerio.blesdk.model.devicedata.DeviceData;
import com.solrerio.blesdk.model.devicedata.RingMyPhoneMicroAppData;
import com.evlaria.frameworks.buttonservice.model.complicationapp.DeviceAppResponse;

public final class RingMyPhoneMicroAppResponse extends DeviceAppResponse {
    public RingMyPhoneMicroAppResponse() {
        super(DeviceEventId.RING_MY_PHONE_MICRO_APP);
    }

    @Override
    public DeviceData getSDKDeviceData() {
        // Always null; data exists only as a reply from getSDKDeviceResponse.
        return null;
    }

    @Override
    public DeviceData getSDKDeviceResponse(DeviceRequest deviceRequest, Version currentFirmwareVersion) {
        // A mismatched request type, a null request or a null firmware version all return null
        // instead of data.
        if ((deviceRequest instanceof RingMyPhoneMicroAppRequest) && currentFirmwareVersion != null) {
            DeviceData data = new RingMyPhoneMicroAppData((RingMyPhoneMicroAppRequest) deviceRequest, currentFirmwareVersion);
            return data;
        }

        return null;

    }

    /*
     * Parcelable implementation
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class has no fields of its own, so only the superclass writes to the Parcel.
        super.writeToParcel(dest, flags);
    }
}
