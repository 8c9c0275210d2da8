package com.evlaria.frameworks.buttonservice.utils

/**
 * The kind of watch (or tracker) a serial number is, from its prefix: D0 Diana, W0 SAM, L0 SAM
 * slim, M0 SAM mini, B0 and C0 RMM trackers, and the Q Motion prefixes of DeviceIdentityUtils.
 */
object FossilDeviceSerialPatternUtil {

    enum class DEVICE(val prefixes: List<String>) {
        DIANA(listOf("D0")),
        SAM(listOf("W0")),
        SAM_SLIM(listOf("L0")),
        SAM_MINI(listOf("M0")),
        Q_MOTION(DeviceIdentityUtils.Q_MOTION_PREFIX),
        RMM(listOf("B0", "C0"))
    }

    /** The brand a serial is sold under; a serial alone does not tell it here. */
    enum class BRAND {
        UNKNOWN
    }

    /** The kind of device, or null for a serial of none of them. */
    @JvmStatic
    fun getDeviceBySerial(serial: String?): DEVICE? {
        if (serial.isNullOrEmpty()) {
            return null
        }
        return DEVICE.values().firstOrNull { device -> device.prefixes.any { serial.startsWith(it, true) } }
    }

    @JvmStatic
    fun getBrandBySerial(serial: String?): BRAND = BRAND.UNKNOWN

    @JvmStatic
    fun isDianaDevice(serial: String?): Boolean = getDeviceBySerial(serial) == DEVICE.DIANA

    @JvmStatic
    fun isSamDevice(serial: String?): Boolean = getDeviceBySerial(serial) == DEVICE.SAM

    @JvmStatic
    fun isSamSlimDevice(serial: String?): Boolean = getDeviceBySerial(serial) == DEVICE.SAM_SLIM

    @JvmStatic
    fun isQMotion(serial: String?): Boolean = getDeviceBySerial(serial) == DEVICE.Q_MOTION
}
