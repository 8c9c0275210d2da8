/*
 * Number helpers for unsigned reads, fixed-width uppercase hex, the unsigned ranges of Byte, Short
 * and Int, millisecond-to-second conversion and decimal rounding.
 */
@file:JvmName("NumbersKt")

package com.solrerio.blesdk.obfuscated

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Pads to eight digits, so -1 gives "FFFFFFFF" and 255 gives "000000FF".
 */
fun Int.toHexString() = toUnsignedLong().toString(16).uppercase().padStart(8, '0')

fun Short.toHexString() = toUnsignedInt().toString(16).uppercase().padStart(4, '0')

fun Byte.toHexString2() = unsignedValue().toString(16).uppercase().padStart(2, '0')

/**
 * Adds 0x100 to negatives, so (-1).toByte() gives 255.
 */
fun Byte.unsignedValue(): Short = if (this < 0) (this + 0x100).toShort() else this.toShort()

fun Int.toUnsignedLong() = if (this < 0) this + 0x100000000L else this.toLong()

fun Short.toUnsignedInt() = if (this < 0) this + 0x10000 else this.toInt()

val Short.Companion.minUnsignedValue: Short get() = 0

fun Byte.Companion.maxUnsignedValue(): Short = 0xFF.toShort()

fun Short.Companion.maxUnsignedValue(): Int = 0xFFFF

fun Int.Companion.maxUnsignedValue(): Long = 0xFFFFFFFF

/**
 * With noDecisions true, 1500 gives "1.5"; otherwise integer division gives "1".
 */
fun Long.toSecondsString(noDecisions: Boolean): String {
    return if (noDecisions) {
        (this.toDouble() / 1000).toString()
    } else {
        (this / 1000).toString()
    }
}

fun Long.toSeconds(): Double {
    return this.toDouble() / 1000
}

fun Float.roundToDecimals(decimals: Int): Float {
    val decimal = 10.0.pow(decimals).toFloat()
    // 1.236f with 2 decimals becomes 123.6, rounds to 124, then gives about 1.24.
    return (this * decimal).roundToInt() / decimal
}
