package com.solrerio.blesdk.utils

import java.util.zip.CRC32
import java.util.zip.CRC32C
import java.util.zip.Checksum

/**
 * The CRC checks that the watch's files and messages carry: CRC-32 (IEEE) or CRC-32C (Castagnoli),
 * as an unsigned 32-bit value in a Long.
 */
object Crc32Calculator {

    enum class CrcType {
        CRC32,
        CRC32C
    }

    @JvmStatic
    fun calculate(data: ByteArray, crcType: CrcType): Long = calculate(data, 0, data.size, crcType)

    @JvmStatic
    fun calculate(data: ByteArray, offset: Int, length: Int, crcType: CrcType): Long {
        val checksum: Checksum = when (crcType) {
            CrcType.CRC32 -> CRC32()
            CrcType.CRC32C -> CRC32C()
        }
        checksum.update(data, offset, length)
        return checksum.value
    }
}
