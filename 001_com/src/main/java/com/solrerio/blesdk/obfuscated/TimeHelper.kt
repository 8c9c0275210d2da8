package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.PortfolioApp

/**
 * Hour labels of the charts, on the 12-hour clock as DetailChartMapper writes them.
 */
object TimeHelper {

    /** Hour 0 gives "12" am, 12 gives "12" pm, 13 gives "1" pm, in the am/pm strings' format. */
    @JvmStatic
    fun getHourLabel(hourOfDay: Int): String {
        val isAm = hourOfDay < 12
        val hour = if (hourOfDay % 12 == 0) 12 else hourOfDay % 12
        val amPmFormat = LanguageHelper.getString(PortfolioApp.instance, if (isAm) 2131821625 else 2131821627)
        return String.format(amPmFormat, hour)
    }
}
