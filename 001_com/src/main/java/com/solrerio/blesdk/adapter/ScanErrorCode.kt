/*
 * Maps scan failures to integer codes with lowercase log names, and turns a raw code back into its
 * constant, falling back to UNKNOWN_ERROR.
 */
package com.solrerio.blesdk.adapter

import com.solrerio.blesdk.obfuscated.CodedLoggable
import java.util.Locale

internal enum class ScanErrorCode(override val code: Int) : CodedLoggable {

    BLUETOOTH_OFF(0x0000),
    LOCATION_PERMISSION_NOT_GRANTED(0x0001),
    LOCATION_SERVICE_NOT_ENABLED(0x0002),

    REGISTRATION_FAILED(0xFA),
    SYSTEM_INTERNAL_ERROR(0xFB),
    UNSUPPORTED(0xFC),
    OUT_OF_HARDWARE_RESOURCE(0xFD),
    SCANNING_TOO_FREQUENTLY(0xFE),

    UNKNOWN_ERROR(0xFF);

    /**
     * Locale.US keeps names such as "bluetooth_off" stable whatever the device locale.
     */
    override val logName: String = this.name.lowercase(Locale.US)

    companion object {

        fun findByCode(code: Int): ScanErrorCode {
            // Any unmatched value, such as 0x100, yields UNKNOWN_ERROR.
            return ScanErrorCode.values().find { it.code == code } ?: UNKNOWN_ERROR
        }
    }
}
