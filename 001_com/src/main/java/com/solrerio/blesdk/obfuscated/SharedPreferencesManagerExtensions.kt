package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.enums.HeartRateMode
import com.google.gson.Gson
import com.portfolio.platform.data.model.Firmware

/**
 * The settings of SharedPreferencesManager whose values are types of the button service and the
 * data layer: the heart-rate mode and the firmware chosen as the latest bundle one, per model.
 */
fun SharedPreferencesManager.getHeartRateMode(serial: String): HeartRateMode {
    val name = getStringValue("heartRateMode_$serial") ?: getStringValue("heartRateMode")
    return HeartRateMode.values().firstOrNull { it.name == name } ?: HeartRateMode.NONE
}

fun SharedPreferencesManager.setHeartRateMode(heartRateMode: HeartRateMode) {
    setStringValue("heartRateMode", heartRateMode.name)
}

fun SharedPreferencesManager.getFirmwareBySku(sku: String?): Firmware? {
    val json = getStringValue("latestBundleFirmware_$sku") ?: return null
    return Gson().fromJson(json, Firmware::class.java)
}

fun SharedPreferencesManager.setLatestBundleFirmware(firmware: Firmware, serial: String) {
    setStringValue("latestBundleFirmware_${firmware.deviceModel}", Gson().toJson(firmware))
    setStringValue("latestBundleFirmwareSerial", serial)
}
