package com.solrerio.blesdk.device.logic.request.code

import com.solrerio.blesdk.obfuscated.ResponseStatus
import java.util.Locale

/**
 * The status byte of a file-control answer. Only SUCCESS counts as success; a byte not listed
 * reads as UNKNOWN.
 */
enum class FileControlStatusCode(val code: Byte) : ResponseStatus {

    SUCCESS(0x00),
    INVALID_OPERATION(0x01),
    INVALID_FILE_HANDLE(0x02),
    INVALID_OPERATION_DATA(0x03),
    OPERATION_IN_PROGRESS(0x04),
    VERIFICATION_FAIL(0x05),
    SIZE_OVER_LIMIT(0x06),
    UNKNOWN(0xFF.toByte());

    override val logName: String = name.lowercase(Locale.US)

    override val isSuccessCode: Boolean
        get() = this == SUCCESS

    companion object {
        fun fromCode(code: Byte): FileControlStatusCode = values().find { it.code == code } ?: UNKNOWN
    }
}
