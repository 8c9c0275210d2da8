package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.enums.Unit

/**
 * The values of the activity, calories and workout screens as their labels show them.
 */
object DisplayValueFormatter {

    /** A count or amount rounded to a whole number, with digit grouping; null shows 0. */
    @JvmStatic
    fun format(value: Number?): String = NumberFormatUtils.formatNumber(value ?: 0)

    /** A distance in meters, in miles for IMPERIAL and in kilometers otherwise, to one decimal. */
    @JvmStatic
    fun formatDistance(meters: Float?, unit: Unit?): String {
        val value = meters ?: 0f
        return NumberFormatUtils.formatNumber(if (unit == Unit.IMPERIAL) UnitConverter.metersToMiles(value) else value / 1000f, 1)
    }
}
