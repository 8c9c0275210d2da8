/*
 * Formats a Date as a string and parses it back, using the format that
 * DateHelper.dateTimeMillisFormat hands out. Every failure path returns null: null or empty input,
 * a missing format object, and any exception from formatting or parsing. Exceptions are logged at
 * error level.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateLongStringConverter {
    public final String fromDate(Date date) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat dateFormat = DateHelper.dateTimeMillisFormat.get();
            // The holder can return null; that case returns null instead of throwing a
            // NullPointerException.
            if (dateFormat != null) {
                return dateFormat.format(date);
            }
            return null;
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e("DateLongStringConverter", "fromOffsetDateTime - e=" + e);
            return null;
        }
    }

    public final Date toDate(String str) {
        CharSequence charSequence = str;
        // Only null and zero-length strings are caught here; a blank string such as " " goes to
        // the parser and fails there, which also yields null.
        if (charSequence == null || charSequence.length() == 0) {
            return null;
        }
        try {
            SimpleDateFormat dateFormat = DateHelper.dateTimeMillisFormat.get();
            if (dateFormat != null) {
                return dateFormat.parse(str);
            }
            return null;
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e("DateLongStringConverter", "toOffsetDateTime - e=" + e);
            e.printStackTrace();
            return null;
        }
    }
}
