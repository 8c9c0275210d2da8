/*
 * Maps a serial number to an MFDeviceFamily through the prefix lookup in getDeviceBySerial, then
 * maps that family to a display name. A null, empty or unmatched serial gives UNKNOWN and "Unknown
 * device".
 */
package com.evlaria.frameworks.buttonservice.utils

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily

/** The family and the display name of a device from its serial number. */
object DeviceIdentityUtils {
    /**
     * Used as the prefixes of the Q_MOTION device kind, so serials starting with F in either case
     * count as Q Motion.
     */
    @JvmField
    val Q_MOTION_PREFIX: List<String> = listOf("F")

    @JvmStatic
    fun isDianaDevice(serial: String?): Boolean = FossilDeviceSerialPatternUtil.isDianaDevice(serial)

    @JvmStatic
    fun getDeviceFamily(serial: String?): MFDeviceFamily = when (FossilDeviceSerialPatternUtil.getDeviceBySerial(serial)) {
        FossilDeviceSerialPatternUtil.DEVICE.DIANA -> MFDeviceFamily.DEVICE_FAMILY_DIANA
        FossilDeviceSerialPatternUtil.DEVICE.SAM -> MFDeviceFamily.DEVICE_FAMILY_SAM
        FossilDeviceSerialPatternUtil.DEVICE.SAM_SLIM -> MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM
        FossilDeviceSerialPatternUtil.DEVICE.SAM_MINI -> MFDeviceFamily.DEVICE_FAMILY_SAM_MINI
        FossilDeviceSerialPatternUtil.DEVICE.Q_MOTION -> MFDeviceFamily.DEVICE_FAMILY_Q_MOTION
        FossilDeviceSerialPatternUtil.DEVICE.RMM -> MFDeviceFamily.DEVICE_FAMILY_RMM
        null -> MFDeviceFamily.UNKNOWN
    }

    /** The name shown (and given to fitness data sources) for the device. */
    @JvmStatic
    fun getNameBySerial(serial: String?): String = when (getDeviceFamily(serial)) {
        MFDeviceFamily.DEVICE_FAMILY_DIANA -> "Smartwatch"
        MFDeviceFamily.DEVICE_FAMILY_SAM, MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM, MFDeviceFamily.DEVICE_FAMILY_SAM_MINI -> "Hybrid Smartwatch"
        MFDeviceFamily.DEVICE_FAMILY_Q_MOTION, MFDeviceFamily.DEVICE_FAMILY_RMM -> "Activity Tracker"
        MFDeviceFamily.UNKNOWN -> "Unknown device"
    }
}
