/*
 * Converts Dates to strings and back through DateHelper.dateFormat. Only parsing is guarded: a
 * parse exception is logged and returns null. Any exception thrown while formatting reaches the
 * caller.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.util.Date;

public final class DateShortStringConverter {
    public final String fromDate(Date date) {
        return DateHelper.dateFormat.get().format(date);
    }

    public final Date toDate(String str) {
        try {
            return DateHelper.dateFormat.get().parse(str);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e("DateShortStringConverter", "toOffsetDateTime - e=" + e);
            return null;
        }
    }
}
