/*
 * Maps a DeviceConfigItem to the string its toJSONString(2) returns, usable as a plain function.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.data.config.DeviceConfigItem

internal object ConfigItemJsonMapper : (DeviceConfigItem) -> String {
    override fun invoke(item: DeviceConfigItem): String {
        return item.toJSONString(2)
    }
}
