/*
 * Callback for a chosen single date or a date range.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;

public interface DateRangeListener {
    void onDateChanged(Date date);

    void onRangeChanged(Date date, Date date2);
}
