package com.solrerio.blesdk.device.logic.request.code

/**
 * The operations of the file-control characteristic. The device answers an operation with the
 * same code and its high bit set.
 */
enum class FileControlOperationCode(val code: Byte) {
    GET_FILE(0x01),
    LIST_FILE(0x02),
    PUT_FILE(0x03),
    VERIFY_FILE(0x04),
    GET_SIZE_WRITTEN(0x05),
    VERIFY_DATA(0x06),
    ERASE_FILE(0x07),
    ABORT_FILE(0x08),
    EOF_REACH(0x09);

    fun responseCode(): Byte = (code.toInt() or 0x80).toByte()
}
