/*
 * Decodes a device configuration status byte into SUCCESS or UNKNOWN, implementing ResponseStatus
 * with a lowercase log name.
 */
package com.solrerio.blesdk.device.logic.request.code

import com.solrerio.blesdk.obfuscated.ResponseStatus
import java.util.Locale

internal enum class DeviceConfigResponseStatusCode(
    val code: Byte
): ResponseStatus {

    SUCCESS(0x00.toByte()),
    UNKNOWN(0x01.toByte())
    ;

    override val logName: String = name.toLowerCase(Locale.US)
    override val isSuccessCode: Boolean
        get() = (this == SUCCESS)

    companion object {
        // Every byte except 0x00 maps to UNKNOWN, including 0x01, so the result is never null.
        internal fun fromCode(code: Byte): DeviceConfigResponseStatusCode
                = values().find { it.code == code } ?: UNKNOWN
    }
}
