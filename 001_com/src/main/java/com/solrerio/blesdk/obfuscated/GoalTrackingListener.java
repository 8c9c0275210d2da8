/*
 * Callbacks for a tapped day row and for a tapped week's start and end dates.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;

public interface GoalTrackingListener {
    void onDayClick(Date date);

    void onWeekClick(Date date, Date date2);
}
