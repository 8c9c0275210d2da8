/*
 * Contract that yields the device configuration as a HashMap from config key to config item,
 * through a ProgressTask.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;

import java.util.HashMap;

public interface DeviceConfigProvider {

    ProgressTask<HashMap<DeviceConfigKey, DeviceConfigItem>> getDeviceConfig();
}
