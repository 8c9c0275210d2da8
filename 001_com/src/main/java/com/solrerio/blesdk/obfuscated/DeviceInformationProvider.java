/*
 * Contract that fetches DeviceInformation and delivers it through a ProgressTask of that type.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.DeviceInformation;

public interface DeviceInformationProvider {

    ProgressTask<DeviceInformation> fetchDeviceInformation();
}
