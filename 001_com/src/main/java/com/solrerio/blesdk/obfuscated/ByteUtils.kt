package com.solrerio.blesdk.obfuscated

/**
 * Unsigned readings of the watch's little-endian fields, and the forms they take in the logs.
 */
object ByteUtils {

    @JvmStatic
    fun toUnsigned(value: Byte): Short = (value.toInt() and 0xFF).toShort()

    @JvmStatic
    fun toUnsigned(value: Short): Int = value.toInt() and 0xFFFF

    @JvmStatic
    fun toUnsigned(value: Int): Long = value.toLong() and 0xFFFFFFFFL

    @JvmStatic
    fun toUnsignedLong(value: Int): Long = toUnsigned(value)

    @JvmStatic
    fun toShortValue(value: Byte): Short = toUnsigned(value)

    /**
     * A file handle as four upper-case hex digits, e.g. 0x0A01 gives "0A01".
     */
    @JvmStatic
    fun toHexString(value: Short): String = String.format("%04X", toUnsigned(value))

    @JvmStatic
    fun format(value: Short): String = toHexString(value)

    /**
     * A time in milliseconds as seconds, with the milliseconds as decimals.
     */
    @JvmStatic
    fun formatTimestamp(timeInMillis: Long): Double = timeInMillis.toDouble() / 1000
}
