/*
 * Converts Joda DateTime values to ISO strings with an offset, and parses them back, through
 * DateHelper. Only parsing is guarded: any exception there is logged at error level and gives
 * null. Formatting passes exceptions on to the caller.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import org.joda.time.DateTime;

public final class DateTimeISOStringConverter {
    public final String fromDateTime(DateTime dateTime) {
        return DateHelper.formatIsoWithOffset(dateTime);
    }

    public final DateTime toDateTime(String str) {
        try {
            return DateHelper.parseIsoDateTime(str);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e("DateTimeISOStringConverter", "toOffsetDateTime - e=" + e);
            return null;
        }
    }
}
