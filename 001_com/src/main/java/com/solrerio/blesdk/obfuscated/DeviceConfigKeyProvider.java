/*
 * Contract that takes an array of cached config items and yields an array of config keys through a
 * ProgressTask.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;

public interface DeviceConfigKeyProvider {

    ProgressTask<DeviceConfigKey[]> getConfigKeys(DeviceConfigItem[] cacheConfigData);
}
