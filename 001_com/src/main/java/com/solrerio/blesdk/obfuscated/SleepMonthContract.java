/*
 * Pairs the sleep month presenter, which takes a date through setDate, with its view, which shows
 * per-day values and a selected date range.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.Date;
import java.util.TreeMap;

public final class SleepMonthContract {

    public static abstract class Presenter extends CoroutineService {
        public abstract void setDate(Date date);
    }

    public interface View2 extends BaseView<SleepMonthContract.Presenter> {
        void showMonthDetails(TreeMap<Long, Float> map);

        void showSelectedDate(Date selectDate, Date startDate);
    }
}
