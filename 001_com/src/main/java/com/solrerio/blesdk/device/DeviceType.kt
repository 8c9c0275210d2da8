/*
 * Maps a serial number or model number to one of six device constants, each holding an array of
 * Type values from BlePhaseConfig as supportedFeature. Serial numbers must first pass
 * DeviceInformation.isValidSerialNumber. Both lookups then test prefixes in order and fall back to
 * UNKNOWN.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import java.lang.reflect.Type
import java.util.Locale

enum class DeviceType constructor(internal val supportedFeature: Array<Type>) {

    UNKNOWN(BlePhaseConfig.typeAdaptersD),
    DIANA(BlePhaseConfig.allTypeAdapters),
    SE1(BlePhaseConfig.getTypeAdaptersA()),
    SLIM(BlePhaseConfig.typeAdaptersB),
    MINI(BlePhaseConfig.typeAdaptersC),
    HELLAS(BlePhaseConfig.typeAdaptersE);

    /**
     * Built with a fixed US locale so the value does not change with the default locale; for
     * example, HELLAS gives "hellas".
     */
    internal val logName: String = name.lowercase(Locale.US)

    companion object {

        fun fromSerialNumber(serialNumber: String) =
            when {
                !DeviceInformation.isValidSerialNumber(serialNumber) -> UNKNOWN
                serialNumber.startsWith("D") -> DIANA
                serialNumber.startsWith("W") -> SE1
                serialNumber.startsWith("L") -> SLIM
                serialNumber.startsWith("M") -> MINI
                serialNumber.startsWith("Y") -> HELLAS
                else -> UNKNOWN
            }

        fun fromModelNumber(modelNumber: String) =
            when {
                modelNumber.startsWith("DN") -> DIANA
                modelNumber.startsWith("HW") -> SE1
                modelNumber.startsWith("HL") -> SLIM
                modelNumber.startsWith("HM") -> MINI
                modelNumber.startsWith("AW") -> HELLAS
                else -> UNKNOWN
            }
    }
}
