/*
 * Maps a Date to epoch milliseconds and back; a null Date becomes 0, which reads back as the epoch
 * rather than null.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;

public final class DateMillisConverter {

    public final Date toDate(long j) {
        return new Date(j);
    }

    public final long toMillis(Date date) {
        return date != null ? date.getTime() : 0;
    }
}
