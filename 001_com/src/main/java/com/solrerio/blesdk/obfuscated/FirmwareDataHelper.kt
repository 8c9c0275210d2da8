package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.model.FirmwareData
import com.evlaria.frameworks.buttonservice.model.FirmwareFactory

/**
 * The firmware that a watch of a model is to be brought to: the one chosen as the latest bundle
 * firmware for the model, else the latest one downloaded for it (firmware.db); null when neither is.
 */
object FirmwareDataHelper {

    @JvmStatic
    fun getFirmwareData(sharedPrefs: SharedPreferencesManager, deviceModel: String?): FirmwareData? {
        val firmware = sharedPrefs.getFirmwareBySku(deviceModel)
            ?: ProviderManager.getInstance().getFirmwareProvider().getFirmware(deviceModel)
            ?: return null
        return FirmwareFactory.getInstance().createFirmwareData(firmware.versionNumber, firmware.deviceModel, firmware.checksum)
    }
}
