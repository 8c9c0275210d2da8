package com.solrerio.blesdk.device.data.frontlight

import org.json.JSONObject

/**
 * The front light switch as a UI script setting: {"push": {"set": {"master._.config.front_light": enabled}}},
 * the form DevicePresetItem gives its assignments.
 */
class FrontLightConfig(val isEnabled: Boolean) {

    internal fun getFrontLightSettingsJSON(): JSONObject =
        JSONObject().put("push", JSONObject().put("set", JSONObject().put("master._.config.front_light", isEnabled)))
}
