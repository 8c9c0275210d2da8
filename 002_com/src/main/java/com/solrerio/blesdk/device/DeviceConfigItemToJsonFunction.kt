/*
 * Serializes a DeviceConfigItem to JSON text as a Function1 object.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.config.DeviceConfigItem
import kotlin.jvm.functions.Function1

object DeviceConfigItemToJsonFunction : Function1<DeviceConfigItem, String> {
    override fun invoke(item: DeviceConfigItem): String {
        // Throws ClassCastException for items not implementing JSONAbleObject.
        return (item as JSONAbleObject).toJSONString(2)
    }
}
