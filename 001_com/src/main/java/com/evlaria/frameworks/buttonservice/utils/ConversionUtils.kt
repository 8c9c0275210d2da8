package com.evlaria.frameworks.buttonservice.utils

import java.security.MessageDigest
import java.util.TimeZone

/** Small conversions for the watch and the log server. */
object ConversionUtils {
    /** The standard offset of a time zone from UTC in minutes (no daylight saving). */
    @JvmStatic
    fun getTimezoneRawOffsetById(timeZoneId: String): Int = TimeZone.getTimeZone(timeZoneId).rawOffset / 60000

    /** Bytes as lowercase hex, two digits a byte; "" for null. */
    @JvmStatic
    fun byteArrayToString(bytes: ByteArray?): String = bytes?.joinToString("") { String.format("%02x", it) } ?: ""

    /** The SHA-1 digest of the text's UTF-8 bytes, as lowercase hex. */
    @JvmStatic
    fun SHA1(text: String): String =
        byteArrayToString(MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8)))
}
