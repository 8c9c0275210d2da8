package com.solrerio.blesdk.device.logic.request.legacy

/**
 * The file-control operations of the older firmware. The device answers an operation with the same
 * code and its high bit set; the end of a put-file transfer comes back under LEGACY_PUT_FILE_EOF.
 */
enum class LegacyFileControlOperationCode(val code: Byte) {
    LEGACY_GET_FILE(0x01),
    LEGACY_LIST_FILE(0x02),
    LEGACY_PUT_FILE(0x03),
    LEGACY_VERIFY_FILE(0x04),
    LEGACY_GET_SIZE_WRITTEN(0x05),
    LEGACY_VERIFY_SEGMENT(0x06),
    LEGACY_ERASE_FILE(0x07),
    LEGACY_ERASE_SEGMENT(0x08),
    LEGACY_ABORT_FILE(0x09),
    LEGACY_PUT_FILE_EOF(0x0A);

    fun responseCode(): Byte = (code.toInt() or 0x80).toByte()
}
