package com.solrerio.wearables.fsl.location;

import com.solrerio.wearables.fsl.BaseProvider;

/**
 * The last location stored for each watch, by device id (serial).
 */
public interface LocationProvider extends BaseProvider {
    /**
     * The stored location of the device, or null.
     */
    DeviceLocation getDeviceLocation(String deviceId);
}
