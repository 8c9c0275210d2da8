package com.evlaria.frameworks.buttonservice.enums

import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils

/** The device family, stored by value with the settings that belong to one family. */
enum class MFDeviceFamily(val value: Int) {
    UNKNOWN(0),
    DEVICE_FAMILY_SAM(1),
    DEVICE_FAMILY_SAM_SLIM(2),
    DEVICE_FAMILY_SAM_MINI(3),
    DEVICE_FAMILY_Q_MOTION(4),
    DEVICE_FAMILY_RMM(5),
    DEVICE_FAMILY_DIANA(6);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): MFDeviceFamily = values().firstOrNull { it.value == value } ?: UNKNOWN

        @JvmStatic
        fun getDeviceFamily(serial: String?): MFDeviceFamily = DeviceIdentityUtils.getDeviceFamily(serial)
    }
}
