package com.solrerio.blesdk.obfuscated

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException

/**
 * Numbers as the screens show and read them, in the app's locale.
 */
object NumberFormatUtils {

    /** value rounded half-up to the given number of decimals, e.g. round(7.46f, 1) = 7.5f. */
    @JvmStatic
    fun round(value: Float, decimals: Int): Float =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()

    /** value with digit grouping and at most maxFractionDigits decimals, e.g. (12345.67, 1) -> "12,345.7". */
    @JvmStatic
    @JvmOverloads
    fun formatNumber(value: Number, maxFractionDigits: Int = 0): String {
        val format = NumberFormat.getNumberInstance(LanguageHelper.getLocale())
        format.maximumFractionDigits = maxFractionDigits
        return format.format(value.toDouble())
    }

    /** The whole number a user typed, grouping allowed; 0 when the text holds none. */
    @JvmStatic
    fun parseNumber(text: String): Int =
        try {
            NumberFormat.getNumberInstance(LanguageHelper.getLocale()).parse(text.trim())?.toInt() ?: 0
        } catch (e: ParseException) {
            0
        }
}
