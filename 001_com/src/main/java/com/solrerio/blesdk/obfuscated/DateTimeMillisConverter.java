/*
 * Maps a Joda DateTime to epoch milliseconds and back; null becomes 0, which converts back to the
 * epoch instant, not to null.
 */
package com.solrerio.blesdk.obfuscated;

import org.joda.time.DateTime;

public final class DateTimeMillisConverter {
    public final long toMillis(DateTime dateTime) {
        if (dateTime != null) {
            return dateTime.getMillis();
        }
        return 0;
    }

    public final DateTime toDateTime(long j) {
        return new DateTime(j);
    }
}
