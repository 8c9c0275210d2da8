/*
 * Copies the vibration strength from a device profile into the stored device record for this
 * serial, converting the profile's level with VersionUtils.indexToPercent and writing to the
 * repository only when the stored value is missing or different.
 */
package com.portfolio.platform.service

import com.solrerio.blesdk.obfuscated.VersionUtils
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile

internal class UpdateVibrationStrengthLevelAction(private val profile: EvlariaDeviceProfile, private val service: MFDeviceService, private val serial: String) {

    suspend fun updateVibrationStrength() {
        val device = service.getDeviceRepository().getDeviceBySerial(serial)
        val newVibrationLvl = VersionUtils.indexToPercent(profile.vibrationStrength.vibrationStrengthLevel)
        FLogger.local.d(MFDeviceService.TAG, "newVibrationLvl: $newVibrationLvl - device: $device")
        if (device != null) {
            // Skipping an equal value avoids a repository write when nothing changed; a serial
            // with no stored device is ignored.
            if (device.vibrationStrength == null || device.vibrationStrength != newVibrationLvl) {
                device.vibrationStrength = newVibrationLvl
                service.getDeviceRepository().updateDevice(device, false)
            }
        }
    }
}
