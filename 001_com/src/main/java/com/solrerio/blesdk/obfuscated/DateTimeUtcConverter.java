/*
 * Parses and formats Joda DateTime values in the UTC zone through DateHelper; a parse failure is
 * logged and returns null instead of throwing.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.text.StringsKt;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DateTimeUtcConverter {
    public final DateTime toDateTime(String str) {
        try {
            return DateHelper.parseJodaDateTime(DateTimeZone.UTC, str);
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e("DateTimeUTCStringConverter", "toOffsetDateTime - e=" + e);
            return null;
        }
    }

    public final String toServerDateString(DateTime dateTime) {
        String printServerDate = DateHelper.formatJodaDateTime(DateTimeZone.UTC, dateTime);
        // The ignoreCase flag is true, so every Z or z in the formatted text becomes +0000.
        return StringsKt.replace(printServerDate, "Z", "+0000", true);
    }
}
