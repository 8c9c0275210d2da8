package com.solrerio.blesdk.obfuscated

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.portfolio.platform.PortfolioApp
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The texts that the dashboard, detail and goal screens show for days, hours and values.
 */
object DayOfWeekFormatter {

    /** The localized name of a Calendar.DAY_OF_WEEK value (Sunday = 1). */
    @JvmStatic
    fun getDayOfWeekName(dayOfWeek: Int): String {
        val resId = when (dayOfWeek) {
            Calendar.MONDAY -> 2131820949
            Calendar.TUESDAY -> 2131820952
            Calendar.WEDNESDAY -> 2131820954
            Calendar.THURSDAY -> 2131820953
            Calendar.FRIDAY -> 2131820948
            Calendar.SATURDAY -> 2131820951
            else -> 2131820950
        }
        return LanguageHelper.getString(PortfolioApp.instance, resId)
    }

    /** The hour labels under a day's chart: 12a, 6a, 12p, 6p, 12a (as DetailChartMapper labels the hours). */
    @JvmStatic
    fun getDayLegends(): ArrayList<String> {
        val app = PortfolioApp.instance
        return arrayListOf(
            LanguageHelper.getString(app, 2131820870),
            LanguageHelper.getString(app, 2131820873),
            LanguageHelper.getString(app, 2131820872),
            LanguageHelper.getString(app, 2131820874),
            LanguageHelper.getString(app, 2131820870)
        )
    }

    /** "10:30 PM" becomes "10:30p", the form of the chart's hour labels. */
    @JvmStatic
    fun formatTimeLabel(time: String): String {
        val lower = time.lowercase(Locale.US).replace(" ", "")
        return if (lower.endsWith("am") || lower.endsWith("pm")) lower.dropLast(1) else lower
    }

    /** The section letter of a contact: its first letter upper-cased, '#' for anything else. */
    @JvmStatic
    fun getSortLetter(sortKey: String?): Char {
        val first = sortKey?.trim()?.firstOrNull()?.uppercaseChar() ?: return '#'
        return if (first in 'A'..'Z') first else '#'
    }

    /** A goal value with the locale's digit grouping, e.g. 10000 -> "10,000". */
    @JvmStatic
    fun formatValue(value: Int): String = NumberFormat.getIntegerInstance(LanguageHelper.getLocale()).format(value.toLong())

    /** Sleep minutes as hours and minutes, e.g. 485 -> "8h 05m". */
    @JvmStatic
    fun formatSleep(minutes: Int): String =
        String.format(Locale.US, "%dh %02dm", HourUtils.getHourPart(minutes), HourUtils.getMinutePart(minutes))

    /** A time and its suffix (am/pm), the suffix drawn at sizeRatio of the time's size. */
    @JvmStatic
    fun format(time: String, suffix: String, sizeRatio: Float): SpannableString {
        val text = SpannableString(time + suffix)
        text.setSpan(RelativeSizeSpan(sizeRatio), time.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /** A sleep stage's label followed by its share (0..1) in percent, e.g. "Deep 25%". */
    @JvmStatic
    fun format(labelResId: Int, ratio: Float): String =
        LanguageHelper.getString(PortfolioApp.instance, labelResId) + " " + (ratio * 100).roundToInt() + "%"
}
