/*
 * Month active-time contract: the view gets a sorted long-to-float map plus a selected date and a
 * start date, while the presenter only accepts a date.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;
import java.util.TreeMap;

public final class ActiveTimeMonthContract {
    public interface MonthView extends BaseView<MonthPresenter> {
        void showMonthDetails(TreeMap<Long, Float> map);

        void showSelectedDate(Date selectDate, Date startDate);
    }

    public static abstract class MonthPresenter extends CoroutineService {
        public abstract void setDate(Date date);
    }
}
