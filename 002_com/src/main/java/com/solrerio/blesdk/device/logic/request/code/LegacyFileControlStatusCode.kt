/*
 * Decodes the status byte of a legacy file control response into named results, where only SUCCESS
 * (0x00) reports isSuccessCode as true.
 */
package com.solrerio.blesdk.device.logic.request.code

import com.solrerio.blesdk.obfuscated.ResponseStatus
import java.util.Locale

enum class LegacyFileControlStatusCode constructor(val code: Byte) : ResponseStatus {
    SUCCESS(0x00),
    INVALID_OPERATION(0x01),
    INVALID_FILE_HANDLE(0x02),
    INVALID_OPERATION_DATA(0x03),
    OPERATION_IN_PROGRESS(0x04),
    VERIFICATION_FAIL(0x05),
    UNKNOWN(0xff.toByte()),
    ;

    override val logName: String = this.name.toLowerCase(Locale.US)

    override fun isSuccessCode(): Boolean = this == SUCCESS

    companion object {

        /**
         * Scans the constants in order; bytes 0x06 through 0xfe have no match and return UNKNOWN,
         * the same constant a received 0xff yields.
         */
        fun fromCode(code: Byte): LegacyFileControlStatusCode {
            for (responseStatusCode in values()) {
                if (responseStatusCode.code == code) {
                    return responseStatusCode
                }
            }
            return UNKNOWN
        }
    }
}
