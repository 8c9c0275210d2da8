/*
 * Identifies which device family a device belongs to from a model-number or serial-number prefix.
 * It also ties each family to the feature types it supports through PhaseSupportChecker.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.PhaseSupportChecker
import java.lang.reflect.Type
import java.util.Locale

/**
 * The type of device.
 */
enum class DeviceType(internal val supportedFeature: Array<Type>) {
    UNKNOWN(PhaseSupportChecker.supportedFeatures.unknownFeatures()),
    DIANA(PhaseSupportChecker.supportedFeatures.dianaFeatures()),
    SE1(PhaseSupportChecker.supportedFeatures.se1Features()),
    SLIM(PhaseSupportChecker.supportedFeatures.slimFeatures()),
    MINI(PhaseSupportChecker.supportedFeatures.miniFeatures()),
    HELLAS(PhaseSupportChecker.supportedFeatures.hellasFeatures());

    /**
     * Lowercased with Locale.US so the log name, e.g. "diana", does not change with the device
     * locale.
     */
    internal val logName = this.name.toLowerCase(Locale.US)

    companion object {

        // Matches two-letter prefixes in order. "DN1234" gives DIANA, and any unmatched prefix
        // gives UNKNOWN.
        fun fromModelNumber(modelNumber: String): DeviceType {
            return when {
                modelNumber.startsWith("DN") -> DIANA
                modelNumber.startsWith("HW") -> SE1
                modelNumber.startsWith("HL") -> SLIM
                modelNumber.startsWith("HM") -> MINI
                modelNumber.startsWith("AW") -> HELLAS
                else -> UNKNOWN
            }
        }

        fun fromSerialNumber(serialNumber: String): DeviceType {
            return when {
                // Validity is checked first, so a serial starting with "D" that fails
                // DeviceInformation.isValidSerialNumber still yields UNKNOWN.
                !DeviceInformation.isValidSerialNumber(serialNumber) -> UNKNOWN
                serialNumber.startsWith("D") -> DIANA
                serialNumber.startsWith("W") -> SE1
                serialNumber.startsWith("L") -> SLIM
                serialNumber.startsWith("M") -> MINI
                serialNumber.startsWith("Y") -> HELLAS
                else -> UNKNOWN
            }
        }
    }

}
