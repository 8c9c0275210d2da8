package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.utils.BluetoothUtils;
import com.evlaria.frameworks.buttonservice.utils.LocationUtils;

/**
 * Failure codes of the sessions. A watch that was not found is reported with the reason the phone
 * could not scan when there is one: Bluetooth off (1101), location service off (1112), location
 * permission missing (1113); else with the code the session had.
 */
public final class FailureCode {
    public static final int BLUETOOTH_IS_DISABLED = 1101;
    public static final int LOCATION_SERVICE_DISABLED = 1112;
    public static final int LOCATION_ACCESS_DENIED = 1113;

    private FailureCode() {
    }

    public static int getFailureCodeNoDeviceFound(Context context, int failureCode) {
        if (!BluetoothUtils.isBluetoothEnable()) {
            return BLUETOOTH_IS_DISABLED;
        }
        if (!LocationUtils.isLocationEnable(context)) {
            return LOCATION_SERVICE_DISABLED;
        }
        if (!LocationUtils.isLocationPermissionGranted(context)) {
            return LOCATION_ACCESS_DENIED;
        }
        return failureCode;
    }
}
